/*
 * Application singleton that starts the chat SDK helper, watches network and screen-off
 * broadcasts, and handles forced logout from the chat server. onCreate stores the instance and
 * initializes hxSDKHelper. It then registers mReceiver, a chat connection listener and a
 * screen-off receiver. Network changes flow from mReceiver into connection() or disconnection(),
 * which update isConnection and show toasts in the foreground. On reconnect, connection() may call
 * verifyEquipment, whose answer returns through isSame and can log the user out and open
 * LoginActivity. The flags isConflict, isConnection and isScreenOff are shared state that other
 * screens read through the getters.
 */
package com.easemob.chatuidemo;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.easemob.EMConnectionListener;
import com.easemob.applib.model.DefaultHXSDKModel;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMChatOptions;
import com.easemob.util.EasyUtils;
import com.valtatia.customer.base.BaseApplication;
import com.valtatia.customer.activity.GestureVerifyActivity;
import com.valtatia.customer.activity.LoginActivity;
import com.valtatia.customer.activity.MainActivity;
import com.valtatia.customer.manager.ConfigManager;
import com.valtatia.customer.manager.EquipmentListener;
import com.valtatia.customer.prefs.PrefsStore;
import com.valtatia.customer.util.AppLogger;
import com.valtatia.customer.util.ToastUtil;
import com.valtatia.customer.util.UserSession;
import com.valtatia.customer.service.HXService;
import com.valtatia.customer.widget.ConfirmDialog;

