/*
 * Computes the MD5 digest of a string's UTF-8 bytes as 32 lowercase hex characters, or returns
 * null on any exception.
 */
package com.iflytek.abtest;

import java.security.MessageDigest;

public final class Md5Utils {
	private static char[] HEX_DIGITS = { '0', '1', '2', '3', '4', '5', '6',
			'7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

	public static final String md5Hex(String message) {
		try {
			byte[] data = message.getBytes("UTF-8");
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			md5.update(data);
			byte[] md = md5.digest();
			int len = md.length;
			char[] result = new char[len << 1];
			int i = 0;
			int k = 0;
			while (i < len) {
				byte b = md[i];
				// Each byte yields two digits, high nibble first; masking after >>> drops the sign
				// extension, so byte 0xAB gives "ab".
				result[k++] = HEX_DIGITS[(b >>> 4) & 0x0F];
				result[k++] = HEX_DIGITS[b & 0x0F];
				i++;
			}
			return new String(result);
		} catch (Exception e) {
			return null;
		}
	}
}
