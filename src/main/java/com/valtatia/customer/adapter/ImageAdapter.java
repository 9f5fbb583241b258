/*
 * Feeds banner image URLs to a recycling pager, building one full-size ImageView per recycled page
 * and loading its URL with placeholder, cache and EXIF options. In loop mode the count grows by
 * two, giving an extra page at each end. getRealPosition maps pager positions back to list
 * indexes. Each holder keeps that index so a click reports the real position to the listener.
 */
package com.valtatia.customer.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.trinea.android.common.util.RecyclingPagerAdapter;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.valtatia.customer.R;
import com.valtatia.customer.util.ImageLoaderManager;
import com.valtatia.customer.util.ListUtils;
import com.valtatia.customer.widget.OnPositionChangedListener;

import java.util.List;

/**
 * Description: 轮播图图片加载适配器
 */
public class ImageAdapter extends RecyclingPagerAdapter implements View.OnClickListener {
    private Context context;
    private List<String> imageUrls;
    private DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.loading_ban)
            .showImageForEmptyUri(R.drawable.loading_ban)
            .showImageOnFail(R.drawable.loading_ban)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer())
            .considerExifParams(true)
            .build();
    private boolean loop;
    private OnPositionChangedListener clickListener;
    private ImageLoaderManager imageManager;

    public ImageAdapter(Context context, List<String> imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
        this.loop = false;
        imageManager = ImageLoaderManager.getInstance(context);
    }

    @Override
    public int getCount() {
        // With 3 URLs, loop mode reports 5 pages and plain mode 3.
        return loop ? ListUtils.sizeOf(imageUrls) + 2 : ListUtils.sizeOf(imageUrls);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup container) {
        final ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ImageViewHolder holder = null;
        View temp = convertView;
        // A new page gets its holder stored as the tag and this adapter as click listener, so
        // onClick can read the position back from the tag.
        if (temp == null) {
            holder = new ImageViewHolder(this);
            ImageView imageView = new ImageView(context);

            temp = imageView;

            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setLayoutParams(layoutParams);
            imageView.setOnClickListener(this);
            holder.imageView = imageView;

            temp.setTag(holder);
        } else {
            holder = (ImageViewHolder) temp.getTag();
        }

        // Recomputed on every bind, since a recycled view may now show a different page.
        holder.position = getRealPosition(position);
        imageManager.getImageLoader().displayImage(imageUrls.get(holder.position), holder.imageView, displayOptions);
        return temp;
    }

    /**
     * Returns this so the call can be chained; set it before the pager reads getCount, because
     * both the count and the position mapping depend on it.
     */
    public ImageAdapter setLoop(boolean looper) {
        this.loop = looper;
        return this;
    }

    public void setOnItemClickListener(OnPositionChangedListener onclick) {
        this.clickListener = onclick;
    }

    /**
     * Only the list reference changes here; nothing tells the pager to refresh.
     */
    public void setImageUrls(List<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    // 循环模式下首尾各多一页，映射回真实下标
    public int getRealPosition(int position) {
        // With 3 URLs: position 0 maps to 2, position 4 maps to 0, and positions 1 to 3 map to 0
        // to 2; outside loop mode the position comes back unchanged.
        if (this.loop) {
            if (position == 0) {
                position = ListUtils.sizeOf(imageUrls) - 1;
            } else if (position == ListUtils.sizeOf(imageUrls) + 1) {
                position = 0;
            } else {
                position = position - 1;
            }
        }
        return position;
    }

    public boolean isLoop() {
        return this.loop;
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored until a listener is set; the holder from getView supplies the real
        // index.
        if (this.clickListener != null) {
            ImageViewHolder holder = (ImageViewHolder) v.getTag();
            this.clickListener.onPositionSelected(holder.position);
        }
    }
}
