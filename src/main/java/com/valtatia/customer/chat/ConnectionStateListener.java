/*
 * Connection outcomes reported by ConnectionStateAdapter: kicked, connected or network lost.
 */
package com.valtatia.customer.chat;

public interface ConnectionStateListener {

	void onKicked();

	void onConnected();

	void onNetworkLost();
}
