/*
 * Posted to BaseMessageAdapter.handler; reports a completed message transfer to one listener as
 * onMessageProgress with "success" and 100.
 */
package com.valtatia.customer.chat;

class NotifySuccessTask implements Runnable {
    final MessageCallback callback;
    final MessageSendProgressListener listener;

    NotifySuccessTask(MessageCallback callback, MessageSendProgressListener listener) {
        this.callback = callback;
        this.listener = listener;
    }

    @Override
    public void run() {

        listener.onMessageProgress(callback.entity, "success", 100);
    }
}
