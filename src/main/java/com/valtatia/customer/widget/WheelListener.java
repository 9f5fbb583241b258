package com.valtatia.customer.widget;

/**
 * Told when a wheel has come to rest on an item after the user moved it.
 */
public interface WheelListener {
	public void onWheelChanged(WheelPicker wheelPicker);
}
