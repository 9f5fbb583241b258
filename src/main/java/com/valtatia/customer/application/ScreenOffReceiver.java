package com.valtatia.customer.application;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Registered for ACTION_SCREEN_OFF: marks the app locked, so the next BaseActivity.onResume asks
 * for the gesture.
 */
public class ScreenOffReceiver extends BroadcastReceiver {

	private final UserApplication owner;

	public ScreenOffReceiver(UserApplication owner) {
		this.owner = owner;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
			owner.setLocked(true);
		}
	}
}
