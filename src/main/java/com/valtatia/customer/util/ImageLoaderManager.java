/*
 * Lazily built singleton that configures the global image loader once and keeps the options
 * callers display images with. Its constructor fixes an 80dp avatar size in static fields that
 * CircleProcessor reads. It then creates an HTTP helper and initialises ImageLoader with a 25%
 * memory cache and an unlimited disk cache under external storage. Finally it builds three option
 * sets: plain with no placeholders, placeholder display, and placeholder display plus circular
 * cropping.
 */
package com.valtatia.customer.util;

import android.content.Context;
import android.os.Environment;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.valtatia.customer.R;
import com.valtatia.customer.application.UserApplication;

import java.io.File;

public class ImageLoaderManager {
	private static ImageLoaderManager instance;

	private DisplayImageOptions plainOptions;
	private DisplayImageOptions circleOptions;
	private DisplayImageOptions displayOptions;
	private com.lidroid.xutils.HttpUtils httpUtils;
	private ImageLoader imageLoader;

	private static int loadingResId = R.drawable.defaultavatar;
	private static int errorResId = R.drawable.defaultavatar;
	/**
	 * Written by the constructor and read by CircleProcessor, so they stay zero until getInstance
	 * has run once.
	 */
	static int imageWidth = 0;
	static int imageHeight = 0;

	private ImageLoaderManager(final Context ctx) {
		// The width is set before circleOptions is built, because CircleProcessor reads these
		// static fields when it crops.
		imageWidth = DensityUtil.dpToPx(ctx, 80.0F);
		imageHeight = imageWidth;

		httpUtils = new ApiRequest(15000);
		httpUtils.configCurrentHttpCacheExpiry(10000L);

		imageLoader = ImageLoader.getInstance();
		com.nostra13.universalimageloader.core.ImageLoaderConfiguration config = new com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder(ctx).memoryCacheSizePercentage(25).diskCache(
				new com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache(new File(getCacheDir()))).build();
		// ImageLoader is a process-wide singleton, and init must run before any display call that
		// uses these options.
		imageLoader.init(config);

		// Loading, empty-URI and failure all show the default avatar, with memory and disk caching
		// and EXIF orientation applied.
		displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(
				loadingResId).showImageForEmptyUri(errorResId).showImageOnFail(
				errorResId).cacheInMemory(true).cacheOnDisk(true).displayer(
				new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer()).considerExifParams(true).build();

		// 带圆形处理的显示配置
		circleOptions = new DisplayImageOptions.Builder().showImageOnLoading(
				loadingResId).showImageForEmptyUri(errorResId).showImageOnFail(
				errorResId).cacheInMemory(true).cacheOnDisk(true).displayer(
				new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer())
				.postProcessor(new CircleProcessor(this)).considerExifParams(true).build();

		// No placeholder images, so the view keeps its previous content while loading or on
		// failure.
		plainOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer())
				.considerExifParams(true).build();
	}

	/**
	 * The passed context is ignored and the application instance is used, so the singleton never
	 * holds onto an activity.
	 */
	public static synchronized ImageLoaderManager getInstance(Context ctx) {
		if (instance == null) {
			instance = new ImageLoaderManager(UserApplication.getInstance());
		}
		return instance;
	}

	private String getCacheDir() {
		// cache
		String savePath = null;
		File file = Environment.getExternalStorageDirectory();
		if (file != null) {
			savePath = file.getAbsolutePath() + "/valtatia/pic";
		} else {
			// Used only when no external storage directory is returned.
			savePath = "/mnt/sdcard";
		}
		return savePath;
	}

	/**
	 * 无圆角
	 * 
	 * @return
	 */
	public DisplayImageOptions getPlainOptions() {
		return plainOptions;
	}

	/**
	 * 圆形
	 * 
	 * @return circleOptions
	 */
	public DisplayImageOptions getCircleOptions() {
		return circleOptions;
	}

	/**
	 * With the loading and default-avatar placeholders.
	 */
	public DisplayImageOptions getDisplayOptions() {
		return displayOptions;
	}

	public ImageLoader getImageLoader() {
		return imageLoader;
	}

	public com.lidroid.xutils.HttpUtils getHttpUtils() {
		return httpUtils;
	}
	
}
