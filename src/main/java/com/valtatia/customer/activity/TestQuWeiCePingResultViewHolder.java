/*
 * Caches the code, content and comment views of one result row, whether header or plain.
 */
package com.valtatia.customer.activity;

import android.widget.TextView;

class TestQuWeiCePingResultViewHolder {

	final TestQuWeiCePingResultAdapter adapter;
	
	TestQuWeiCePingResultViewHolder(TestQuWeiCePingResultAdapter adapter) {
		this.adapter = adapter;
	}
	
	TextView answerCodeView;
	TextView answerContentView;
	TextView commentView;
}
