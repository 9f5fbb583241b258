/*
 * Holds the name text and arrow icon of one assessment scale row in MyRecordAdapter.
 */
package com.valtatia.customer.activity;

import android.widget.ImageView;
import android.widget.TextView;

class ScaleItemViewHolder {

	TextView nameText;

	ImageView arrowIcon;

	final MyRecordAdapter adapter;

	ScaleItemViewHolder(MyRecordAdapter adapter) {
		this.adapter = adapter;
	}
}
