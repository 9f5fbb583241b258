/*
 * Parses JSON into objects with a default Gson instance. Each two-argument overload delegates with
 * a null version, and the version branch changes nothing in the builder.
 */
package com.valtatia.customer.util;

public class JsonUtil {
	public static final Double VALUE_1_0 = 1d;
	public static final Double VALUE_1_1 = 1.1d;
	public static final Double VALUE_1_2 = 1.2d;

	public static <T> T fromJsonType(String json, com.google.gson.reflect.TypeToken<T> type) {
		return fromJsonType(json, type, null);
	}

	/**
	 * Returns null for null or "" input and for any parse exception. Exceptions are passed to
	 * AppLog.warn instead of being thrown.
	 */
	public static <T> T fromJsonType(String json, com.google.gson.reflect.TypeToken<T> type, String _version) {
		T retObj = null;
		if (!isEmpty(json)) {
			com.google.gson.GsonBuilder builder = new com.google.gson.GsonBuilder();
			com.google.gson.Gson gson;
			if (!isEmpty(_version)) {
			}

			gson = builder.create();
			try {
				// The TypeToken keeps generic parameters, such as a list's element type, which a
				// Class argument cannot carry.
				retObj = gson.fromJson(json, type.getType());
			} catch (Exception e) {
				AppLog.warn("UtilJson", e);
			}

		}
		return retObj;
	}

	public static <T> T fromJson(String json, Class<T> type) {
		return fromJson(json, type, null);
	}

	/**
	 * Same contract as the TypeToken variant, but for non-generic target classes.
	 */
	public static <T> T fromJson(String json, Class<T> type, String _version) {
		T retObj = null;
		if (!isEmpty(json)) {
			com.google.gson.GsonBuilder builder = new com.google.gson.GsonBuilder();
			com.google.gson.Gson gson;
			if (!isEmpty(_version)) {
			}
			gson = builder.create();
			try {
				retObj = gson.fromJson(json, type);
			} catch (Exception e) {
				AppLog.warn("UtilJson", e);
			}
		}
		return retObj;
	}

	/**
	 * Only null or "" count as empty. Whitespace such as " " is still parsed, unlike
	 * StringUtil.isBlank.
	 */
	public static boolean isEmpty(String json) {
		return json == null || "".equals(json);
	}

}
