/*
 * Image-loader post-processor that turns each decoded bitmap into a grey-bordered circle, sized by
 * ImageLoaderManager's static dimensions set in its constructor.
 */
package com.valtatia.customer.util;

import android.graphics.Bitmap;

class CircleProcessor implements com.nostra13.universalimageloader.core.process.BitmapProcessor {
	final ImageLoaderManager owner;
	CircleProcessor(final ImageLoaderManager manager) {
		owner = manager;
	}

	// 将图片裁成带边框的圆形
	@Override
	public Bitmap process(Bitmap bitmap) {
		Bitmap bitmap2 = CircleBitmapUtil.createCircleBitmap(
				bitmap, ImageLoaderManager.imageWidth, ImageLoaderManager.imageHeight, 0xFFDDDDDD);
		return bitmap2;
	}
}
