/*
 * Wraps the Easemob chat SDK for the app. init configures SDK options and registers this object
 * for SDK events and a ConnectionStateAdapter for connection changes, but only in the process
 * named after the package. onEvent casts each event's payload and hands new, offline, command and
 * acknowledgement messages to the BaseMessageAdapter stored by setMessageListener;
 * changed-message, logout and conversation-list events are only logged. login and logout wrap the
 * caller's LoginCallback in SDK callback adapters. ConnectionStateAdapter reads and writes the
 * package-visible fields appContext, connectionListener and kicked.
 */
package com.valtatia.customer.chat;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;

import com.easemob.EMCallBack;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatConfig;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMChatOptions;
import com.easemob.chat.EMMessage;
import com.valtatia.customer.application.BaseApplication;
import com.valtatia.customer.util.AppLog;

import java.util.Iterator;
import java.util.List;

/**
 * Lazily created singleton that routes SDK events to the adapter set with setMessageListener.
 */
public class ChatManager implements EMEventListener {

	/**
	 * Set by init. getProcessNameByPid and the network check in ConnectionStateAdapter both read
	 * it, so both need init to have run first.
	 */
	BaseApplication appContext;
	private BaseMessageAdapter messageListener;
	/**
	 * May stay null; ConnectionStateAdapter checks for null before every call on it.
	 */
	ConnectionStateListener connectionListener;
	private static ChatManager instance = null;
	/**
	 * Set to true by ConnectionStateAdapter when a disconnect reports error -1023 or -1014.
	 */
	boolean kicked = false;

	/**
	 * Creates the instance on the first call; later calls return the same object, whose fields
	 * init and the setters fill in.
	 */
	public static ChatManager getInstance() {
		if (instance == null) {
			instance = new ChatManager();
		}
		return instance;
	}

	/**
	 * 根据pid获取进程name
	 */
	private String getProcessNameByPid(int pid) {
		ActivityManager am = (ActivityManager) appContext
				.getSystemService(Context.ACTIVITY_SERVICE);
		// Walks the running app processes and returns the name of the one whose pid matches, or
		// null when none matches.
		Iterator<ActivityManager.RunningAppProcessInfo> iterator = am.getRunningAppProcesses().iterator();
		PackageManager pm = appContext.getPackageManager();
		while (iterator.hasNext()) {
			ActivityManager.RunningAppProcessInfo processInfo = iterator.next();
			// If the package lookup throws for the matching process, the loop moves on and the
			// method ends up returning null, which makes init skip SDK setup.
			try {
				if (processInfo.pid == pid) {
					ApplicationInfo applicationInfo = pm.getApplicationInfo(processInfo.processName,
							PackageManager.GET_META_DATA);
					pm.getApplicationLabel(applicationInfo);
					return processInfo.processName;
				}
			} catch (Exception e) {
			}
		}
		return null;
	}

	/**
	 * Every dispatch throws MissingAdapterException when setMessageListener has not run, so
	 * setMessageListener must come before any SDK event. Delivery acks go to onMessageRead and
	 * read acks to onMessageAcked.
	 */
	private void dispatchDeliveryAck(EMMessage message) {
		if (messageListener == null) {
			throw new MissingAdapterException();
		}
		messageListener.onMessageRead(message);
	}

	/**
	 * The whole offline batch reaches the adapter in one dispatchMessages call, unlike the
	 * single-message dispatches.
	 */
	private void dispatchOfflineMessages(List<EMMessage> message) {
		if (messageListener == null) {
			throw new MissingAdapterException();
		}
		messageListener.dispatchMessages(message);
	}

	private void dispatchReadAck(EMMessage message) {
		if (messageListener == null) {
			throw new MissingAdapterException();
		}
		messageListener.onMessageAcked(message);
	}

	private void dispatchCmdMessage(EMMessage message) {
		if (messageListener == null) {
			throw new MissingAdapterException();
		}
		messageListener.onCommandReceived(message);
	}

	private void dispatchNewMessage(EMMessage message) {
		if (messageListener == null) {
			throw new MissingAdapterException();
		}
		messageListener.onMessageReceived(message);
	}

	/**
	 * The SDK does the sending; cb receives its progress and result for this message.
	 */
	public void sendMessage(EMMessage message, EMCallBack cb) {
		EMChatManager.getInstance().sendMessage(message, cb);
	}

