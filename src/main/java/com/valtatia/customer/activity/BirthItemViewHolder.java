/*
 * Holds the label and value text views of a birthday or sex row in MyRecordAdapter.
 */
package com.valtatia.customer.activity;

import android.widget.TextView;

class BirthItemViewHolder {

	TextView labelText;

	TextView valueText;

	final MyRecordAdapter adapter;

	BirthItemViewHolder(MyRecordAdapter adapter) {
		this.adapter = adapter;
	}
}
