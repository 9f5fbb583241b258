package com.valtatia.customer.util;

import android.content.Context;

/**
 * dp to pixels with the display density, rounded to the nearest pixel.
 */
public class DensityUtil {

	public static int dpToPx(Context context, float dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int dp2px(Context context, int dp) {
		return dpToPx(context, dp);
	}
}
