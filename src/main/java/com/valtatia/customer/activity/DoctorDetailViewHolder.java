/*
 * Caches a doctor-detail row's label and value views, stored as the row's view tag.
 */
package com.valtatia.customer.activity;

import android.widget.TextView;

class DoctorDetailViewHolder {

	final DoctorDetailAdapter adapter;
	TextView labelView;
	TextView valueView;
	
	DoctorDetailViewHolder(DoctorDetailAdapter adapter) {
		this.adapter = adapter;
	}
	
}
