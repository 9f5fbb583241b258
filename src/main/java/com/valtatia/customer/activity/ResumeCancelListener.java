/*
 * Finishes the doctor screen when the dialog it is registered on is cancelled, for example with
 * the back key.
 */
package com.valtatia.customer.activity;

import android.content.DialogInterface;

class ResumeCancelListener implements DialogInterface.OnCancelListener {

	final ResumeOfDoctorActivity activity;

	ResumeCancelListener(ResumeOfDoctorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		activity.finish();
	}
}
