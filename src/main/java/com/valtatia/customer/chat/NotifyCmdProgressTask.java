/*
 * Posted to BaseMessageAdapter.handler; forwards one command progress event to one listener.
 * status and progress are fixed when the task is posted, while the entity is read from the
 * callback when the task runs.
 */
package com.valtatia.customer.chat;

class NotifyCmdProgressTask implements Runnable {
    final CmdCallback callback;
    final int progress;
    final MessageSendProgressListener listener;
    final String status;

    NotifyCmdProgressTask(CmdCallback callback, MessageSendProgressListener listener, String status, int progress) {
        this.callback = callback;
        this.listener = listener;
        this.status = status;
        this.progress = progress;
    }

    @Override
    public void run() {
        listener.onCmdProgress(callback.entity, status, progress);
    }
}
