/*
 * Wraps a ChatListener.onMessageChanged call in a Runnable so it can be queued and run later.
 */
package com.valtatia.customer.chat;

class NotifyMessageChangedTask implements Runnable {

	final ChatListener listener;
	final Object message;
	final BaseMessageAdapter owner;

	NotifyMessageChangedTask(BaseMessageAdapter owner, ChatListener listener, Object message) {
		this.owner = owner;
		this.listener = listener;
		this.message = message;
	}

	@Override
	public void run() {
		listener.onMessageChanged(message);
	}
}
