/*
 * One button handler with two roles, chosen by activity.exitRequested. Leaving the test is logged
 * with the shown question position. Finishing it is logged with a fixed label and followed by
 * submitting the answers.
 */
package com.valtatia.customer.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.valtatia.customer.util.AnalyticsEvents;

class TestButtonClickListener implements OnClickListener {
	final TestActivity activity;

	TestButtonClickListener(TestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.exitRequested) {
			AnalyticsEvents.trackSelfTest(activity, activity.scaleName,
					String.valueOf(activity.displayedPosition));
			activity.exitDialog.dismiss();
			activity.finish();
		} else {
			AnalyticsEvents.trackSelfTest(activity, activity.scaleName, "完成");
			activity.submitAnswers();
		}
	}
}
