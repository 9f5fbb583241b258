/*
 * Produces a circular, bordered copy of a bitmap at a requested size. The image is first clipped
 * to a circle on a transparent canvas, then drawn over a slightly larger filled circle in the
 * border colour on a second canvas. Intermediate bitmaps are recycled before the final one is
 * returned.
 */
package com.valtatia.customer.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

public class CircleBitmapUtil {
	/**
	 * 传入一个bitmap，使用画笔将原始图片画上去，并修改其大小。 填充一个circleColor颜色的边框圆。
	 * 
	 * @param bitmap
	 * @param destWidth
	 * @param destHeight
	 * @param circleColor
	 * @return
	 */
	public static Bitmap createCircleBitmap(Bitmap bitmap, int destWidth,
			int destHeight, int circleColor) {
		// A null source gives null instead of a blank canvas.
		if (bitmap == null) {
			return null;
		}

		Bitmap output = Bitmap.createBitmap(destWidth, destHeight,
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

		// The circles use the shorter side. For a 160x120 target, len is 120 and borderW is max(2,
		// 1) = 2. The clip circle gets radius 60 - 4 = 56 and the border circle gets radius 58,
		// which leaves a 2px ring.
		int len;
		if (destWidth > destHeight) {
			len = destHeight;
		} else {
			len = destWidth;
		}

		// 边框宽度
		int borderW = Math.max(2, len / 100);

		// 画圆背景
		canvas.drawCircle(destWidth >> 1, destHeight >> 1,
				(len >> 1) - (borderW << 1), paint);

		// With SRC_IN, the scaled image keeps only the pixels that fall inside the circle already
		// drawn.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		Bitmap bitmap2 = Bitmap.createScaledBitmap(bitmap, len, len, true);
		canvas.drawBitmap(bitmap2, 0, 0, paint);

		// 在新bitmap上画边框圆，再叠加裁好的图片
		Bitmap result = Bitmap.createBitmap(destWidth, destHeight, Bitmap.Config.ARGB_8888);

		Canvas resultCanvas = new Canvas(result);
		Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		borderPaint.setColor(circleColor);

		resultCanvas.drawCircle(destWidth >> 1, destHeight >> 1,
				(len >> 1) - borderW, borderPaint);

		borderPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));

		resultCanvas.drawBitmap(output, 0, 0, borderPaint);

		output.recycle();

		// createScaledBitmap can hand back the source itself when the size already matches, and
		// recycling it then would destroy the caller's bitmap.
		if (bitmap2 != bitmap) {
			bitmap2.recycle();
		}

		return result;
	}
}
