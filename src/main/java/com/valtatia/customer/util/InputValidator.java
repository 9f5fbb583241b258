/*
 * Checks usernames and mobile phone numbers against regular expressions.
 */
package com.valtatia.customer.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InputValidator {

	private static int[] CHECK_WEIGHTS = new int[] { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };

	/**
	 * 验证用户名是否合法
	 */
	public static boolean isValidUsername(String username) {

		// Accepts 6 to 15 ASCII letters or digits only, so "abc123" passes while "abc12" and
		// "abc_123" fail; nothing is trimmed.
		Pattern p = Pattern.compile("^([a-zA-Z0-9]{6,15})$");
		Matcher m = p.matcher(username);
		if (m.matches()) {
			return true;
		}
		return false;
	}
	public static boolean isValidPhone(String phone) {
		if (phone == null || "".equals(phone.trim())) {
			return false;
		}

		String phoneTrimed = phone.trim();
		// After trimming, needs 11 digits: a 1, then 3, 4, 5, 7 or 8, then nine more digits;
		// "12012345678" fails on its second digit.
		Pattern p = Pattern.compile("^[1][34578][0-9]{9}$");
		Matcher m = p.matcher(phoneTrimed);
		if (m.matches()) {
			return true;
		}
		return false;
	}
}
