/*
 * Reacts to the gesture view's verdict on the verify activity. A match resets the view and closes
 * the screen. Each mismatch spends one remaining try and shows a shaking tip with the count left.
 */
package com.valtatia.customer.activity;

import android.text.Html;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.valtatia.customer.R;
import com.valtatia.customer.widget.PatternListener;

class GestureVerifyListener implements PatternListener {

	final GestureVerifyActivity activity;

	GestureVerifyListener(final GestureVerifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMatch() {
		activity.gestureView.resetAfterDelay(0L);
		activity.finish();
	}

	@Override
	public void onMismatch() {
		activity.remainingTries--;
		// Going from 1 to 0 lands here, so the last failed try logs out and goes to login rather
		// than showing a zero count.
		if (activity.remainingTries < 1) {
			activity.logoutAndGoLogin();
		} else {
			activity.gestureView.resetAfterDelay(1300L);
			activity.tipText.setVisibility(View.VISIBLE);
			activity.tipText.setText(Html.fromHtml("<font color='#c70c1e'>密码错误,还可尝试" + activity.remainingTries
					+ "次</font>"));
			Animation shake = AnimationUtils.loadAnimation(activity, R.anim.error_shake);
			activity.tipText.startAnimation(shake);
		}
	}

	@Override
	public void onPathComplete(final String path) {
	}
}
