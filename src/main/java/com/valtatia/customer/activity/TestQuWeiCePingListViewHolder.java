/*
 * Caches a test-list row's number and name views, stored as the row's view tag.
 */
package com.valtatia.customer.activity;

import android.widget.TextView;

class TestQuWeiCePingListViewHolder {

	final TestQuWeiCePingListAdapter adapter;
	
	TestQuWeiCePingListViewHolder(TestQuWeiCePingListAdapter adapter) {
		this.adapter = adapter;
	}
	
	TextView indexView;
	TextView nameView;
}
