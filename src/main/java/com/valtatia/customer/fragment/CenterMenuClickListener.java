/*
 * Click handler that dismisses the logout dialog stored on the given CenterFragment, reading that
 * fragment's logoutDialog field each time a click arrives.
 */
package com.valtatia.customer.fragment;

import android.view.View;
import android.view.View.OnClickListener;

class CenterMenuClickListener implements OnClickListener {
	final CenterFragment fragment;

	CenterMenuClickListener(CenterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.logoutDialog.dismiss();
	}

}
