package com.valtatia.customer.activity;

import com.valtatia.customer.R;
import com.valtatia.customer.api.ResultCallback;
import com.valtatia.customer.model.SimpleResponse;
import com.valtatia.customer.util.ToastUtil;

/**
 * Handles the reply to a verification code request.
 */
class SignupSendCodeCallback implements ResultCallback<SimpleResponse> {
	final SignupActivity activity;

	SignupSendCodeCallback(SignupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(SimpleResponse sr) {
		// A null response means the request itself failed. On either failure the running countdown
		// is stopped and the button restored, so a new code can be asked for at once. On success
		// the countdown keeps running.
		if (sr == null || !sr.success) {
			if (activity.countDownTimer != null) {
				activity.countDownTimer.cancel();
				activity.countDownTimer = null;
				activity.getCodeButton.setEnabled(true);
				activity.getCodeButton.setText(activity
						.getString(R.string.signup_get_verification_code));
				activity.getCodeButton
						.setBackgroundResource(R.drawable.send_captcha_btn_bg);
			}
			ToastUtil.show(activity, sr == null ? activity.getString(R.string.request_failure_tip)
					: sr.msg);
		}
	}

}
