/*
 * Dismisses the chat screen's action dialog on a click and does nothing else.
 */
package com.valtatia.customer.activity;

import android.view.View;

class ChatActivityPanelClickListener implements View.OnClickListener {

	final ChatActivity activity;
	
	ChatActivityPanelClickListener(ChatActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.actionDialog.dismiss();
	}
}
