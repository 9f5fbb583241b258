package com.valtatia.customer.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts. show and showToast are the same thing under two names.
 */
public class ToastUtil {

	public static void show(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	public static void show(Context context, int resId) {
		Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
	}

	public static void showToast(Context context, String message) {
		show(context, message);
	}

	public static void showToast(Context context, int resId) {
		show(context, resId);
	}
}
