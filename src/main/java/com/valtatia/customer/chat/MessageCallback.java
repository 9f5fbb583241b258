/*
 * Receives send or download events for one chat message. Each event first runs onMsgCallback
 * synchronously, which records the SDK id and updates the session or stored message. Only then
 * does it post one Notify task per listener to BaseMessageAdapter.handler, so listeners see the
 * entity after its state has been updated. Errors pass progress -1, and success passes "success"
 * and 100.
 */
package com.valtatia.customer.chat;

import android.os.Message;

import com.easemob.EMCallBack;
import com.easemob.chat.EMMessage;
import com.valtatia.customer.entity.MessageCmdV3Entity;
import com.valtatia.customer.entity.MessageV3Entity;

class MessageCallback implements EMCallBack {
    final MessageAdapter adapter;
    final MessageV3Entity entity;
    final EMMessage message;

    MessageCallback(MessageAdapter adapter, MessageV3Entity entity, EMMessage message) {
        this.adapter = adapter;
        this.entity = entity;
        this.message = message;
    }

    @Override
    public void onError(int code, String errMsg) {
        // errMsg becomes onMsgCallback's error argument, with -1 marking failure in the progress
        // update.
        adapter.onMsgCallback(entity, message, errMsg, -1);
        if (!adapter.hasNoListeners()) {
            for (MessageSendProgressListener<MessageV3Entity, MessageCmdV3Entity> l : ((BaseMessageAdapter<MessageV3Entity, MessageCmdV3Entity>) adapter).listeners) {
                Message.obtain(BaseMessageAdapter.handler, new NotifyErrorTask(this, l, errMsg)).sendToTarget();
            }
        }
    }

    @Override
    public void onProgress(int progress, String status) {
        // The SDK's status text fills the error argument, next to the reported percentage.
        adapter.onMsgCallback(entity, message, status, progress);
        if (!adapter.hasNoListeners()) {
            for (MessageSendProgressListener<MessageV3Entity, MessageCmdV3Entity> l : ((BaseMessageAdapter<MessageV3Entity, MessageCmdV3Entity>) adapter).listeners) {
                Message.obtain(BaseMessageAdapter.handler, new NotifyProgressTask(this, l, status, progress)).sendToTarget();
            }
        }
    }

    @Override
    public void onSuccess() {
        adapter.onMsgCallback(entity, message, "success", 100);
        if (!adapter.hasNoListeners()) {
            for (MessageSendProgressListener<MessageV3Entity, MessageCmdV3Entity> l : ((BaseMessageAdapter<MessageV3Entity, MessageCmdV3Entity>) adapter).listeners) {
                Message.obtain(BaseMessageAdapter.handler, new NotifySuccessTask(this, l)).sendToTarget();
            }
        }
    }
}
