/*
 * Closes the activity's phone dialog and then starts a call to a fixed number.
 */
package com.valtatia.customer.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class CallDoctorClickListener implements View.OnClickListener {

	final ResumeOfDoctorActivity activity;

	CallDoctorClickListener(ResumeOfDoctorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.phoneDialog.dismiss();
		// 给出电话
		Intent intent = new Intent("android.intent.action.CALL", Uri.parse("tel:4005550100"));
		// The CALL action starts the call at once instead of opening the dialer first.
		activity.startActivity(intent);
	}
}
