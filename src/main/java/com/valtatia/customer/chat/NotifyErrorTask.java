/*
 * Posted to BaseMessageAdapter.handler by MessageCallback; reports a failed message send or
 * download to one listener as onMessageProgress with the error text and -1.
 */
package com.valtatia.customer.chat;

class NotifyErrorTask implements Runnable {
    final MessageCallback callback;
    final String errMsg;
    final MessageSendProgressListener listener;

    NotifyErrorTask(MessageCallback callback, MessageSendProgressListener listener, String errMsg) {
        this.callback = callback;
        this.listener = listener;
        this.errMsg = errMsg;
    }

    @Override
    public void run() {
        listener.onMessageProgress(callback.entity, errMsg, -1);
    }
}
