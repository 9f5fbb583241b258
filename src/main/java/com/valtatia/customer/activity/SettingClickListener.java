/*
 * Click handler that only closes the settings dialog.
 */
package com.valtatia.customer.activity;

import android.view.View;
import android.view.View.OnClickListener;

class SettingClickListener implements OnClickListener {
	final SettingActivity activity;

	SettingClickListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.dialog.dismiss();
	}
}
