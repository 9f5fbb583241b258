/*
 * Wraps a ChatListener.onCmdReceived call in a Runnable so it can be queued and run later.
 */
package com.valtatia.customer.chat;

class NotifyCmdReceivedTask implements Runnable {

	final Object cmd;
	final ChatListener listener;
	final BaseMessageAdapter owner;

	NotifyCmdReceivedTask(BaseMessageAdapter owner, ChatListener listener, Object cmd) {
		this.owner = owner;
		this.listener = listener;
		this.cmd = cmd;
	}

	@Override
	public void run() {
		listener.onCmdReceived(cmd);
	}
}
