/*
 * Click handler that only closes the scale test's dialog, leaving the test screen open.
 */
package com.valtatia.customer.activity;

import android.view.View;
import android.view.View.OnClickListener;

class ScaleTestCloseListener implements OnClickListener {
	final ScaleTestActivity activity;

	ScaleTestCloseListener(ScaleTestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.dialog.dismiss();
	}
}
