/*
 * Click handler that only closes the specialist page's action dialog and starts nothing else.
 */
package com.valtatia.customer.activity;

import android.view.View;
import android.view.View.OnClickListener;

class ResumeConsultClickListener implements OnClickListener {
	final ResumeOfSpecialistActivity activity;

	ResumeConsultClickListener(ResumeOfSpecialistActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.actionDialog.dismiss();
	}
}
