/*
 * Adapts the SDK's EMCallBack for logout to a LoginCallback, forwarding each call only when a
 * callback is present.
 */
package com.valtatia.customer.chat;

import com.easemob.EMCallBack;

class LogoutCallbackAdapter implements EMCallBack {


	final LoginCallback callback;
	final ChatManager manager;

	LogoutCallbackAdapter(ChatManager manager, LoginCallback callback) {
		this.manager = manager;
		this.callback = callback;
	}

	@Override
	public void onSuccess() {
		if (callback != null) {
			callback.onSuccess();
		}
	}

	@Override
	public void onProgress(int i, String s) {
		if (callback != null) {
			callback.onProgress(i, s);
		}
	}

	@Override
	public void onError(int i, String s) {
		if (callback != null) {
			// The SDK's integer code i is dropped; only the text s reaches the callback.
			callback.onError(s);
		}
	}
}
