/*
 * When finishing is set, as after a failed submission, a click closes the test screen; otherwise
 * it clears any exit request and dismisses the exit dialog.
 */
package com.valtatia.customer.activity;

import android.view.View;

class TestActivityRetryClickListener implements View.OnClickListener {

	final TestActivity activity;
	
	TestActivityRetryClickListener(TestActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if (activity.finishing) {
			activity.finish();
		} else {
			if (activity.exitRequested)
				activity.exitRequested = false;
			activity.exitDialog.dismiss();
		}
	}

}
