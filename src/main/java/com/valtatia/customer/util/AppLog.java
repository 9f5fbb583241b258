package com.valtatia.customer.util;

/**
 * Every method body is empty, so nothing passed here is written anywhere, including exceptions
 * JsonUtil reports.
 */
public class AppLog {

	public static void error(String info) {
	}

	public static void error(String TAG, String info) {
	}

	public static void error(String TAG, Throwable throwable) {
	}
	
	public static void error(Throwable throwable) {
	}

	public static void warn(String info) {
	}

	public static void warn(String TAG, String info) {
	}

	public static void warn(String TAG, Throwable throwable) {
	}

	public static void info(String info) {
	}

	public static void info(String TAG, String info) {
	}

	public static void debug(String info) {
	}

	public static void debug(String TAG, String info) {
	}
	

}
