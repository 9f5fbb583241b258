/*
 * Counts down the wait before another verification code can be requested, showing the seconds left
 * on the code button and restoring the button when time runs out.
 */
package com.valtatia.customer.activity;

import android.os.CountDownTimer;

import com.valtatia.customer.R;

class SignupCountdownTimer extends CountDownTimer {
	final SignupActivity activity;

	public SignupCountdownTimer(SignupActivity activity, long millisInFuture,
			long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		activity.getCodeButton.setEnabled(true);
		activity.getCodeButton.setText(activity
				.getString(R.string.signup_get_verification_code));
		activity.getCodeButton
				.setBackgroundResource(R.drawable.send_captcha_btn_bg);
		// Clearing the field tells SignupSendCodeCallback that no countdown is running.
		activity.countDownTimer = null;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Whole seconds, truncated: 59,400 ms left shows 59.
		activity.getCodeButton.setText(String.format(
				activity.getString(R.string.signup_verfiry_code_format),
				millisUntilFinished / 1000));
	}
}