	public void init(BaseApplication application) {
		// Stored before the process check because getProcessNameByPid needs it.
		appContext = application;
		// A process whose name differs from the package name, such as a separate service process,
		// returns here without touching the SDK. A null name also returns.
		final String processAppName = getProcessNameByPid(android.os.Process.myPid());
		// 只在主进程中初始化SDK
		if (processAppName == null ||
				!processAppName.equalsIgnoreCase(appContext.getPackageName())) {
			return;
		}

		// 初始化环信SDK
		EMChat.getInstance().init(application);
		// Production environment, SDK debug logging off, and automatic login switched on.
		EMChat.getInstance().setEnv(EMChatConfig.EMEnvMode.EMProductMode);
		EMChat.getInstance().setDebugMode(false);

		EMChat.getInstance().setAutoLogin(true);
		// 设置sdk的一些参数
		EMChatOptions options = EMChatManager.getInstance().getChatOptions();
		options.setAcceptInvitationAlways(true);
		options.setAudioFileWithExt(false);
		// Automatic conversation loading is off and the preload count is 1; the history a
		// QuestionChatSession shows is read from UserManager, not from the SDK.
		options.setAutoConversatonsLoaded(false);
		options.setDeleteMessagesAsExitGroup(false);
		options.setNumberOfMessagesLoaded(1);
		// Read, delivery and server acknowledgements are all requested; read and delivery acks
		// come back as EventReadAck and EventDeliveryAck, both registered below.
		options.setRequireAck(true);
		options.setRequireDeliveryAck(true);
		options.setShowNotificationInBackgroud(false);
		options.setRequireServerAck(true);
		options.setUseEncryption(false);
		options.setUseRoster(false);
		// VoicePlayer reads this flag to choose loudspeaker or earpiece output.
		options.setUseSpeaker(true);

		EMChatManager.getInstance().setChatOptions(options);
		// Connection changes go through ConnectionStateAdapter, which forwards them to
		// connectionListener.
		EMChatManager.getInstance().addConnectionListener(new ConnectionStateAdapter(this));
		// Only the events listed here reach onEvent.
		EMChatManager.getInstance().registerEventListener(this,
				new EMNotifierEvent.Event[]{
						EMNotifierEvent.Event.EventNewMessage,
						EMNotifierEvent.Event.EventNewCMDMessage,
						EMNotifierEvent.Event.EventReadAck,
						EMNotifierEvent.Event.EventDeliveryAck,
						EMNotifierEvent.Event.EventOfflineMessage,
						EMNotifierEvent.Event.EventConversationListChanged,
						EMNotifierEvent.Event.EventMessageChanged,
						EMNotifierEvent.Event.EventLogout
				});
		// Called last, once the options and both listeners are in place.
		EMChat.getInstance().setAppInited();
		AppLog.info("HXManager", "环信初始化完毕");

	}

	/**
	 * Replaces any earlier adapter. Passing null makes every later dispatched event throw
	 * MissingAdapterException.
	 */
	public void setMessageListener(BaseMessageAdapter adapter) {
		messageListener = adapter;
	}

	/**
	 * The SDK reports the outcome to callback through LogoutCallbackAdapter.
	 */
	public void logout(@NonNull LoginCallback callback) {
		EMChatManager.getInstance().logout(new LogoutCallbackAdapter(this, callback));
	}

	public void setConnectionListener(ConnectionStateListener connectionListener) {
		this.connectionListener = connectionListener;
	}

	/**
	 * hxId and password go to the SDK unchanged. Success, progress and error reach callback
	 * through LoginCallbackAdapter, and the SDK's numeric error code is dropped on the way.
	 */
	public void login(@NonNull String hxId, @NonNull String password, @NonNull LoginCallback callback) {
		EMChatManager.getInstance().login(hxId, password, new LoginCallbackAdapter(this, callback));
	}

	public BaseMessageAdapter getMessageListener() {
		return messageListener;
	}


	@Override
	public void onEvent(EMNotifierEvent event) {
		// Each payload is cast to the type its event carries: a List of EMMessage for offline
		// messages and a single EMMessage for the other dispatched events.
		switch (event.getEvent()) {
			case EventNewMessage:
				AppLog.info("HXManager", "EventNewMessage-" + event.getData());
				EMMessage message1 = (EMMessage) event.getData();
				dispatchNewMessage(message1);
				break;
			case EventOfflineMessage:
				AppLog.info("HXManager", "EventOfflineMessage-" + event.getData());
				List<EMMessage> multiMessages = (List<EMMessage>) event.getData();
				dispatchOfflineMessages(multiMessages);
				break;
			case EventReadAck:
				AppLog.info("HXManager", "EventReadAck-" + event.getData());
				EMMessage message3 = (EMMessage) event.getData();
				dispatchReadAck(message3);
				break;
			case EventDeliveryAck:
				AppLog.info("HXManager", "EventDeliveryAck-" + event.getData());
				EMMessage message4 = (EMMessage) event.getData();
				dispatchDeliveryAck(message4);
				break;
			case EventNewCMDMessage:
				AppLog.info("HXManager", "EventNewCMDMessage-" + event.getData());
				EMMessage cmdMessage = (EMMessage) event.getData();
				dispatchCmdMessage(cmdMessage);
				break;
			// These three events are logged and go no further.
			case EventMessageChanged:
				AppLog.info("HXManager", "EventMessageChanged-" + event.getData());
				break;
			case EventLogout:
				AppLog.info("HXManager", "EventLogout-" + event.getData());
				break;
			case EventConversationListChanged:
				AppLog.info("HXManager", "EventConversationListChanged-" + event.getData());
				break;
		}
	}
}
