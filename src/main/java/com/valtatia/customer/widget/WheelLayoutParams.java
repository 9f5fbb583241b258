package com.valtatia.customer.widget;

import android.view.ViewGroup;

/**
 * Layout params of a wheel row. Width -1 fills the wheel; the height is the row height.
 */
public class WheelLayoutParams extends ViewGroup.LayoutParams {

	public WheelLayoutParams(int width, int height) {
		super(width, height);
	}
}
