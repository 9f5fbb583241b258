/*
 * Hides MainActivity's unread dot; the null check covers runs that happen before
 * MainLayoutListener has created the dot on the first layout.
 */
package com.valtatia.customer.activity;

import android.view.View;

class HideImageTask implements Runnable {

	final MainActivity activity;

	HideImageTask(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (null != activity.unreadDot) {
			activity.unreadDot.setVisibility(View.GONE);
		} //:~ if
	}
}
