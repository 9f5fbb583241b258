/*
 * Wraps a ChatListener.onMessageSent call in a Runnable so it can be queued and run later.
 */
package com.valtatia.customer.chat;

class NotifyMessageSentTask implements Runnable {

	final ChatListener listener;
	final Object message;
	final BaseMessageAdapter owner;

	NotifyMessageSentTask(BaseMessageAdapter adapter, ChatListener listener, Object message) {
		this.owner = adapter;
		this.listener = listener;
		this.message = message;
	}

	@Override
	public void run() {
		listener.onMessageSent(message);
	}
}
