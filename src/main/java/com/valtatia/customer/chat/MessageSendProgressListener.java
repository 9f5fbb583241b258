/*
 * Upload percent for a file, named by fileId, of a message or command.
 */
package com.valtatia.customer.chat;

public interface MessageSendProgressListener<Msg, Cmd> {

	void onCmdProgress(Cmd cmd, String fileId, int percent);

	void onMessageProgress(Msg message, String fileId, int percent);

}
