/*
 * Wraps a ChatListener.onMessageAdded call in a Runnable so it can be queued and run later.
 */
package com.valtatia.customer.chat;

class NotifyMessageAddedTask implements Runnable {

	final ChatListener listener;
	final Object message;
	final BaseMessageAdapter owner;

	NotifyMessageAddedTask(BaseMessageAdapter adapter, ChatListener listener, Object message) {
		this.owner = adapter;
		this.listener = listener;
		this.message = message;
	}

	@Override
	public void run() {
		listener.onMessageAdded(message);
	}
}
