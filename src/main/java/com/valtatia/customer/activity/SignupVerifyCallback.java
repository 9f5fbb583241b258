/*
 * Handles the sign-up reply, hiding the loading view first for every outcome. A null or failed
 * reply shows a toast and keeps the page open. A success stores the phone and the returned ids in
 * pageTracker, then closes the page.
 */
package com.valtatia.customer.activity;

import com.valtatia.customer.R;
import com.valtatia.customer.api.ResultCallback;
import com.valtatia.customer.model.UserRecordResponse;
import com.valtatia.customer.util.ToastUtil;

class SignupVerifyCallback implements ResultCallback<UserRecordResponse> {
	final SignupActivity activity;

	SignupVerifyCallback(SignupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(UserRecordResponse sr) {
		activity.hideLoading2();
		if (sr == null) {
			ToastUtil
					.show(activity, activity.getString(R.string.request_failure_tip));
			return;
		}
		if (!sr.success) {
			ToastUtil.show(activity, sr.msg);
			return;
		}
		// The phone is read again from the input and trimmed before it is stored.
		String user_phone = activity.phoneInput.getText().toString().trim();
		activity.pageTracker.put("userphone", user_phone);
		activity.pageTracker.put("userid", Integer.valueOf(sr.userId));
		activity.pageTracker.put("HX_userid", sr.huanxinId);
		ToastUtil.show(activity,
				activity.getString(R.string.signup_success_toast));
		activity.finish();
	}

}
