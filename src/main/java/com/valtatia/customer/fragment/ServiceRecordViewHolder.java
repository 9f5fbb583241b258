/*
 * Caches the views of one service record row. Whether remainingView or evaluateButton is filled in
 * depends on the list type.
 */
package com.valtatia.customer.fragment;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class ServiceRecordViewHolder {
	final ServiceRecordAdapter adapter;

	ImageView logoView;
	TextView nameView;
	TextView timeView;
	// 进行中财用到
	TextView remainingView;
	// 已完成才用
	Button evaluateButton;

	ServiceRecordViewHolder(ServiceRecordAdapter adapter) {
		this.adapter = adapter;
	}
}
