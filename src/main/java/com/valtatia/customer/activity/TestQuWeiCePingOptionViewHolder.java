/*
 * Caches an answer option row's code and content views, stored as the row's view tag.
 */
package com.valtatia.customer.activity;

import android.widget.TextView;

class TestQuWeiCePingOptionViewHolder {
	final TestQuWeiCePingOptionAdapter adapter;
	
	TestQuWeiCePingOptionViewHolder(TestQuWeiCePingOptionAdapter adapter) {
		this.adapter = adapter;
	}
	
	TextView codeView;
	TextView contentView;
}
