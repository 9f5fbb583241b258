/*
 * Counts down the wait before another verification code can be requested. It writes the remaining
 * seconds into the forget activity's send button on each tick. On finish it re-enables the button
 * with its normal label and green background.
 */
package com.valtatia.customer.activity;

import android.os.CountDownTimer;

import com.valtatia.customer.R;

/**
 * 说明：获取验证码定时器
 */
class CodeCountDownTimer extends CountDownTimer {

	final ForgetActivity activity;

	public CodeCountDownTimer(final ForgetActivity activity, final long millisInFuture, final long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		activity.sendCodeButton.setEnabled(true);
		activity.sendCodeButton.setText(activity.getString(R.string.forget_getcode));
		activity.sendCodeButton.setBackgroundResource(R.drawable.common_radius_green);
		// Clears the activity's timer reference, so that field is null once the countdown has
		// ended.
		activity.countDownTimer = null;
	}

	@Override
	public void onTick(final long millisUntilFinished) {
		// Integer division drops the fraction, e.g. 59,999 ms left shows 59.
		activity.sendCodeButton.setText(String.format(activity.getString(R.string.common_countdown),
				millisUntilFinished / 1000));
	}

}
