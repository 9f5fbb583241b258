/*
 * Logs the self-test event with the current question index, closes the dialog and leaves the test
 * screen; it submits no answers.
 */
package com.valtatia.customer.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.valtatia.customer.util.AnalyticsEvents;

class SubmitScaleClickListener implements OnClickListener {
	final ScaleTestActivity activity;

	SubmitScaleClickListener(ScaleTestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		AnalyticsEvents.trackSelfTest(activity, activity.scaleName,
				String.valueOf(activity.currentIndex));
		activity.dialog.dismiss();
		activity.finish();
	}
}
