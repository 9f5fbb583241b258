/*
 * Holds the background layout, read icon, divider lines and texts of one test-history row, which
 * TestHistoryAdapter sets on every bind.
 */
package com.valtatia.customer.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class TestHistoryViewHolder {

	RelativeLayout rootLayout;

	ImageView statusIcon;

	View topLine;

	View bottomLine;

	TextView titleText;

	TextView timeText;

	final TestHistoryAdapter adapter;

	TestHistoryViewHolder(TestHistoryAdapter adapter) {
		this.adapter = adapter;
	}
}
