/*
 * ListView for nesting inside a scrolling parent. It measures with a very large AT_MOST height, so
 * the list takes the height of all its rows instead of scrolling them itself.
 */
package com.valtatia.customer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class CustomListView extends ListView {
	public CustomListView(Context context) {
		super(context);
	}
	public CustomListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public CustomListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Let the list take the full height of all its rows.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		// MeasureSpec keeps the mode in the top two bits, so the size must fit in 30 bits;
		// Integer.MAX_VALUE >> 2 is the largest value that does.
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
