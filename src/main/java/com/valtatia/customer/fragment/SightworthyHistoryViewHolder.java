/*
 * Caches the name, logo and check-mark views of one history row. The row stores it as its tag.
 */
package com.valtatia.customer.fragment;

import android.widget.ImageView;
import android.widget.TextView;

class SightworthyHistoryViewHolder {
	final SightworthyHistoryAdapter adapter;

	TextView nameView;
	ImageView logoView;
	ImageView checkView;

	SightworthyHistoryViewHolder(SightworthyHistoryAdapter adapter) {
		this.adapter = adapter;
	}
}
