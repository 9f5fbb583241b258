/*
 * Handles the reply to a suggestion upload, hiding the loading view first. Only a successful reply
 * thanks the user and closes the page. A null or failed reply shows the same failure toast and
 * keeps the page open for another try.
 */
package com.valtatia.customer.activity;

import com.valtatia.customer.R;
import com.valtatia.customer.api.ResultCallback;
import com.valtatia.customer.model.SimpleResponse;
import com.valtatia.customer.util.ToastUtil;

class SuggestSubmitCallback implements ResultCallback<SimpleResponse> {
	final SuggestActivity activity;

	SuggestSubmitCallback(SuggestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(SimpleResponse response) {
		activity.hideLoading2();
		if (response == null) {
			ToastUtil
					.show(activity, activity
							.getString(R.string.upload_suggest_failure));
			return;
		}
		if (response.success) {
			ToastUtil
					.show(activity, activity.getString(R.string.thanks_for_suggest));
			activity.finish();
		} else
			ToastUtil
					.show(activity, activity.getString(R.string.upload_suggest_failure));
	}

}
