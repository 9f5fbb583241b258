/*
 * Receives the chat-login outcome and carries the phone number and login response needed
 * afterwards. Success and failure are each posted to the activity's UI thread as a runnable, since
 * those runnables update views; progress reports are ignored.
 */
package com.valtatia.customer.activity;

import com.valtatia.customer.model.UserRecordResponse;
import com.valtatia.customer.util.AppLog;

class LoginImHandler implements com.valtatia.customer.chat.LoginCallback {

	final LoginCallback loginCallback;
	final String userPhone;
	final UserRecordResponse loginInfo;

	LoginImHandler(LoginCallback loginCallback, String userPhone,
			UserRecordResponse loginInfo) {
		this.loginCallback = loginCallback;
		this.userPhone = userPhone;
		this.loginInfo = loginInfo;
	}

	@Override
	public void onSuccess() {
		this.loginCallback.activity.runOnUiThread(new LoginSuccessRunnable(this));
	}

	@Override
	public void onProgress(int progress, String status) {

	}

	@Override
	public void onError(String message) {
		this.loginCallback.activity.runOnUiThread(new LoginFailRunnable(this));
		AppLog.error("LoginActivity", message);
	}

}
