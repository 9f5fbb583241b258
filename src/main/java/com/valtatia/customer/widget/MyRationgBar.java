package com.valtatia.customer.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Five stars, the first star-count of them filled. Only a modifiable bar takes touches; a touch
 * sets the count to the star under the finger.
 */
public class MyRationgBar extends View {

	private static final int STARS = 5;
	private static final int filledColor = Color.parseColor("#ff7044");
	private static final int emptyColor = Color.parseColor("#dddddd");

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Path path = new Path();
	private int star;
	private boolean modify;

	public MyRationgBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setStar(int star) {
		this.star = Math.max(0, Math.min(STARS, star));
		invalidate();
	}

	public int getStar() {
		return star;
	}

	public void setModify(boolean editable) {
		modify = editable;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Without a size from the layout each star is 16dp square.
		int size = (int) (16 * getResources().getDisplayMetrics().density);
		setMeasuredDimension(resolveSize(size * STARS, widthMeasureSpec),
				resolveSize(size, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float cell = Math.min(getWidth() / (float) STARS, getHeight());
		float outer = cell * 0.45f;
		float inner = outer * 0.4f;
		for (int i = 0; i < STARS; i++) {
			float cx = cell * i + cell / 2;
			float cy = getHeight() / 2f;
			path.reset();
			// Ten corners, alternating outer and inner radius, starting at the top point.
			for (int k = 0; k < 10; k++) {
				double angle = Math.PI * k / 5 - Math.PI / 2;
				float r = k % 2 == 0 ? outer : inner;
				float x = cx + (float) (r * Math.cos(angle));
				float y = cy + (float) (r * Math.sin(angle));
				if (k == 0) {
					path.moveTo(x, y);
				} else {
					path.lineTo(x, y);
				}
			}
			path.close();
			paint.setColor(i < star ? filledColor : emptyColor);
			canvas.drawPath(path, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!modify) {
			return super.onTouchEvent(event);
		}
		float cell = Math.min(getWidth() / (float) STARS, getHeight());
		if (cell > 0) {
			setStar((int) (event.getX() / cell) + 1);
		}
		return true;
	}
}
