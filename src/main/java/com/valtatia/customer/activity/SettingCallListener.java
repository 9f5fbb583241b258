/*
 * Closes the settings dialog and calls the service phone number stored in resources.
 */
package com.valtatia.customer.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.View.OnClickListener;

import com.valtatia.customer.R;

class SettingCallListener implements OnClickListener {
	final SettingActivity activity;

	SettingCallListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.dialog.dismiss();
		// Hyphens are removed from the stored number before it goes into the tel: URI, so "1-2-3"
		// dials 123.
		Intent intent = new Intent(
				Intent.ACTION_CALL,
				Uri.parse("tel:"
						+ activity
								.getString(R.string.call_customer_service_phone)
								.replaceAll("-", "")));
		activity.startActivity(intent);
	}
}
