/*
 * Runs on the UI thread after a download succeeds, decoding the saved image at imagePath with the
 * screen's size as target and showing it.
 */
package com.valtatia.customer.activity;

import android.util.DisplayMetrics;

import com.easemob.util.ImageUtils;
import com.valtatia.customer.hx.util.ImageCache;

class ImageDisplayTask implements Runnable {
	final ImageDownloadCallback callback;

	ImageDisplayTask(ImageDownloadCallback cb) {
		this.callback = cb;
	}

	@Override
	public void run() {
		// The display's current metrics give the pixel width and height passed as the decode
		// target.
		DisplayMetrics metrics = new DisplayMetrics();
		callback.activity.getWindowManager().getDefaultDisplay()
				.getMetrics(metrics);
		int width = metrics.widthPixels;
		int height = metrics.heightPixels;
		callback.activity.bitmap = ImageUtils.decodeScaleImage(
				callback.activity.imagePath, width, height);
		// A null bitmap shows the placeholder and leaves both loaded and the cache untouched.
		if (callback.activity.bitmap == null) {
			callback.activity.imageView
					.setImageResource(callback.activity.placeholderResId);
		} else {
			callback.activity.imageView
					.setImageBitmap(callback.activity.bitmap);
			ImageCache.getInstance().putBitmap(callback.activity.imagePath,
					callback.activity.bitmap);
			// loaded turns true only on this branch, after the bitmap is shown and cached under
			// its path.
			callback.activity.loaded = true;
		}
		if (callback.activity.progressDialog != null)
			callback.activity.progressDialog.dismiss();
	}
}
