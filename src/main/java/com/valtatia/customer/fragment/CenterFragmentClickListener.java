/*
 * Handles the logout confirmation. It resets the owning CenterFragment to its logged-out state,
 * asks MainActivity to refresh its session and then closes the fragment's logout dialog.
 */
package com.valtatia.customer.fragment;

import android.view.View;

import com.valtatia.customer.R;
import com.valtatia.customer.activity.MainActivity;

/**
 * 响应登出按钮的触发事件
 * 
 */
class CenterFragmentClickListener implements View.OnClickListener {
	final CenterFragment fragment;

	CenterFragmentClickListener(CenterFragment fragment) {
		this.fragment = fragment;
	}

	// 点击后,底部按钮,没有登录，字体设置为灰色
	@Override
	public void onClick(View v) {
		fragment.loggedIn = false;
		fragment.loginButton.setVisibility(View.VISIBLE);
		fragment.logoutButton.setVisibility(View.GONE);
		// The grey is given as a raw ARGB int, not as a color resource.
		fragment.phoneText.setTextColor(-10987432);
		fragment.phoneText.setText(fragment.getString(R.string.un_logged_in));

		((MainActivity) fragment.getActivity()).refreshSession();

		fragment.logoutDialog.dismiss();
	}
}
