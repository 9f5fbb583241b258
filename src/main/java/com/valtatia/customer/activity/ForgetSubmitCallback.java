/*
 * Handles the result of a password-reset submission. A null result hides loading, shows a
 * load-failed toast and reports analytics code 2. Success shows a confirmation toast and finishes
 * the screen. A rejection hides loading and shows the server's message.
 */
package com.valtatia.customer.activity;

import com.valtatia.customer.R;
import com.valtatia.customer.api.ResultCallback;
import com.valtatia.customer.model.SimpleResponse;
import com.valtatia.customer.util.AnalyticsEvents;
import com.valtatia.customer.util.ToastUtil;

/**
 * 提交忘记密码回调
 *
 */
class ForgetSubmitCallback implements ResultCallback<SimpleResponse> {

	final ForgetActivity activity;
	
	ForgetSubmitCallback(ForgetActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResult(SimpleResponse result) {
		if (result == null) {
			activity.hideLoading2();
			ToastUtil.show(activity, R.string.toast_load_failed);
			AnalyticsEvents.trackPasswordChange(activity, 2);
		} else {
			if (result.success) {
				ToastUtil.show(activity, R.string.toast_resetpassword_ok);
				activity.finish();
			} else {
				activity.hideLoading2();
				ToastUtil.show(activity, result.msg);
			}
		}
	}
	
}
