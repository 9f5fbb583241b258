package com.valtatia.customer.activity;

import com.valtatia.customer.R;
import com.valtatia.customer.api.ResultCallback;
import com.valtatia.customer.model.SimpleResponse;
import com.valtatia.customer.util.ToastUtil;

/**
 * 发送验证码回调
 *
 */
class ForgetCodeCallback implements ResultCallback<SimpleResponse> {
	final ForgetActivity activity;
	
	ForgetCodeCallback(ForgetActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResult(SimpleResponse result) {
		// On a failed request or a rejection the countdown stops and the send button is restored,
		// so a new code can be requested.
		if (result == null || !result.success) {
			if (activity.countDownTimer != null) {
				activity.countDownTimer.cancel();
				activity.countDownTimer = null;
				activity.sendCodeButton.setEnabled(true);
				activity.sendCodeButton.setText(activity.getString(R.string.activity_forget_send_code));
				activity.sendCodeButton.setBackgroundResource(R.drawable.btn_selector_red);
			}
			ToastUtil.show(activity, result == null ? activity.getString(R.string.toast_commit_failed)
					: result.msg);
		}
	}
}
