/*
 * Holds one symptom row's container, name and check views for reuse by SymptomListAdapter.
 */
package com.valtatia.customer.activity;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class SymptomViewHolder {

	RelativeLayout container;
	TextView name;
	ImageView check;
	final SymptomListAdapter adapter;

	SymptomViewHolder(SymptomListAdapter adapter) {
		this.adapter = adapter;
	}
}
