/*
 * Application singleton that ties together the chat connection, the user session and user-facing
 * notices. onCreate stores the instance, creates the handler and notification helper, and
 * registers this object with ChatManager for connection events and with a MessageAdapter for
 * message events. Connection changes toggle resumed and post toasts. Once connected in the
 * foreground, startPolling asks ConsultApi for a same-device check, and the answer arrives in
 * onCode. Code 0 from that check and onKicked both reset the session: through MainActivity when it
 * exists, otherwise through logout, which clears stored user data and notifies SessionListeners on
 * the handler.
 */
package com.valtatia.customer.application;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Handler;

import com.valtatia.customer.activity.BaseActivity;
import com.valtatia.customer.activity.GestureVerifyActivity;
import com.valtatia.customer.activity.LoginActivity;
import com.valtatia.customer.activity.MainActivity;
import com.valtatia.customer.api.ApiRequestFactory;
import com.valtatia.customer.api.ApiRequestSender;
import com.valtatia.customer.entity.MessageCmdV3Entity;
import com.valtatia.customer.entity.MessageV3Entity;
import com.valtatia.customer.chat.ChatListener;
import com.valtatia.customer.chat.ChatManager;
import com.valtatia.customer.chat.ConnectionStateListener;
import com.valtatia.customer.chat.LoginCallback;
import com.valtatia.customer.chat.MessageAdapter;
import com.valtatia.customer.chat.NotificationHelper;
import com.valtatia.customer.preference.PreferenceStore;
import com.valtatia.customer.remote.CodeCallback;
import com.valtatia.customer.remote.ConsultApi;
import com.valtatia.customer.util.AppLog;
import com.valtatia.customer.util.GestureUtil;
import com.valtatia.customer.util.GlobalState;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class UserApplication extends BaseApplication implements CodeCallback, ChatListener,
        ConnectionStateListener {

    /**
     * Counter behind nextId; starts at 1.
     */
    private static long sequence = 1;
    /**
     * Set by onConnected and cleared by onNetworkLost; startPolling does nothing while it is
     * false.
     */
    private boolean resumed = false;
    NotificationHelper imManager;
    /**
     * Assigned in onCreate; getInstance returns null before that.
     */
    static UserApplication instance;
    /**
     * Created in onCreate; every runnable this class posts runs on the thread that created it.
     */
    private Handler handler;
    private ArrayList<SessionListener> sessionListeners = new ArrayList<SessionListener>();

    /**
     * Registered for ACTION_SCREEN_OFF in onCreate.
     */
    private BroadcastReceiver screenOffReceiver = new ScreenOffReceiver(this);

    boolean locked = false;

    public static UserApplication getInstance() {
        return instance;
    }

    /**
     * Returns 1, 2, 3, and so on. When the counter reaches Long.MAX_VALUE it is reset to 1 instead
     * of being returned, so ids stay positive. The method is synchronized on the class because the
     * counter is static.
     */
    public static synchronized long nextId() {
        if (sequence == Long.MAX_VALUE) {
            sequence = 1;
        }
        return sequence++;
    }

    private void registerScreenOffReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        registerReceiver(screenOffReceiver, filter);
    }

    /**
     * The callback of checkSameEquipment in startPolling. Only code 0 is handled: if an activity
     * is on the stack, the session is reset (through MainActivity if it exists, else through
     * logout), then the login screen is started from that activity. Any other code, or an empty
     * stack, does nothing.
     */
    @Override
    public void onCode(int code) {
        switch (code) {
            case 0: {
                BaseActivity activity = getTopActivity();
                if (null != activity) {
                    if (MainActivity.instance != null) {
                        MainActivity.instance.refreshSession();
                    } else {
                        logout();
                    }

                    LoginActivity.start(activity, true);
                }
            }
            break;
        }
    }

    /**
     * Ignores null and duplicates. It locks the list because logout iterates it.
     */
    public void addSessionListener(SessionListener listener) {
        if (listener != null) {
            synchronized (sessionListeners) {
                if (!sessionListeners.contains(listener)) {
                    sessionListeners.add(listener);
                }
            }
        }
    }

    public void onCmdMessage(MessageCmdV3Entity cmdMessage) {

    }

    public void onMessage(MessageV3Entity message) {

    }

    /**
     * Casts to MessageV3Entity, so the adapter must deliver that type or a ClassCastException
     * follows.
     */
    @Override
    public void onMessageAdded(Object entity) {
        MessageV3Entity message = (MessageV3Entity)entity;
        handleNetworkMessage(message);
    }

    public void loginChat(String username, LoginCallback callback) {
        ChatManager.getInstance().login(username, "CHAT_PASSWORD", callback);
    }

    /**
     * Counts loaded messages as unread only while the app is not in the foreground.
     */
    @Override
    public void onMessagesLoaded(List list) {
        if(!GestureUtil.isForeground(this)) {
            imManager.addUnread(list.size());
        }
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    /**
     * A forced update was declined (UpdateCancelListener): the app closes.
     */
    public void onUpdateCanceled() {
        finishAllActivities();
    }

    /**
     * Locks the same list as addSessionListener and logout; null is ignored.
     */
    public void removeSessionListener(SessionListener listener) {
        if (listener != null) {
            synchronized (this.sessionListeners) {
                this.sessionListeners.remove(listener);
            }
        }
    }

    public void onEntityAcked(MessageV3Entity entity) {

    }

    @Override
    public void onCmdReceived(Object obj) {
        onCmdMessage((MessageCmdV3Entity)obj);
    }

    /**
     * In the background this posts a new-message notification; in the foreground it only vibrates.
     */
    public void handleNetworkMessage(MessageV3Entity message) {
        if(!GestureUtil.isForeground(this)) {
            imManager.notifyNewMessage();
        } else {
            imManager.vibrate();
        }
    }

    @Override
    public void onMessageSent(Object obj) {
        onEntityAcked((MessageV3Entity)obj);
    }

    @Override
    public void onMessageChanged(Object obj) {
        onMessage((MessageV3Entity)obj);
    }

    public Handler getHandler() {
        return handler;
    }

    public void resetChat() {
        imManager.clearNotifications();
        imManager.resetUnread();
    }

    /**
     * Sends the server logout, logs out of chat, and resets the stored user id to -1, the phone to
     * null and removes HX_userid. It then posts one ListenerNotifier per listener, so the
     * listeners run after this method returns.
     */
    public void logout(){
        ApiRequestSender.getInstance().send(ApiRequestFactory.getInstance()
                        .logout(GlobalState.getUserPhone()),
                new SessionCallback(this));

        ChatManager.getInstance().logout(null);

        SharedPreferences.Editor editor = PreferenceStore.getInstance(this).getPreferences().edit();
        editor.putInt("userid", -1);
        editor.putString("userphone", null);
        editor.remove("HX_userid");
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        editor.apply();

        // The loop leaves through return inside the synchronized block once the iterator is
        // drained. Posting, instead of calling listeners directly, keeps listener code out of this
        // lock and out of the iteration.
        synchronized(sessionListeners) {
            Iterator iterator = sessionListeners.iterator();
            while(true){
                if(!iterator.hasNext()){
                    return;
                }
                SessionListener sessionListener = (SessionListener)iterator.next();
                handler.post(new ListenerNotifier(this, sessionListener));
            }
        }
    }

    /**
     * Same session reset as onCode 0, then a relogon dialog: shown at once in the foreground, or
     * after notifyDefault otherwise.
     */
    @Override
    public void onKicked() {
        if (MainActivity.instance != null) {
            MainActivity.instance.refreshSession();
        } else {
            logout();
        }

        if (GestureUtil.isForeground(instance)) {
            handler.post(new ShowActivityRunnable(this));
        } else {
            handler.post(new RefreshActivityRunnable(this));
        }
    }

    /**
     * Marks the connection usable. For a logged-in user (id not -1) in the foreground, it shows
     * the connected toast and may start polling.
     */
    @Override
    public void onConnected() {
        resumed = true;
        if (GlobalState.getUserId() != -1 && GestureUtil.isForeground(instance)) {
            handler.post(new ShowFirstToastRunnable(this));

            // Polling is skipped while the gesture lock screen is on top
            BaseActivity activity = null;
            // Starts true, so if getTopActivity throws, polling is skipped as well.
            boolean flag = true;
            try {
                activity = getTopActivity();
                if(null == activity || !(activity instanceof GestureVerifyActivity)){
                    flag = false;
                }else{
                    flag = true;
                }
            }catch (Exception e) {
                AppLog.error(e);
            }

            if (!flag) {
                startPolling();
            }
        }
    }

    @Override
    public void onNetworkLost() {
        resumed = false;
        if (GestureUtil.isForeground(instance)) {
            handler.post(new ShowSecondToastRunnable(this));
        }
    }

    public boolean isLocked() {
        return locked;
    }

    /**
     * Does nothing unless connected (resumed) and logged in (id not -1); the check's answer comes
     * back through onCode.
     */
    public void startPolling() {
        int uid = GlobalState.getUserId();
        if((resumed) && (uid != -1)) {
            ConsultApi.getInstance().checkSameEquipment(uid, this);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // instance, handler and imManager are set before the chat wiring below, because the
        // listener methods registered there use all three.
        instance = this;
        handler = new Handler();

        imManager = new NotificationHelper(this);
        MessageAdapter adapter = new MessageAdapter();
        ChatManager.getInstance().setMessageListener(adapter);
        ChatManager.getInstance().init((BaseApplication) this);
        ChatManager.getInstance().setConnectionListener(this);
        // Registers this object as an observer of the adapter that was just installed as
        // ChatManager's message listener.
        adapter.addObserver(this);

        registerScreenOffReceiver();
    }
}
