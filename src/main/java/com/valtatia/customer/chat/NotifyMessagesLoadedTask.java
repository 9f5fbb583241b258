/*
 * Wraps a ChatListener.onMessagesLoaded call with a whole list in a Runnable so it can be queued
 * and run later.
 */
package com.valtatia.customer.chat;

import java.util.ArrayList;

class NotifyMessagesLoadedTask implements Runnable {

	final ChatListener listener;
	final ArrayList messages;
	final BaseMessageAdapter owner;

	NotifyMessagesLoadedTask(BaseMessageAdapter adapter, ChatListener listener, ArrayList messages) {
		this.owner = adapter;
		this.listener = listener;
		this.messages = messages;
	}

	@Override
	public void run() {
		listener.onMessagesLoaded(messages);
	}
}
