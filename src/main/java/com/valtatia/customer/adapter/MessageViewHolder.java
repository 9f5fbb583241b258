/*
 * Caches one chat row's views together with the position and message last bound to it. It also
 * owns the row's resend and tap listeners, which read these fields when clicked. Which view fields
 * are set depends on the message type and direction, so some stay null.
 */
package com.valtatia.customer.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valtatia.customer.entity.MessageV3Entity;

class MessageViewHolder {
	ImageView avatar;
	View bottomLine;
	TextView nameText;

	ImageView image;
	TextView text;
	ImageView unreadDot;
	ProgressBar progress;
	ImageView statusIcon;
	
	/**
	 * Rewritten by ChatAdapter.getView on every bind; the listeners read both fields at click
	 * time.
	 */
	int position;
	MessageV3Entity message;
	
	final ChatAdapter chatAdapter;

	View.OnClickListener retryListener;
	View.OnClickListener imageListener;

	MessageViewHolder(ChatAdapter chatAdapter) {
		this.chatAdapter = chatAdapter;
		retryListener = new ResendClickListener(this);
		imageListener = new MessageClickListener(this);
	}

}
