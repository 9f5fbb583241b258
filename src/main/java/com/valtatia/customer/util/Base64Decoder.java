/*
 * Decodes standard Base64 text into bytes and returns null for malformed input. decode first
 * squeezes out spaces, tabs and line breaks in place, then requires a multiple of four characters.
 * Full groups are decoded in a loop, and the last group is handled on its own because it may end
 * in one or two '=' characters. Character values come from DECODE_TABLE, filled once by the static
 * block.
 */
package com.valtatia.customer.util;

public final class Base64Decoder {

	private static char PAD = '=';
	/**
	 * Indexed by character code below 128; -1 marks characters outside the alphabet, and the rest
	 * hold their 6-bit value.
	 */
	private static byte[] DECODE_TABLE = new byte[128];
	private static char[] ENCODE_TABLE = new char[64];

	/**
	 * Moves each non-whitespace character to the front of ac, in order, and returns their count;
	 * entries past the count are stale. For "ab c\n" it leaves "abc" first and returns 3; a null
	 * array gives 0.
	 */
	private static int compactNonWhitespace(char[] ac) {
		int i = 0;
		if (ac != null) {
			int j = ac.length;
			int k = 0;
			while (i < j) {
				int l = k;
				if (!isWhitespace(ac[i])) {
					int i1 = k + 1;
					ac[k] = ac[i];
					l = i1;
				}
				i++;
				k = l;
			}
			i = k;
		}
		return i;
	}

	private static boolean isBase64Char(char c) {
		// The range check runs first, so DECODE_TABLE is never indexed past its 128 entries.
		return (c < '\200') && (DECODE_TABLE[c] != -1);
	}

	private static boolean isPadding(char c) {
		return c == PAD;
	}

	private static boolean isWhitespace(char c) {
		return (c == ' ') || (c == '\r') || (c == '\n') || (c == '\t');
	}

	/**
	 * Gives null for null input, a length not divisible by four, a character outside the alphabet,
	 * or misplaced padding; gives an empty array for empty or all-whitespace input.
	 */
	public static byte[] decode(String s) {
		byte[] result = null;
		if (s != null) {
			char[] chars = s.toCharArray();
			int length = compactNonWhitespace(chars);
			if (length % 4 == 0) {
				int groupCount = length / 4;
				if (groupCount != 0) {
					byte[] decoded = new byte[groupCount * 3];
					int readIndex = 0;
					int writeIndex = 0;
					int group;
					// all groups but the last one carry no padding
					for (group = 0; group < groupCount - 1; group++) {
						char c1 = chars[readIndex++];
						if (!isBase64Char(c1)) {
							return result;
						}
						char c2 = chars[readIndex++];
						if (!isBase64Char(c2)) {
							return result;
						}
						char c3 = chars[readIndex++];
						if (!isBase64Char(c3)) {
							return result;
						}
						char c4 = chars[readIndex++];
						if (!isBase64Char(c4)) {
							return result;
						}
						byte b1 = DECODE_TABLE[c1];
						byte b2 = DECODE_TABLE[c2];
						byte b3 = DECODE_TABLE[c3];
						byte b4 = DECODE_TABLE[c4];
						// Four 6-bit values give three bytes. For the values 19, 22, 5 and 46 the
						// output is 77, 97 and 110.
						decoded[writeIndex++] = (byte) (b1 << 2 | b2 >> 4);
						decoded[writeIndex++] = (byte) ((b2 & 0xf) << 4 | b3 >> 2 & 0xf);
						decoded[writeIndex++] = (byte) (b3 << 6 | b4);
					}
					// the last group may end with one or two padding characters
					char c1 = chars[readIndex++];
					if (isBase64Char(c1)) {
						char c2 = chars[readIndex++];
						if (isBase64Char(c2)) {
							byte b1 = DECODE_TABLE[c1];
							byte b2 = DECODE_TABLE[c2];
							char c3 = chars[readIndex++];
							char c4 = chars[readIndex++];
							if (isBase64Char(c3) && isBase64Char(c4)) {
								byte b3 = DECODE_TABLE[c3];
								byte b4 = DECODE_TABLE[c4];
								decoded[writeIndex++] = (byte) (b1 << 2 | b2 >> 4);
								decoded[writeIndex++] = (byte) ((b2 & 0xf) << 4 | b3 >> 2 & 0xf);
								decoded[writeIndex++] = (byte) (b3 << 6 | b4);
								return decoded;
							}
							if (isPadding(c3) && isPadding(c4)) {
								// "==" encodes one byte, so the low 4 bits of b2 must be zero;
								// otherwise the input is rejected.
								if ((b2 & 0xf) == 0) {
									result = new byte[group * 3 + 1];
									System.arraycopy(decoded, 0, result, 0, group * 3);
									result[writeIndex] = (byte) (b1 << 2 | b2 >> 4);
								}
								return result;
							}
							if (!isPadding(c3) && isPadding(c4)) {
								byte b3 = DECODE_TABLE[c3];
								// One '=' encodes two bytes, so the low 2 bits of b3 must be zero;
								// the values 19, 22 and 4 give 77 and 97.
								if ((b3 & 3) == 0) {
									result = new byte[group * 3 + 2];
									System.arraycopy(decoded, 0, result, 0, group * 3);
									result[writeIndex] = (byte) (b1 << 2 | b2 >> 4);
									result[writeIndex + 1] = (byte) ((b2 & 0xf) << 4 | b3 >> 2 & 0xf);
									return result;
								}
							}
							return result;
						}
					}
					return result;
				}
				result = new byte[0];
			}
		}
		return result;
	}

	static {
		// Entries start at -1, then the upper-case letters, lower-case letters, digits, '+' and
		// '/' get the values 0 to 63 in that order.
		int i = 0;
		while (i < DECODE_TABLE.length) {
			DECODE_TABLE[i] = -1;
			i++;
		}
		for (i = 90; i >= 65; i--) {
			DECODE_TABLE[i] = (byte) (i - 65);
		}
		for (i = 122; i >= 97; i--) {
			DECODE_TABLE[i] = (byte) (i - 97 + 26);
		}
		for (i = 57; i >= 48; i--) {
			DECODE_TABLE[i] = (byte) (i - 48 + 52);
		}
		DECODE_TABLE[43] = 62;
		DECODE_TABLE[47] = 63;
		for (i = 0; i <= 25; i++) {
			ENCODE_TABLE[i] = (char) (i + 65);
		}
		int j = 0;
		for (i = 26; i <= 51; i++) {
			ENCODE_TABLE[i] = (char) (j + 97);
			j++;
		}
		j = 0;
		for (i = 52; i <= 61; i++) {
			ENCODE_TABLE[i] = (char) (j + 48);
			j++;
		}
		ENCODE_TABLE[62] = '+';
		ENCODE_TABLE[63] = '/';
	}
}
