/*
 * Computes the MD5 digest of a string's UTF-8 bytes as 32 lowercase hex characters. Any exception,
 * including a null input, is swallowed and gives null.
 */
package com.iflytek.statssdk.codec;

import java.security.MessageDigest;

public final class Md5Utils {
	private static char[] HEX_CHARS = {'0', '1', '2', '3', '4', '5', '6', '7',
			'8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

	public final static String md5(String s) {
		try {
			byte[] btInput = s.getBytes("UTF-8");

			MessageDigest mdInst = MessageDigest.getInstance("MD5");

			mdInst.update(btInput);

			byte[] md = mdInst.digest();

			int j = md.length;
			char str[] = new char[j * 2];
			int k = 0;

			for (int i = 0; i < j; i++) {
				byte byte0 = md[i];

				// The high nibble is written first; e.g. byte 0xA5 gives 'a' then '5'.
				str[(k++)] = HEX_CHARS[(byte0 >>> 4 & 0xF)];
				str[(k++)] = HEX_CHARS[(byte0 & 0xF)];
			}

			return new String(str);
		} catch (Exception e) {
		}

		return null;
	}
}
