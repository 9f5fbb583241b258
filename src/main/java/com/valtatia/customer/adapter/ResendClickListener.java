/*
 * Opens AlertDialogActivity to confirm resending the row's message, passing the row position and
 * picking a request code by type: 5 for text, 6 for voice, 7 for image. The calling Activity
 * receives the result; for any other type nothing is started.
 */
package com.valtatia.customer.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.valtatia.customer.R;
import com.valtatia.customer.activity.AlertDialogActivity;

/**
 * 重发的点击监听器
 * 
 */
class ResendClickListener implements View.OnClickListener {

	final MessageViewHolder holder;

	public ResendClickListener(MessageViewHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View view) {

		// The adapter context is cast to Activity, so the adapter must have been created with one.
		Intent intent = new Intent((Activity) holder.chatAdapter.context, AlertDialogActivity.class);
		intent.putExtra("msg", holder.chatAdapter.context.getString(R.string.confirm_resend));
		intent.putExtra("title", holder.chatAdapter.context.getString(R.string.tip));
		intent.putExtra("cancel", true);
		// This is the position last bound to the row, read when the icon is tapped.
		intent.putExtra("position", holder.position);
		if (holder.message.getMessageType() == 1) {
			// 重发消息
			((Activity) holder.chatAdapter.context).startActivityForResult(intent, 5);
		} else if (holder.message.getMessageType() == 5) {
			// 重发语音
			((Activity) holder.chatAdapter.context).startActivityForResult(intent, 6);
		} else if (holder.message.getMessageType() == 2) {
			((Activity) holder.chatAdapter.context).startActivityForResult(intent, 7);
		}
	}

}
