/*
 * Derives a password digest by hashing a string built from the user name and the password with MD5
 * and reversing the hex result.
 */
package com.iflytek.readassistant.biz.session.ui;

import com.iflytek.ys.core.util.crypto.FileDigest;

public class PasswordEncryptor {
	public static String encryptPassword(String userName, String password) {
		if (isBlank(userName) || isBlank(password)) {
			throw new IllegalArgumentException("使用userName和password加密密码失败，参数不能为空！");
		}
		// For userName "ab" the input is "ab" + md5hex(password) + "ba"; its MD5 hex is then
		// reversed character by character.
		String combined = new StringBuffer().append(userName).append(FileDigest.md5BytesHex(password.getBytes())).append(new StringBuffer(userName).reverse()).toString();
		String digest = FileDigest.md5BytesHex(combined.getBytes());
		return new StringBuffer(digest).reverse().toString();
	}

	/**
	 * Null, empty and all-whitespace strings count as blank, so " " makes encryptPassword throw.
	 */
	public static boolean isBlank(String text) {
		if (text != null) {
			int length = text.length();
			if (length != 0) {
				for (int i = 0; i < length; i++) {
					if (!Character.isWhitespace(text.charAt(i))) {
						return false;
					}
				}
				return true;
			}
		}
		return true;
	}
}
