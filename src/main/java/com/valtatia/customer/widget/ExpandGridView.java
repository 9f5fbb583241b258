/*
 * GridView that measures itself with a very large AT_MOST height, so it takes the full height of
 * all its rows inside a scrolling parent.
 */
package com.valtatia.customer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class ExpandGridView extends GridView {

	public ExpandGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ExpandGridView(Context context) {
		super(context);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Let the grid take the full height of all its rows.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		// The width spec passes through unchanged; only the height bound is replaced.
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
