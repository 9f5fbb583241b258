/*
 * Drives the two-step gesture setup on the edit activity. The first valid path is stored and
 * shown, and the second must equal it before the pattern is saved into the page tracker with
 * gesture enabled and the screen closes. An invalid path gets a tip and an immediate reset, and a
 * mismatch shakes the tip and resets after 1.3 seconds. onMatch and onMismatch do nothing, since
 * the comparison happens in onPathComplete.
 */
package com.valtatia.customer.activity;

import android.text.Html;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.valtatia.customer.R;
import com.valtatia.customer.widget.PatternListener;

class GestureEditListener implements PatternListener {

	final GestureEditActivity activity;

	GestureEditListener(final GestureEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMatch() {
	}

	@Override
	public void onMismatch() {
	}

	@Override
	public void onPathComplete(final String path) {
		if (!activity.isValidPath(path)) {
			activity.tipText.setText(Html.fromHtml("<font color='#c70c1e'>最少链接3个点, 请重新输入</font>"));
			activity.gestureView.resetAfterDelay(0L);
		} else {
			activity.tipText.setText("");
			if (activity.isFirstInput) {
				activity.drawPassword = path;
				activity.updatePath(path);
				activity.gestureView.resetAfterDelay(0L);
				activity.resetButton.setClickable(true);
				activity.resetButton.setText(activity.getString(R.string.ges_rest));
			} else {
				if (path.equals(activity.drawPassword)) {
					Toast.makeText(activity, "设置成功", Toast.LENGTH_SHORT).show();
					activity.gestureView.resetAfterDelay(0L);
					activity.pageTracker.put("gesture_password", path);
					activity.pageTracker.put("gesture_enable", Boolean.valueOf(true));
					activity.finish();
				} else {
					activity.tipText.setText(Html.fromHtml("<font color='#c70c1e'>与上一次绘制不一致，请重新绘制</font>"));
					Animation shake_anim = AnimationUtils.loadAnimation(activity, R.anim.error_shake);
					activity.tipText.startAnimation(shake_anim);
					activity.gestureView.resetAfterDelay(1300L);
				}

			}
			// Set after any valid path, so a failed second draw keeps comparing against the first
			// stored path instead of starting over.
			activity.isFirstInput = false;
		}
	}

}
