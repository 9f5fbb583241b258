/*
 * Caches one evaluation row's views; attitudeView and adviceView are the tag views added at
 * inflation and reused whenever the row is recycled.
 */
package com.valtatia.customer.activity;

import android.widget.TextView;

import com.valtatia.customer.widget.MyRationgBar;

class EvaluateListViewHolder {

	final EvaluateListAdapter adapter;
	
	EvaluateListViewHolder(EvaluateListAdapter adapter) {
		this.adapter = adapter;
	}
	
	TextView userView;
	TextView timeView;
	TextView contentView;
	TextView attitudeView;
	TextView adviceView;
	MyRationgBar ratingBar;
}
