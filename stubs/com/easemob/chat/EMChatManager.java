/* Stand-in for the Easemob chat 2.x EMChatManager (library not served): a plain local stand-in of the chat
   service. Login succeeds locally and send succeeds while someone is signed in, both answering through their callbacks; a login connects, so the
   connection listeners hear onConnected; the event listeners are kept (no server, so nothing fires them).
   downloadFile fetches a url over HTTP on a background thread. */
package com.easemob.chat;

import com.easemob.EMCallBack;
import com.easemob.EMConnectionListener;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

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

    synchronized void dropListeners() {
        connectionListeners.clear();
        eventListeners.clear();
    }

    /** Sends as the signed-in user; with nobody signed in the service refuses the message. */
    public void sendMessage(EMMessage message, EMCallBack callback) {
        boolean sent = currentUser != null;
        message.status = sent ? EMMessage.Status.SUCCESS : EMMessage.Status.FAIL;
        if (callback != null && sent) {
            callback.onSuccess();
        } else if (callback != null) {
            callback.onError(-1, "not logged in");
        }
    }

    public void login(String username, String password, EMCallBack callback) {
        currentUser = username;
        if (callback != null) {
            callback.onSuccess();
        }
        for (EMConnectionListener listener : new ArrayList<EMConnectionListener>(connectionListeners)) {
            listener.onConnected();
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

    /** Writes remoteUrl to localFilePath on a new thread; the callback answers on that thread. */
    public void downloadFile(String remoteUrl, String localFilePath, Map<String, String> headers, EMCallBack callback) {
        new Thread(() -> {
            File file = new File(localFilePath);
            file.getParentFile().mkdirs();
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(remoteUrl).openConnection();
                if (headers != null) {
                    for (Map.Entry<String, String> h : headers.entrySet()) {
                        conn.setRequestProperty(h.getKey(), h.getValue());
                    }
                }
                if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    callback.onError(conn.getResponseCode(), conn.getResponseMessage());
                    return;
                }
                long total = conn.getContentLengthLong(), done = 0;
                try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                        done += n;
                        if (total > 0) {
                            callback.onProgress((int) (done * 100 / total), null);
                        }
                    }
                }
                callback.onSuccess();
            } catch (Exception e) {
                callback.onError(-1, e.getMessage());
            }
        }, "EMDownload").start();
    }
}
