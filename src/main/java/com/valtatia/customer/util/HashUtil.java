/*
 * Hashes strings with MD5 and renders the digest as 32 hex characters.
 */
package com.valtatia.customer.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

public class HashUtil {

	/**
	 * 产生HASH值, 使用MD5算法
	 * @param enc
	 * @return 32位MD5串
	 */
	public static String md5(String enc) {
		// A single space is returned if the MD5 algorithm cannot be obtained.
		String md5 = " ";
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			md.reset();
			// getBytes() uses the platform default charset, so non-ASCII input hashes according to
			// that encoding.
			md.update(enc.getBytes());
			byte[] digested = md.digest();

			md5 = bytesToHex(digested).toLowerCase(Locale.US);
			return md5;
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return md5;
	}

	/**
	 * 将字节数组转为16进制字符串
	 */
	public static String bytesToHex(byte[] bytes) {
		StringBuilder md5str = new StringBuilder(bytes.length * 2);
		for (int i = 0; i < bytes.length; i++) {
			// Each byte becomes two hex digits, high nibble first. For example, 0x3A gives "3"
			// then "a".
			md5str.append(Integer.toHexString((bytes[i] & 0xf0) >>> 4));
			md5str.append(Integer.toHexString(bytes[i] & 0x0f));
		}

		return md5str.toString().toUpperCase();
	}
}
