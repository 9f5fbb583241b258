/*
 * Posts the app's single chat notification and the forced-logout prompt. addUnread keeps a running
 * unread total and reposts the notification with it. notifyDefault replaces it with a
 * logged-in-elsewhere notice, and vibrate reposts a bare vibrating one. All three use the same
 * notification id, so each call replaces what is showing. Quiet hours from isDoNotDisturb strip
 * sound and vibration, and resetUnread with clearNotifications starts the count over.
 */
package com.valtatia.customer.chat;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.valtatia.customer.R;
import com.valtatia.customer.activity.BaseActivity;
import com.valtatia.customer.application.UserApplication;
import com.valtatia.customer.preference.PreferenceStore;
import com.valtatia.customer.util.GlobalState;
import com.valtatia.customer.widget.MessageDialog;

import java.util.Calendar;
import java.util.Locale;

public class NotificationHelper {
    private static final long[] VIBRATE_PATTERN = new long[] { 0, 500 };
    private final Context context;
    private NotificationManager notificationManager;
    private PreferenceStore settings;
    /**
     * Accumulates across addUnread calls until resetUnread, and lives in this instance only.
     */
    private int unreadCount = 0;

    public NotificationHelper(Context context) {
        this.context = context;
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        settings = PreferenceStore.getInstance(context);
    }

    private void showNotification(Context context, String notificationText, String title, String tickerText, int number, boolean doNotDisturb) {
        BaseActivity activity = UserApplication.getInstance().getTopActivity();
        // Tapping returns to the activity on top by reusing its own intent with SINGLE_TOP. When
        // no top activity is tracked, the tap starts the app from its launch intent.
        Intent intent = (activity == null) 
                ? UserApplication.getInstance().getPackageManager().getLaunchIntentForPackage(UserApplication.getInstance().getPackageName())
                : activity.getIntent();
        if (activity != null) {
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        // during quiet hours: no sound and no vibration
        int defaults = doNotDisturb 
                ? ~(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE)
                : Notification.DEFAULT_ALL;
        // Restricting the intent to this package keeps the tap from resolving to another app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.DONUT) {
            intent.setPackage(context.getPackageName());
        }
        // API 16 and up build through Notification.Builder. Older releases use the legacy
        // constructor and setLatestEventInfo with the same title, text, count and defaults.
        if (Build.VERSION.SDK_INT >= 16) {
            Notification.Builder b = new Notification.Builder(context);
            b.setSmallIcon(R.drawable.ic_launcher);
            b.setContentTitle(title);
            b.setTicker(tickerText);
            b.setContentText(tickerText);
            b.setNumber(number);
            b.setDefaults(defaults);
            b.setAutoCancel(true);
            b.setContentIntent(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT));
            Notification notification = b.build();
            // Fixed id shared by every notify call here, so repeated calls update one entry
            // instead of stacking.
            notificationManager.notify(2352, notification);
        } else {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            Notification notification = new Notification(R.drawable.ic_launcher, notificationText, System.currentTimeMillis());
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
            notification.defaults = defaults;
            notification.number = number;
            notification.setLatestEventInfo(context, title, tickerText, 
                    PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT));
            this.notificationManager.notify(2352, notification);
        }
    }

    private boolean isDoNotDisturb() {
        if (settings.getBoolean("shared_key_dnd")) {
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(System.currentTimeMillis());
            int hour = c.get(Calendar.HOUR_OF_DAY);
            // With the setting on, quiet hours run from 23:00 to 07:59. Hour 22 gives false, hours
            // 23 and 7 give true, and hour 8 gives false.
            return (hour < 8 || hour >= 23);
        } else {
            return false;
        }
    }

    public void resetUnread() {
        unreadCount = 0;
    }

    public void addUnread(int count) {
        // When the user id is -1, nothing is counted or shown.
        if (GlobalState.getUserId() == -1) {
            return;
        }

        unreadCount += count;
        // Example: two addUnread(1) calls without a reset format the ticker with 2 and set the
        // badge number to 2.
        String ticker = String.format(Locale.CHINA, context.getString(R.string.fmt_notify_msg_arrived), unreadCount);
        String title = context.getString(R.string.notify_msg_title);
        showNotification(context, ticker, title, ticker, unreadCount, isDoNotDisturb());
    }

    public void showRelogonDialog(Activity activity) {
        resetUnread();
        clearNotifications();

        MessageDialog md = new MessageDialog(activity);
        md.setTitle(activity.getString(R.string.dialog_title_logon_at_other_places));
        md.setMessage(activity.getString(R.string.dialog_msg_logon_at_other_places));
        md.setNegativeButton(new RelogonClickListener(this, md, activity), activity.getString(R.string.btn_relogon));
        // Not cancelable, so the only way out is the relogon button.
        md.setCancelable(false);
        md.show();
    }

    public void clearNotifications() {
        notificationManager.cancelAll();
    }

    public void notifyDefault() {
        String multiLines = context.getString(R.string.dialog_msg_logon_at_other_places);
        String oneLine = context.getString(R.string.dialog_title_logon_at_other_places);
        resetUnread();
        clearNotifications();
        // Passes 1 as the badge count. The unread total is reset first, so the next message starts
        // counting from 1 again.
        showNotification(context, multiLines, oneLine, multiLines, 1, isDoNotDisturb());
    }

    public void notifyNewMessage() {
        addUnread(1);
    }

    public void vibrate() {
        if (GlobalState.getUserId() == -1) {
            return;
        }

        Notification notification = new Notification();
        notification.icon = R.drawable.ic_launcher;
        // Pattern {0, 500} means no delay, then 500 ms of vibration.
        notification.vibrate = VIBRATE_PATTERN;
        notificationManager.notify(2352, notification);
    }
}
