/*
 * Holds the label, explanation text and toggle of the privacy row that MyRecordAdapter builds.
 */
package com.valtatia.customer.activity;

import android.widget.TextView;
import android.widget.ToggleButton;

class SecrecyItemViewHolder {

	TextView labelText;

	TextView valueText;

	ToggleButton secrecyToggle;

	final MyRecordAdapter adapter;

	SecrecyItemViewHolder(MyRecordAdapter adapter) {
		this.adapter = adapter;
	}
}
