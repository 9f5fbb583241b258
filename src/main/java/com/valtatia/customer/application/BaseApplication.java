/*
 * Keeps a static, process-wide list of live BaseActivity objects in the order they were pushed,
 * and reads app version details from the package manager. Callers add and remove entries with
 * pushActivity and popActivity. getTopActivity returns the last one pushed, and
 * finishAllActivities ends them all. The list methods lock the application object, while the list
 * itself is static.
 */
package com.valtatia.customer.application;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Build;

import com.valtatia.customer.activity.BaseActivity;
import com.valtatia.customer.util.AnalyticsEvents;

import java.util.ArrayList;
import java.util.List;

public class BaseApplication extends Application {

	/**
	 * Static, so one list serves the whole process; the last element counts as the top.
	 */
	private static List<BaseActivity> activityStack = new ArrayList<BaseActivity>();
	
	@Override
	public void onCreate() {
		super.onCreate();
		AnalyticsEvents.setDebugMode(false);
	}
	
	public int getVersionCode() {
		PackageManager packageManager = getPackageManager();
		try {
			PackageInfo i = packageManager.getPackageInfo(getPackageName(), 0);
			return i.versionCode;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		// Falls back to 0 when the package lookup fails.
		return 0;
	}
	
	public String getOsVersion() {
		return Build.VERSION.RELEASE;
	}
	
	public String getVersionName() {
		// Stays the empty string if the lookup fails.
		String version = "";
		PackageManager pm = getPackageManager();
		try {
			PackageInfo info = pm.getPackageInfo(getPackageName(), 0);
			version = info.versionName;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return version;
	}
	
	public synchronized void finishAllActivities(){
		// Finishes each non-null entry, then clears the list, so a later popActivity for one of
		// them finds nothing to remove.
		for (Activity activity : activityStack) {
			if (null != activity) {
				activity.finish();
			}
		}
		activityStack.clear();
	}
	
	public synchronized BaseActivity getTopActivity(){
		// An empty list gives null, so callers must check.
		if (activityStack.size() < 1) {
			return null;
		}
		return activityStack.get(activityStack.size() - 1);
	}

	
	public synchronized void pushActivity(BaseActivity activity) {
		activityStack.add(activity);
	}
	
	public synchronized void popActivity(BaseActivity activity){
		activityStack.remove(activity);
	}
}