public class HXApplication extends BaseApplication implements
		EquipmentListener {

	private static final String TAG = "HXApplication";

	/**
	 * Set in onCreate before any receiver or listener is registered, so code such as isSame that
	 * builds intents from instance finds it non-null.
	 */
	private static HXApplication instance = null;

	/**
	 * Created when the class loads and initialized in onCreate; setIsNotify and isNotify read and
	 * write its model.
	 */
	public static DemoHXSDKHelper hxSDKHelper = new DemoHXSDKHelper();

	ConnectivityManager connectivityManager;

	/**
	 * Set when the chat server disconnects with code -1014, and cleared only through setConflict.
	 */
	boolean isConflict = false;	
	/**
	 * Starts true and then follows mReceiver's reports; verifyEquipment does nothing while it is
	 * false.
	 */
	private boolean isConnection = true;
	/**
	 * Guards unregister so unregisterReceiver runs only for a registered receiver, since Android
	 * throws when unregistering one that is not registered.
	 */
	private boolean isListenConnection = false;
	/**
	 * Set by the screen-off receiver; only setScreenOff clears it.
	 */
	boolean isScreenOff = false;
	/**
	 * A fixed id, so each showNotify call replaces the earlier notification instead of adding
	 * another.
	 */
	public final static int notifyId = 999898;

	public HXApplication() {
	}

	// 网络恢复后，若不在手势验证界面则重新校验设备
	final void connection() {
		AppLogger.debug(TAG, "连接恢复");
		isConnection = true;
		if (EasyUtils.isAppRunningForeground(this))
			ToastUtil.show(this, 2131231089);

		// The last entry of unDestroyActivityList is taken as the current screen. The check needs
		// the list to be non-empty, that screen not to be GestureVerifyActivity, and the app to be
		// in the foreground, so network returning during gesture verification or in the background
		// starts no check.
		if (unDestroyActivityList.size() > 0
				&& !(unDestroyActivityList
				.get(unDestroyActivityList.size() - 1) instanceof GestureVerifyActivity) && EasyUtils.isAppRunningForeground(this))
			verifyEquipment();
	}

	/**
	 * The status argument is not read; mReceiver passes 0.
	 */
	final void disconnection(int status) {
		AppLogger.debug(TAG, "断网了");
		isConnection = false;
		if (EasyUtils.isAppRunningForeground(this))
			ToastUtil.show(this, 2131231090);
	}

	public static HXApplication getInstance() {
		return instance;
	}
	
	/**
	 * connectivityManager is assigned before mReceiver is registered because onReceive reads it.
	 * The chat connection listener is added separately and reacts only to error code -1014.
	 */
	private void setConnectionListener() {
		connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		IntentFilter filter = new IntentFilter();
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		registerReceiver(mReceiver, filter);
		isListenConnection = true;
		
		EMConnectionListener connectionListener = new EMConnectionListener() {

			@Override
			public void onDisconnected(int errorCode) {
				// 显示帐号在别处登录的dialog
				if (errorCode == -1014) {
					AppLogger.debug(TAG, "被踢下线了");
					// When MainActivity.instance exists, its logout is used; otherwise this
					// class's logout ends the chat session and clears the stored credentials.
					if (MainActivity.instance != null) {
						MainActivity.instance.logout();
					} else {
						logout();
					}
					isConflict = true;
					// In the foreground, the conflict dialog appears over the last tracked
					// activity; in the background, a notification that leads to LoginActivity is
					// posted instead.
					if (EasyUtils.isAppRunningForeground(HXApplication.this)) {
						AppLogger.log("showConflictDialog");
						Activity activity = (Activity) unDestroyActivityList
								.get(unDestroyActivityList.size() - 1);
						showConflictDialog(activity);
					} else{
						AppLogger.log("showNotify");
						showNotify();
					}
				}
			}

			@Override
			public void onConnected() {

			}
		};

		
		EMChatManager.getInstance().addConnectionListener(connectionListener);
	}
	/**
	 * Only records screen-off; nothing here reacts to screen-on, so callers reset the flag with
	 * setScreenOff.
	 */
	private BroadcastReceiver screenBroadcastreceiver = new BroadcastReceiver(){
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			AppLogger.log("锁屏广播来了!");
			if (Intent.ACTION_SCREEN_OFF.equals(action)) {
				isScreenOff = true;
			}
		}
    };
    
	private void startScreenBroadcastReceiver(){
		IntentFilter screenIntentFilter = new IntentFilter();
		screenIntentFilter.addAction(Intent.ACTION_SCREEN_OFF);
		registerReceiver(screenBroadcastreceiver, screenIntentFilter);
	}
	
	private BroadcastReceiver mReceiver = new BroadcastReceiver() {
		boolean isFirst = true;

		@Override
		public void onReceive(Context context, Intent intent) {
			// CONNECTIVITY_ACTION is a sticky broadcast, so registering delivers the current state
			// at once; isFirst drops that first delivery so that startup neither toasts nor
			// re-verifies.
			if (isFirst) {
				isFirst = false;
			} else {
				if (intent.getAction().equals(
						ConnectivityManager.CONNECTIVITY_ACTION)) {
					AppLogger.debug(TAG, "网络状态已经改变");
					NetworkInfo info = connectivityManager
							.getActiveNetworkInfo();
					// A missing active network, or one that is not available, counts as
					// disconnected.
					if (info != null && info.isAvailable()) {
						String name = info.getTypeName();
						AppLogger.debug(TAG, "当前网络名称：" + name);
						connection();
					} else {
						disconnection(0);
						AppLogger.debug(TAG, "没有可用网络");
					}
				}
			}
		}
	};
	
	private void unregister() {
		if (isListenConnection) {
			unregisterReceiver(mReceiver);
			isListenConnection = false;
		}
	}

	public boolean isConflict() {
		return isConflict;
	}

	public boolean isConnection() {
		return isConnection;
	}

	public boolean isNotify() {
		return hxSDKHelper.getModel().getSettingMsgNotifyInBack();
	}

	@Override
	public void isSame(int status) {
		// Result callback of ConfigManager.checkEquipment. Only status 0 acts, and not when no
		// activity is tracked, because the last entry is needed to start LoginActivity.
		if (status == 0) {
			if (unDestroyActivityList.size() == 0)
				return;

			if (MainActivity.instance != null) {
				MainActivity.instance.logout();
			} else {
				// Without MainActivity, HXService is also stopped here.
				logout();
				stopService(new Intent(instance, HXService.class));
			}
			Activity activity = (Activity) unDestroyActivityList
					.get(unDestroyActivityList.size() - 1);
			Intent intent = new Intent(instance, LoginActivity.class);
			// LoginActivity receives an empty "logout" extra, the same marker that the conflict
			// dialog and the notification send.
			intent.putExtra("logout", "");
			activity.startActivity(intent);
		}
	}

	public boolean isScreenOff(){
		return isScreenOff;
	}

	/**
	 * Ends the chat session, then resets stored user data: userid becomes -1, userphone becomes
	 * null and the chat login pair is removed; commit writes synchronously before returning.
	 */
	public void logout() {
		EMChatManager.getInstance().logout();
		SharedPreferences.Editor editor = PrefsStore.getInstance(this).getPreferences()
				.edit();
		editor.putInt("userid", -1);
		editor.putString("userphone", null);
		editor.remove("HX_userid");
		editor.remove("HX_password");
		editor.commit();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// instance and the SDK helper are set up before the receivers and the listener are
		// registered, because those callbacks can fire right after registration and use them.
		instance = this;
		hxSDKHelper.onInit(this);
		setConnectionListener();
		startScreenBroadcastReceiver();
	}

	public void setConflict(boolean isConflict) {
		this.isConflict = isConflict;
	}

	/**
	 * 设置通知提示开关
	 */
	public void setIsNotify(boolean notify) {
		if (notify) {
			AppLogger.log("通知开启");
		} else {
			AppLogger.log("通知关闭");
		}
		// One flag drives notification, sound and vibration, both in the helper's stored model and
		// in the SDK chat options; setChatOptions applies the changed options.
		DefaultHXSDKModel model = hxSDKHelper.getModel();
		model.setSettingMsgNotification(notify);
		model.setSettingMsgSound(notify);
		model.setSettingMsgVibrate(notify);
		EMChatOptions options = EMChatManager.getInstance().getChatOptions();
		options.setNotifyBySoundAndVibrate(notify);
		options.setNoticeBySound(notify);
		options.setNoticedByVibrate(notify);
		EMChatManager.getInstance().setChatOptions(options);
	}

	public void setScreenOff(boolean isScreenOff){
		this.isScreenOff = isScreenOff;
	}

	 public void showConflictDialog(final Activity activity) {
		try {
			// Dialog work is posted to the activity's UI thread so the caller can run on any
			// thread; any exception is logged rather than thrown.
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					final ConfirmDialog dialog = new ConfirmDialog(activity);
					dialog.setTitle(getString(2131230859));
					dialog.setMessage(getString(2131230793));
					dialog.setPositiveButton(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.dismiss();
							Intent intent = new Intent(activity,
									LoginActivity.class);
							intent.putExtra("logout", "");
							activity.startActivity(intent);
						}
					}, getString(2131230981));
					// Not cancelable, so the only way out is the button, which opens
					// LoginActivity.
					dialog.setCancelable(false);
					dialog.show();
				}
			});
		} catch (Exception e) {
			AppLogger.error(TAG, e);
		}

	}

	public void showNotify() {
		try {
			NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			Notification.Builder builder = new Notification.Builder(this)
					.setSmallIcon(getApplicationInfo().icon)
					.setAutoCancel(true)
					.setContentTitle(
							getString(2131230859))
					.setContentText(
							getString(2131230793))
					.setWhen(System.currentTimeMillis());
			Intent notificationIntent = new Intent(this, LoginActivity.class);
			notificationIntent.putExtra("logout", "");
			// Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent and refreshes its
			// extras on each call; setAutoCancel removes the notification when it is tapped.
			PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
					notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			builder.setContentIntent(pendingIntent);
			manager.notify(notifyId, builder.build());
		} catch (Exception e) {
			AppLogger.error(TAG, e);
		}

	}
	
	public void verifyEquipment() {
		int userId = UserSession.getUserId();
		// Asks ConfigManager to check the device only when online and when a user id other than -1
		// is stored; the answer comes back through isSame.
		if(isConnection && userId != -1)
			ConfigManager.getInstance().checkEquipment(userId, this);
	}	

}
