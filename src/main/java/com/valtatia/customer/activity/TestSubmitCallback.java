/*
 * Handles the reply to a test submission, hiding loading first. On success, the scale name from
 * the launching intent, the result catalog and the consults list go into a bundle,
 * TestResultActivity is started and this screen finishes. A null or unsuccessful reply sets
 * finishing and shows the exit dialog, whose retry listener then closes the screen.
 */
package com.valtatia.customer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import com.valtatia.customer.R;
import com.valtatia.customer.api.ResultCallback;
import com.valtatia.customer.model.TestResultsResponse;

import java.util.ArrayList;

class TestSubmitCallback implements ResultCallback<TestResultsResponse> {
	
	final TestActivity activity;
	
	TestSubmitCallback(TestActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResult(TestResultsResponse result) {
		activity.hideLoading2();
		if (result == null) {
			activity.finishing = true;
			activity.showExitDialog(activity.getString(R.string.activity_test_submit_failed)); 
		} else {
			if (result.success) {
				Intent intent = new Intent(activity, TestResultActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("scaleName", activity.getIntent().getStringExtra("scaleName"));
				bundle.putParcelableArrayList("result", (ArrayList<? extends Parcelable>) result.catalog);
				bundle.putParcelableArrayList("docinfos", (ArrayList<? extends Parcelable>) result.consults);
				intent.putExtras(bundle);
				activity.startActivity(intent);
				activity.finish();
			} else {
				activity.finishing = true;
				activity.showExitDialog(activity.getString(R.string.activity_test_submit_failed)); 
			}
		}
	}

}
