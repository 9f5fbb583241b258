/*
 * Bridges the chat SDK's EMMessage objects and an app-defined message type Msg and command type
 * Cmd. Subclasses supply conversion, storage and send callbacks, while this base class fixes the
 * order of each flow. Outgoing messages are built, stored, then handed to ChatManager. Incoming,
 * read and acked events are converted and stored, and then each registered ChatListener is told
 * through a task posted to the shared application Handler. Both lists are guarded by locking on
 * the list objects themselves, so registration can happen from any thread.
 */
package com.valtatia.customer.chat;

import android.os.Handler;
import android.os.Message;

import com.easemob.EMCallBack;
import com.easemob.chat.EMMessage;
import com.valtatia.customer.application.UserApplication;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseMessageAdapter<Msg, Cmd> {
    /**
     * Fetched once when the class loads, so UserApplication must already exist by then. Every
     * notification task below is queued on it, so listener callbacks run on its thread, not on the
     * thread that called an on... method.
     */
    protected static Handler handler = UserApplication.getInstance().getHandler();

    /**
     * Iterated under its own lock while tasks are posted, but the tasks run later. An observer
     * removed after posting can still get that one callback.
     */
    private ArrayList<ChatListener<Msg, Cmd>> observers;
    /**
     * Protected so subclasses can reach it; lock on this list for any access, as the methods here
     * do.
     */
    protected ArrayList<MessageSendProgressListener<Msg, Cmd>> listeners;

    public BaseMessageAdapter() {
        observers = new ArrayList<ChatListener<Msg, Cmd>>();
        listeners = new ArrayList<MessageSendProgressListener<Msg, Cmd>>();
    }

    private final boolean hasNoObservers() {
        synchronized (observers) {
            return observers.isEmpty();
        }
    }

    public abstract EMCallBack createCallback(Msg msg, EMMessage hxMsg);

    public abstract EMMessage createMessage(Msg msg, String targetId);

    public abstract Msg toMsg(EMMessage hxMsg);

    public abstract void handleCmd(Cmd cmd);

    public final void addListener(MessageSendProgressListener<Msg, Cmd> listener) {
        synchronized (this.listeners) {
            this.listeners.add(listener);
        }
    }

    public final void addObserver(ChatListener<Msg, Cmd> observer) {
        synchronized (this.observers) {
            this.observers.add(observer);
        }
    }

    public abstract void storeMsg(Msg msg, boolean update);

    /**
     * Converts and stores every message before notifying anyone, then gives all observers the same
     * list instance. There is no empty-observer check here, so an empty input still posts an empty
     * list to each observer.
     */
    public void dispatchMessages(List<EMMessage> hxMsgs) {
        ArrayList<Msg> list = new ArrayList<Msg>();
        Msg msg;
        for (EMMessage hxMsg : hxMsgs) {
            msg = toMsg(hxMsg);
            storeMsg(msg, false);
            list.add(msg);
        }

        synchronized (observers) {
            for (ChatListener<Msg, Cmd> listener : observers) {
                Message.obtain(handler, new NotifyMessagesLoadedTask(this, listener, list)).sendToTarget();
            }
        }
    }

    protected final boolean hasNoListeners() {
        synchronized (this.listeners) {
            return this.listeners.isEmpty();
        }
    }

    public abstract EMCallBack createCmdCallback(Cmd cmd, EMMessage hxMsg);

    public abstract EMMessage createCmdMessage(Cmd cmd, String targetId);

    public abstract Cmd toCmd(EMMessage hxMsg);

    public final void removeListener(MessageSendProgressListener<Msg, Cmd> listener) {
        synchronized (this.listeners) {
            this.listeners.remove(listener);
        }
    }

    public final void removeObserver(ChatListener<Msg, Cmd> observer) {
        synchronized (this.observers) {
            this.observers.remove(observer);
        }
    }

    public abstract Msg parseReceivedMsg(EMMessage hxMsg);

    /**
     * The message is stored with update=false before it is sent, so it is already in storage when
     * the callback from createCallback reports on it. sendCmd stores nothing.
     */
    public final void sendMsg(Msg msg, String targetId) {
        EMMessage hxMsg = createMessage(msg, targetId);
        storeMsg(msg, false);
        EMCallBack cb = createCallback(msg, hxMsg);
        ChatManager.getInstance().sendMessage(hxMsg, cb);
    }

    public abstract Msg parseSentMsg(EMMessage hxMsg);

    public final void sendCmd(Cmd cmd, String targetId) {
        EMMessage hxMsg = createCmdMessage(cmd, targetId);
        EMCallBack cb = createCmdCallback(cmd, hxMsg);
        ChatManager.getInstance().sendMessage(hxMsg, cb);
    }

    /**
     * All four on... handlers share this shape: convert, then persist or apply, then return early
     * if nobody is observing, otherwise post one task per observer.
     */
    public final void onMessageReceived(EMMessage hxMsg) {
        Msg msg = toMsg(hxMsg);
        storeMsg(msg, false);

        if (hasNoObservers()) {
            return;
        }

        synchronized (observers) {
            for (ChatListener<Msg, Cmd> listener : observers) {
                Message.obtain(handler, new NotifyMessageAddedTask(this, listener, msg)).sendToTarget();
            }
        }
    }

    public final void onCommandReceived(EMMessage hxMsg) {
        Cmd cmd = toCmd(hxMsg);
        handleCmd(cmd);

        if (hasNoObservers()) {
            return;
        }

        synchronized (observers) {
            for (ChatListener<Msg, Cmd> listener : observers) {
                Message.obtain(handler, new NotifyCmdReceivedTask(this, listener, cmd)).sendToTarget();
            }
        }
    }

    /**
     * Read and ack events go through parseReceivedMsg or parseSentMsg rather than toMsg, and call
     * storeMsg with update=true. Observers then get a changed or sent notice instead of an added
     * one.
     */
    public final void onMessageRead(EMMessage hxMsg) {
        Msg msg = this.parseReceivedMsg(hxMsg);
        this.storeMsg(msg, true);

        if (hasNoObservers()) {
            return;
        }

        synchronized (observers) {
            for (ChatListener<Msg, Cmd> listener : observers) {
                Message.obtain(handler, new NotifyMessageChangedTask(this, listener, msg)).sendToTarget();
            }
        }
    }

    public final void onMessageAcked(EMMessage hxMsg) {
        Msg msg = this.parseSentMsg(hxMsg);
        this.storeMsg(msg, true);

        if (hasNoObservers()) {
            return;
        }

        synchronized (observers) {
            for (ChatListener<Msg, Cmd> listener : observers) {
                Message.obtain(handler, new NotifyMessageSentTask(this, listener, msg)).sendToTarget();
            }
        }
    }
}
