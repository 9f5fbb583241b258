/*
 * Picker entry that pairs a sex code with its label; ModifyRecordAdapter.onItemPicked copies its
 * sex field into the record.
 */
package com.valtatia.customer.activity;

import com.valtatia.customer.R;
import com.valtatia.customer.picker.PickerItem;

class SexOption implements PickerItem {

	final ModifyRecordActivity activity;
	int sex;
	private String label;

	/**
	 * @param sex 0:男；1:女
	 */
	public SexOption(ModifyRecordActivity activity, int sex) {
		this.activity = activity;
		this.sex = sex;
		// Only 0 gives the male label; every other value gets the female one.
		this.label = (0 == sex) ? activity.getString(R.string.male) : activity
				.getString(R.string.female);
	}

	@Override
	public String getLabel() {
		return label;
	}
}
