/* Stand-in for the Easemob chat 2.x EMChatManager (library not served): a plain local stand-in of the chat
   service. Login and send succeed locally and answer through their callbacks; listeners are kept in lists
   (no server, so nothing fires them). */
package com.easemob.chat;

import com.easemob.EMCallBack;
import com.easemob.EMConnectionListener;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;

import java.util.ArrayList;
import java.util.List;

public class EMChatManager {
    private static final EMChatManager instance = new EMChatManager();

    private EMChatOptions chatOptions = new EMChatOptions();
    private final List<EMConnectionListener> connectionListeners = new ArrayList<EMConnectionListener>();
    private final List<EMEventListener> eventListeners = new ArrayList<EMEventListener>();
    /** The signed-in user, sender of the messages created while signed in. */
    String currentUser;

    public static EMChatManager getInstance() {
        return instance;
    }

    public EMChatOptions getChatOptions() {
        return chatOptions;
    }

    public void setChatOptions(EMChatOptions options) {
        chatOptions = options;
    }

    public synchronized void addConnectionListener(EMConnectionListener listener) {
        connectionListeners.add(listener);
    }

    public synchronized void registerEventListener(EMEventListener listener, EMNotifierEvent.Event[] events) {
        eventListeners.add(listener);
    }

    public void sendMessage(EMMessage message, EMCallBack callback) {
        message.status = EMMessage.Status.SUCCESS;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public void login(String username, String password, EMCallBack callback) {
        currentUser = username;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public void logout() {
        currentUser = null;
    }

    public void logout(EMCallBack callback) {
        logout();
        if (callback != null) {
            callback.onSuccess();
        }
    }
}
