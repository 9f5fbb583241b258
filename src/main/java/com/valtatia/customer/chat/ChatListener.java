/*
 * Callbacks for chat message and command events, generic over message type Msg and command type
 * Cmd.
 */
package com.valtatia.customer.chat;

import java.util.List;

public interface ChatListener<Msg, Cmd> {

	void onMessagesLoaded(List<Msg> messages);

	void onMessageChanged(Msg message);

	void onMessageAdded(Msg message);

	void onCmdReceived(Cmd cmd);

	void onMessageSent(Msg message);
}
