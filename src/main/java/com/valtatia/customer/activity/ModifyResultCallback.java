/*
 * Handles the password-change response. It always hides the loading view first. It then reports
 * that there was no response, shows the server's message, or on success shows a toast, logs out
 * and closes the screen.
 */
package com.valtatia.customer.activity;

import com.valtatia.customer.R;
import com.valtatia.customer.api.ResultCallback;
import com.valtatia.customer.model.SimpleResponse;
import com.valtatia.customer.util.AnalyticsEvents;
import com.valtatia.customer.util.ToastUtil;

class ModifyResultCallback implements ResultCallback<SimpleResponse> {

	final ModifyActivity activity;

	ModifyResultCallback(ModifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(SimpleResponse result) {
		activity.hideLoading2();
		if (null == result) {
			ToastUtil.show(activity, activity.getString(R.string.err_server_no_response));
			// The analytics event is recorded only on this no-response path.
			AnalyticsEvents.trackPasswordChange(activity, 1);
			return;
		} //:~ if
		if (result.success) {
			ToastUtil.show(activity, activity.getString(R.string.pwd_modify_success));
			activity.logout();
			activity.finish();
		} else {
			ToastUtil.show(activity, result.msg);
		} //:~ if ~ else
	}
}
