/*
 * Closes the chat screen when a dialog using this listener is cancelled, by finishing the held
 * activity.
 */
package com.valtatia.customer.activity;

import android.content.DialogInterface;

class ChatActivityCancelListener implements DialogInterface.OnCancelListener {

	final ChatActivity activity;
	
	ChatActivityCancelListener(ChatActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCancel(DialogInterface dialog) {
		activity.finish();
	}

}
