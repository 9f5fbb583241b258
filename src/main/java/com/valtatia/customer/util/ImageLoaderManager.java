package com.valtatia.customer.util;

import android.content.Context;
import android.os.Environment;

import com.b.a.b.f_2;
import com.b.a.b.g_2;
import com.valtatia.customer.R;
import com.valtatia.customer.application.UserApplication;

import java.io.File;

/**
 * Singleton holding the display option sets, the image loader and the HTTP helper built once at
 * construction.
 */
public class ImageLoaderManager {
	private static ImageLoaderManager instance;

	private com.b.a.b.d_2 plainOptions;
	private com.b.a.b.d_2 circleOptions;
	private com.b.a.b.d_2 displayOptions;
	private com.lidroid.xutils.e_2 httpUtils;
	private g_2 imageLoader;

	/**
	 * Both resource ids are the same default avatar.
	 */
	private static int loadingResId = R.drawable.defaultavatar;
	private static int errorResId = R.drawable.defaultavatar;
	static int imageWidth = 0;
	static int imageHeight = 0;

	/**
	 * Static because CircleProcessor reads them, so every circle is an 80dp square: 160px at
	 * density 2.
	 */
	private ImageLoaderManager(final Context ctx) {
		imageWidth = DensityUtil.dpToPx(ctx, 80.0F);
		imageHeight = imageWidth;

		httpUtils = new ApiRequest(15000);
		httpUtils.a(10000L);

		imageLoader = g_2.a();
		com.b.a.b.j config = new com.b.a.b.j(ctx).a(25).a(
				new com.b.a.a.a.a.c_2(new File(getCacheDir()))).a();
		imageLoader.a(config);

		displayOptions = new f_2().a(
				loadingResId).b(errorResId).c(
				errorResId).a(true).b(true).a(
				new com.b.a.b.c.b_2()).c(true).a();

		// 带圆形处理的显示配置
		circleOptions = new f_2().a(
				loadingResId).b(errorResId).c(
				errorResId).a(true).b(true).a(
				new com.b.a.b.c.b_2())
				.a(new CircleProcessor(this)).c(true).a();

		// Sets no avatar resource ids, unlike the other two sets.
		plainOptions = new f_2().a(true).b(true).a(new com.b.a.b.c.b_2())
				.c(true).a();
	}

	/**
	 * Always builds from the application instance and ignores ctx, so the singleton never holds a
	 * caller's context.
	 */
	public static synchronized ImageLoaderManager getInstance(Context ctx) {
		if (instance == null) {
			instance = new ImageLoaderManager(UserApplication.getInstance());
		}
		return instance;
	}

	/**
	 * Falls back to "/mnt/sdcard" itself only when the directory is null; no mount check is made.
	 */
	private String getCacheDir() {
		// cache
		String savePath = null;
		File file = Environment.getExternalStorageDirectory();
		if (file != null) {
			savePath = file.getAbsolutePath() + "/valtatia/pic";
		} else {
			savePath = "/mnt/sdcard";
		}
		return savePath;
	}

	/**
	 * 无圆角
	 * 
	 * @return
	 */
	public com.b.a.b.d_2 getPlainOptions() {
		return plainOptions;
	}

	/**
	 * 圆形
	 * 
	 * @return circleOptions
	 */
	public com.b.a.b.d_2 getCircleOptions() {
		return circleOptions;
	}

	public g_2 getImageLoader() {
		return imageLoader;
	}

	public com.lidroid.xutils.e_2 getHttpUtils() {
		return httpUtils;
	}
	
}
