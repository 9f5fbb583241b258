/*
 * Posted to BaseMessageAdapter.handler; tells one listener that a command was sent, as
 * onCmdProgress with "success" and 100.
 */
package com.valtatia.customer.chat;

class NotifyCmdSuccessTask implements Runnable {
    final CmdCallback callback;
    final MessageSendProgressListener listener;

    NotifyCmdSuccessTask(CmdCallback callback, MessageSendProgressListener listener) {
        this.callback = callback;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onCmdProgress(callback.entity, "success", 100);
    }
}
