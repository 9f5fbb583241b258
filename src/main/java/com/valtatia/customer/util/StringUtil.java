/*
 * Treats null or whitespace-only text as blank; for example, "  " is blank.
 */
package com.valtatia.customer.util;

public class StringUtil {

	public static boolean isBlank(String data) {
		return (data == null || "".equals(data.trim()));
	}
}
