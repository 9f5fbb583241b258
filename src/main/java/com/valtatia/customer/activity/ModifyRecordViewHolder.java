/*
 * Holds the label and value text views of one row in ModifyRecordAdapter's list.
 */
package com.valtatia.customer.activity;

import android.widget.TextView;

class ModifyRecordViewHolder {

	TextView labelText;

	TextView valueText;

	final ModifyRecordAdapter adapter;

	ModifyRecordViewHolder(ModifyRecordAdapter adapter) {
		this.adapter = adapter;
	}
}
