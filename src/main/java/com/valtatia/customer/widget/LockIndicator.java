package com.valtatia.customer.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Small preview of a gesture: a 3x3 grid of dots where the cells in the path are filled. The path
 * is the string PatternView reports, cell ids 1 to 9 row by row (e.g. "1235"); "" clears it.
 */
public class LockIndicator extends View {

	private static final int selectedColor = Color.parseColor("#ff7044");
	private static final int normalColor = Color.parseColor("#cccccc");

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private String path = "";

	public LockIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
	}

	public void setPath(String path) {
		this.path = path;
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int size = (int) (36 * getResources().getDisplayMetrics().density);
		setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float cell = Math.min(getWidth(), getHeight()) / 3f;
		for (int id = 1; id <= 9; id++) {
			boolean selected = path.indexOf((char) ('0' + id)) >= 0;
			paint.setColor(selected ? selectedColor : normalColor);
			paint.setStyle(selected ? Paint.Style.FILL : Paint.Style.STROKE);
			canvas.drawCircle(cell * ((id - 1) % 3) + cell / 2, cell * ((id - 1) / 3) + cell / 2,
					cell / 4, paint);
		}
	}
}
