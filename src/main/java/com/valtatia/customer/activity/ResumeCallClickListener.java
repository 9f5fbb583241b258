/*
 * Closes the action dialog and places a phone call to a fixed number; ACTION_CALL dials at once
 * without the dialer, so the app needs the call permission.
 */
package com.valtatia.customer.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.View.OnClickListener;

class ResumeCallClickListener implements OnClickListener {
	final ResumeOfSpecialistActivity activity;

	ResumeCallClickListener(ResumeOfSpecialistActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.actionDialog.dismiss();
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
				+ "4000000000"));
		activity.startActivity(intent);
	}
}
