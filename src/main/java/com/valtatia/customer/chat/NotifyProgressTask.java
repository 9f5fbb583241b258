/*
 * Posted to BaseMessageAdapter.handler; forwards one message progress event to one listener.
 * status and progress are fixed when the task is posted, while the entity is read from the
 * callback when the task runs.
 */
package com.valtatia.customer.chat;

class NotifyProgressTask implements Runnable {
    final MessageCallback callback;
    final int progress;
    final String status;
    final MessageSendProgressListener listener;

    NotifyProgressTask(MessageCallback callback, MessageSendProgressListener listener, String status, int progress) {
        this.callback = callback;
        this.listener = listener;
        this.status = status;
        this.progress = progress;
    }

    @Override
    public void run() {
        listener.onMessageProgress(callback.entity, status, progress);
    }
}
