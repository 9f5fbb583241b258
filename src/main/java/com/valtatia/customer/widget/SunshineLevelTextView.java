package com.valtatia.customer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The level badge of a consultant in the consult lists. The lists use it as a plain TextView.
 */
public class SunshineLevelTextView extends TextView {
	public SunshineLevelTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
