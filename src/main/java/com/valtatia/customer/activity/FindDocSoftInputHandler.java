/*
 * Toggles the soft keyboard on any message it receives, with no show flags and the HIDE_NOT_ALWAYS
 * hide flag; the message content is ignored.
 */
package com.valtatia.customer.activity;

import android.os.Handler;
import android.os.Message;
import android.view.inputmethod.InputMethodManager;

/**
 * 弹出输入法
 */
class FindDocSoftInputHandler extends Handler {

	final FindDocActivity activity;
	
	FindDocSoftInputHandler(FindDocActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		activity.inputManager.toggleSoftInput(
				0,
				InputMethodManager.HIDE_NOT_ALWAYS); 
	}

}
