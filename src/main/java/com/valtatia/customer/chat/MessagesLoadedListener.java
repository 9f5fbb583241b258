/*
 * Receives how many older messages one LoadMessagesTask page read; zero means none.
 */
package com.valtatia.customer.chat;

public interface MessagesLoadedListener {
	void onCountLoaded(int count);
}
