/*
 * Runs on the UI thread after a failed chat login, ending the loading state and showing the
 * network-error message.
 */
package com.valtatia.customer.activity;

import com.valtatia.customer.R;
import com.valtatia.customer.util.ToastUtil;

class LoginFailRunnable implements Runnable {

	final LoginImHandler parent;

	LoginFailRunnable(LoginImHandler parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		this.parent.loginCallback.activity.hideLoading2();
		ToastUtil.show(this.parent.loginCallback.activity, R.string.net_work_exception_two);
	}

}
