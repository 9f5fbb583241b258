/*
 * Broadcast receiver that only logs a fixed warning line each time it receives a broadcast. It
 * starts no other work.
 */
package com.valtatia.customer.broad;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valtatia.customer.util.AppLog;

@Deprecated
public class BootLaunchBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        AppLog.warn("------开机---------");
    }

}
