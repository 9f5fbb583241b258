/*
 * Holds one scale row's logo and name views for reuse by ScaleListAdapter.
 */
package com.valtatia.customer.activity;

import android.widget.ImageView;
import android.widget.TextView;

class ScaleViewHolder {
	ImageView logo;
	TextView name;
	final ScaleListAdapter adapter;

	ScaleViewHolder(ScaleListAdapter adapter) {
		this.adapter = adapter;
	}
}
