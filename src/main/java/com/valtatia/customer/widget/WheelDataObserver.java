package com.valtatia.customer.widget;

import android.database.DataSetObserver;

/**
 * Rebuilds the wheel's rows when its adapter reports a change.
 */
class WheelDataObserver extends DataSetObserver {

	final WheelPicker picker;

	WheelDataObserver(WheelPicker picker) {
		this.picker = picker;
	}

	@Override
	public void onChanged() {
		picker.reloadItems();
	}

	@Override
	public void onInvalidated() {
		picker.reloadItems();
	}
}
