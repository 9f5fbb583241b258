/*
 * Closes the full-size image screen when its view is clicked.
 */
package com.valtatia.customer.activity;

import android.view.View;
import android.view.View.OnClickListener;

class ImageCloseListener implements OnClickListener {
	final ShowBigImage activity;

	ImageCloseListener(ShowBigImage activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.finish();
	}
}
