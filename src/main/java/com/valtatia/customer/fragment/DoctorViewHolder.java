/*
 * Caches the avatar, text fields, status tag and rating bar of one consultant row so
 * ConsultListAdapter can rebind a recycled view without lookups.
 */
package com.valtatia.customer.fragment;

import android.widget.ImageView;
import android.widget.TextView;

import com.valtatia.customer.widget.MyRationgBar;

class DoctorViewHolder {
	ImageView logoView;
	TextView nameView;
	TextView companyView;
	TextView typesView;
	TextView statusView;
	MyRationgBar ratingBar;
	final ConsultListAdapter adapter;

	DoctorViewHolder(ConsultListAdapter adapter) {
		this.adapter = adapter;
	}
}
