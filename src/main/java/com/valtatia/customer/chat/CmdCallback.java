/*
 * Receives send events for one command message and fans them out to listeners. Each event is first
 * logged through logCmdStatus on the calling thread. Then one task per registered listener is
 * posted to BaseMessageAdapter.handler, so listeners get onCmdProgress on that handler's thread.
 * Errors report progress -1, and success reports "success" with 100.
 */
package com.valtatia.customer.chat;

import android.os.Message;

import com.easemob.EMCallBack;
import com.easemob.chat.EMMessage;
import com.valtatia.customer.entity.MessageCmdV3Entity;
import com.valtatia.customer.entity.MessageV3Entity;

class CmdCallback implements EMCallBack {
    final MessageAdapter adapter;
    final EMMessage message;
    final MessageCmdV3Entity entity;

    CmdCallback(MessageAdapter adapter, MessageCmdV3Entity entity, EMMessage message) {
        this.adapter = adapter;
        this.entity = entity;
        this.message = message;
    }

    @Override
    public void onError(int code, String errMsg) {
        adapter.logCmdStatus(entity, message, errMsg, -1);
        if (!adapter.hasNoListeners()) {
            // The cast to the typed BaseMessageAdapter makes the loop see
            // MessageSendProgressListener elements, because MessageAdapter extends the raw base
            // type.
            for (MessageSendProgressListener<MessageV3Entity, MessageCmdV3Entity> l : ((BaseMessageAdapter<MessageV3Entity, MessageCmdV3Entity>) adapter).listeners) {
                Message.obtain(BaseMessageAdapter.handler, new NotifyCmdErrorTask(this, l, errMsg)).sendToTarget();
            }
        }
    }

    @Override
    public void onProgress(int progress, String status) {
        // The SDK status text fills logCmdStatus's error argument, and logCmdStatus prints that
        // argument only when the message status is FAIL.
        adapter.logCmdStatus(entity, message, status, progress);
        if (!adapter.hasNoListeners()) {
            for (MessageSendProgressListener<MessageV3Entity, MessageCmdV3Entity> l : ((BaseMessageAdapter<MessageV3Entity, MessageCmdV3Entity>) adapter).listeners) {
                Message.obtain(BaseMessageAdapter.handler, new NotifyCmdProgressTask(this, l, status, progress)).sendToTarget();
            }
        }
    }

    @Override
    public void onSuccess() {
        adapter.logCmdStatus(entity, message, "success", 100);
        if (!adapter.hasNoListeners()) {
            for (MessageSendProgressListener<MessageV3Entity, MessageCmdV3Entity> l : ((BaseMessageAdapter<MessageV3Entity, MessageCmdV3Entity>) adapter).listeners) {
                Message.obtain(BaseMessageAdapter.handler, new NotifyCmdSuccessTask(this, l)).sendToTarget();
            }
        }
    }
}
