/*
 * Closes the doctor screen's phone dialog and does nothing else; the call listener shares the same
 * dialog.
 */
package com.valtatia.customer.activity;

import android.view.View;

class DismissClickListener implements View.OnClickListener {

	final ResumeOfDoctorActivity activity;

	DismissClickListener(ResumeOfDoctorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.phoneDialog.dismiss();
	}
}
