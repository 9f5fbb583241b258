/*
 * Decides where the splash screen goes. When the stored guide version differs from the running
 * version code, it clears saved phone and gesture settings, logs out and opens the guide.
 * Otherwise, once more than 86,400,000 ms (one day) have passed since the last symptom fetch, it
 * refetches symptom data, then opens the main screen. The splash screen finishes in both cases.
 */
package com.valtatia.customer.activity;

import android.content.Intent;
import android.content.SharedPreferences;

import com.valtatia.customer.application.UserApplication;
import com.valtatia.customer.cache.UserManager;
import com.valtatia.customer.entity.IllnessAndSymptomEntity;

class SplashCheckTask implements Runnable {
	final SplashActivity activity;

	SplashCheckTask(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		int oldVersion = activity.pageTracker.getInt("guideversion");
		int newVersion = UserApplication.getInstance().getVersionCode();
		// A stored 6 with a running 7 takes this branch, as does a stored -1.
		if (oldVersion == -1 || oldVersion != newVersion) {
			SharedPreferences.Editor localEditor = activity.pageTracker
					.getPreferences().edit();
			localEditor.remove("last_user_phone");
			localEditor.remove("gesture_enable");
			localEditor.remove("gesture_password");
			// commit writes the removals at once, before logout runs.
			localEditor.commit();
			UserApplication.getInstance().logout();
			if (newVersion == 7) {
				/**
				 * 清除上一个版本中的用户信息
				 */
				UserManager.clear();
			}
			activity.startActivity(new Intent(activity, GuideActivity.class));
		} else {
			// 如果本地有数据并，判断是否需要重新获取数据。
			if (System.currentTimeMillis() - activity.pageTracker.getLong("lastObtainSymptomDataTime")
					> 3600 * 24 * 1000L)
				IllnessAndSymptomEntity.getFromService();
			Intent intent = new Intent(activity, MainActivity.class);
			// CLEAR_TOP with SINGLE_TOP reuses a MainActivity already on the stack instead of
			// creating a second one.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			activity.startActivity(intent);
		}
		activity.finish();
	}
}
