/*
 * Builds a fixed-height banner from a layout: an auto-scrolling pager with a row of indicator dots
 * below it. The constructor converts sizes from dp to px, inflates the layout and configures the
 * pager. setImages fills or refills the adapter and the dots. The dots are kept in sync by
 * BannerPageChangeListener, and BannerLoopRunnable moves the pager off edge pages. Auto-scroll
 * only runs in loop mode.
 */
package com.valtatia.customer.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.valtatia.customer.R;
import com.valtatia.customer.adapter.ImageAdapter;
import com.valtatia.customer.util.DensityUtil;

import java.util.ArrayList;

@Deprecated
public class BannerView {
	/**
	 * These fields are package-private because the page-change listener and the loop runnable read
	 * them directly.
	 */
	AutoScrollViewPager pager;
	ImageAdapter adapter;
	ArrayList<View> indicators;
	private LinearLayout indicatorContainer;
	private OnPositionChangedListener listener;
	private View rootView;

	private int itemCount = 0;
	/**
	 * Both defaults are in dp until the constructor converts them to px.
	 */
	private int dotSize = 7;// 默认
	private int dotMargin = 1;// 默认
	/**
	 * Stays -1 until setImages sets it to 0.
	 */
	int currentIndex = -1;

	private Context context;

	@SuppressWarnings("unused")
	private BannerView() {
	};

	/**
	 * 创建时就确定BannerView高度
	 * 
	 * @param context
	 * @param height
	 *            dp
	 */
	public BannerView(Context context, int height) {
		this.context = context;
		// The dot sizes must be converted before inflate, because setImages uses them for the new
		// dots.
		dotSize = DensityUtil.dpToPx(context, dotSize);
		dotMargin = DensityUtil.dpToPx(context, dotMargin);
		inflate(DensityUtil.dpToPx(context, height));
	}

	@SuppressWarnings("deprecation")
	private void inflate(int height) {
		rootView = View.inflate(context, R.layout.layout_banner, null);
		// The height is applied to the root's first child, not to the root itself.
		View child = ((ViewGroup) rootView).getChildAt(0);
		pager = (AutoScrollViewPager) rootView.findViewById(R.id.banner_pager);
		ViewGroup.LayoutParams params = child.getLayoutParams();
		// If the child has no layout params, new ones are created with full width and the given
		// height.
		if (params == null) {
			params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, height);
		}
		else {
			params.height = height;
		}
		child.setLayoutParams(params);
		indicatorContainer = (LinearLayout) rootView.findViewById(R.id.latest_banner_pagers);
		setupPager();
	}

	private void setupPager() {
		pager.setOnPageChangeListener(new BannerPageChangeListener(this));
		pager.setInterval(3000);
		pager.setDirection(AutoScrollViewPager.RIGHT);
		pager.setStopScrollWhenTouch(true);
		pager.setAutoScrollDurationFactor(3.0);
		pager.setCycle(true);
		pager.setSlideBorderMode(AutoScrollViewPager.SLIDE_BORDER_MODE_TO_PARENT);
		pager.setBorderAnimation(false);
	}

	public View getRootView() {
		return rootView;
	}

	/**
	 * 设置点击监听
	 * 
	 * @param listener
	 */
	public void setListener(OnPositionChangedListener listener) {
		// The listener is kept so that an adapter created later by setImages also receives it.
		this.listener = listener;
		if (adapter != null) {
			adapter.setOnItemClickListener(listener);
		}
	}

	/**
	 * 设置图片资源
	 */
	public void setImages(ArrayList<String> images) {
		// A null or empty list leaves the banner and its dots untouched.
		if (images == null || images.size() == 0) {
			return;
		}
		// The dot views are kept across calls, so later calls reuse them rather than recreate
		// them.
		if (indicators == null) {
			indicators = new ArrayList<View>();
		}
		itemCount = images.size();
		currentIndex = 0;
		// 如果现在小圆点还不及所需要大小，则添加
		// 如果原来的大于所需要大小，则让其余的小圆点隐藏即可
		int max = Math.max(itemCount, indicators.size());
		// Existing dots are shown or hidden and new ones are added as needed. With 5 old dots and
		// 3 images, dots 3 and 4 become GONE. With 2 old dots and 4 images, dots 2 and 3 are
		// created.
		for (int i = 0; i < max; ++i) {
			if (i < indicators.size()) {
				View dotView = indicators.get(i);
				if (i >= itemCount) {
					dotView.setVisibility(View.GONE);
				}
				else {
					dotView.setVisibility(View.VISIBLE);
				}
				dotView.setBackgroundResource(R.drawable.dot_default);
			}
			else {
				View dotView = new View(context);
				dotView.setBackgroundResource(R.drawable.dot_default);
				indicators.add(dotView);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dotSize, dotSize);
				params.leftMargin = dotMargin;
				params.rightMargin = dotMargin;
				indicatorContainer.addView(dotView, params);
			}
		}
		// Highlights the first dot to match currentIndex being set to 0 above.
		indicators.get(0).setBackgroundResource(R.drawable.dot_true);

		if (adapter == null) {
			adapter = new ImageAdapter(context, images);
			adapter.setOnItemClickListener(listener);
			// Looping is turned on only when there is more than one image.
			if (images.size() > 1) {
				adapter.setLoop(true);
			}
			else {
				adapter.setLoop(false);
			}
			pager.setAdapter(adapter);
		}
		else {
			if (images.size() > 1) {
				adapter.setLoop(true);
			}
			else {
				adapter.setLoop(false);
			}
			adapter.setImageUrls(images);
			adapter.notifyDataSetChanged();
		}
		// In loop mode the pager starts at position 1, the inner page that BannerLoopRunnable
		// jumps to from the last edge.
		pager.setCurrentItem(adapter.isLoop() ? 1 : 0);
	}

	public void startAutoScroll() {
		// A single image never starts auto-scroll, because loop mode is off in that case.
		if (adapter != null && adapter.isLoop()) {
			pager.startAutoScroll();
		}
	}

	public void stopAutoScroll() {
		pager.stopAutoScroll();
	}
}
