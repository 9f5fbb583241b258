/*
 * Posted to BaseMessageAdapter.handler by CmdCallback; reports a failed command send to one
 * listener as onCmdProgress with the error text and -1.
 */
package com.valtatia.customer.chat;

class NotifyCmdErrorTask implements Runnable {
    final CmdCallback callback;
    final String errMsg;
    final MessageSendProgressListener listener;

    NotifyCmdErrorTask(CmdCallback callback, MessageSendProgressListener listener, String errMsg) {
        this.callback = callback;
        this.listener = listener;
        this.errMsg = errMsg;
    }

    @Override
    public void run() {
        listener.onCmdProgress(callback.entity, errMsg, -1);
    }
}
