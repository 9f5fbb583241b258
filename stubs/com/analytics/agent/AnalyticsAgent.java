/* Stand-in for the AnalyticsAgent statistics SDK (vendor unknown, not served): no-op, nothing is reported. */
package com.analytics.agent;

import android.content.Context;

import java.util.HashMap;

public class AnalyticsAgent {
    public static void onEvent(Context context, String eventId, HashMap<String, String> params) {
    }

    public static void onPageStart(String pageName) {
    }

    public static void onPageEnd(String pageName) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void setDebugMode(boolean debug) {
    }
}
