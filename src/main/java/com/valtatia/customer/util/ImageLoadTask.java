/*
 * Loads a local image for a PhotoView off the UI thread. onPreExecute reads the file's rotation
 * and shows the progress bar only when it is nonzero. doInBackground decodes a scaled bitmap
 * through decodeImage. onPostExecute hands the result to showImage, which hides the bar, caches a
 * successful bitmap under its path and displays it, or displays a bundled default image.
 */
package com.valtatia.customer.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ProgressBar;

import com.easemob.util.ImageUtils;
import com.valtatia.customer.R;
import com.valtatia.customer.hx.util.ImageCache;
import com.valtatia.customer.widget.PhotoView;

public class ImageLoadTask extends AsyncTask<Void, Void, Bitmap> {
	
	private String imagePath;
	private PhotoView imageView;
	private ProgressBar progressBar;
	private int width;
	private int height;
	private Context context;
	
	public ImageLoadTask(Context ctx, String path, PhotoView img, ProgressBar pb, int w, int h){
		context = ctx;
		imagePath = path;
		imageView = img;
		progressBar = pb;
		width = w;
		height = h;
	}
	
	/**
	 * 按指定的宽高解码图片
	 * @param params
	 * @return 解码后的图片，失败时为null
	 */
	protected Bitmap decodeImage(Void... params){
		
		return ImageUtils.decodeScaleImage(imagePath, width, height);
	}
	
	/**
	 * 后台任务完成后隐藏进度条并显示图片，解码失败时显示默认图片
	 * @param bitmap
	 */
	protected void showImage(Bitmap bitmap){
		// showImage runs from onPostExecute on the UI thread, so view changes here are allowed.
		super.onPostExecute(bitmap);
		progressBar.setVisibility(View.INVISIBLE);
		imageView.setVisibility(View.VISIBLE);
		
		if (bitmap != null) {
			// The cache key is the file path, so later lookups for the same path can reuse this
			// decoded bitmap.
			ImageCache.getInstance().putBitmap(imagePath,bitmap);
		} else{
			// The fallback resource is shown but never cached, so a failed path is decoded again
			// next time.
			bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.default_image);
		}
		//给ImageView设置图片
		imageView.setImageBitmap(bitmap);
	}
	
	
	/**
	 * 运行在后台线程里，在这里解码图片
	 * @param params
	 * @return
	 */
	@Override
	protected Bitmap doInBackground(Void... params) {
		return decodeImage(params);
	}
	
	/**
	 * 在UI线程中处理doInBackground()返回的图片
	 */
	@Override
	protected void onPostExecute(Bitmap result) {
		showImage(result);
	}

	/**
	 * 图片有旋转角度时先显示进度条，否则直接显示图片控件
	 */
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// The degree is read on the UI thread before the background decode starts.
		int degree = ImageUtils.readPictureDegree(imagePath);
		if(degree != 0){
			progressBar.setVisibility(View.VISIBLE);
			imageView.setVisibility(View.INVISIBLE);
		}else{
			progressBar.setVisibility(View.INVISIBLE);
			imageView.setVisibility(View.VISIBLE);
		}
		
	}

}
