/*
 * Holds the child views of one consult list row, so ConsultListAdapter can refill a recycled row
 * without looking them up again.
 */
package com.valtatia.customer.activity;

import android.widget.ImageView;
import android.widget.TextView;

import com.valtatia.customer.widget.SunshineLevelTextView;

class ConsultViewHolder {
	TextView name, company, types, degree, address;
	ImageView logo;
	SunshineLevelTextView star;
	final ConsultListAdapter adapter;

	ConsultViewHolder(ConsultListAdapter adapter) {
		this.adapter = adapter;
	}
}
