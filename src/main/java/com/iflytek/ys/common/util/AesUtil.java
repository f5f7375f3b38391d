/*
 * Encrypts and decrypts UTF-8 text with AES under the "AES/ECB/PKCS5Padding" transformation, and
 * carries the ciphertext as Base64 without line breaks. Both directions build their key through
 * buildKey, so text encrypted with one key string decrypts only with that same string.
 */
package com.iflytek.ys.common.util;

import android.util.Base64;

import com.iflytek.ys.core.log.SdkLog;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;

public class AesUtil {

	private static final String TAG = "a";

	private static final Charset CHARSET = StandardCharsets.UTF_8;

	private static final String ALGORITHM = "AES";

	private static final String PAD_CHAR = "0";


	public static final int KEY_LENGTH = 32;
	public static final String DEFAULT_KEY = "YOUR_AES_KEY";

	private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";


	/**
	 * Returns the Base64 form of the cipher output. If anything fails, including a null plaintext
	 * or key, it logs the error and returns null.
	 */
	public static String encrypt(String plaintext, String key) {
		try {
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(Cipher.ENCRYPT_MODE, buildKey(key));
			byte[] encrypted = cipher.doFinal(plaintext.getBytes(CHARSET));
			String base64 = encodeBase64(encrypted);
			return base64;
		} catch (Exception e) {
			logError(e);
		}
		return null;
	}


	/**
	 * Reverses encrypt: it decodes the Base64, decrypts, and reads the bytes as UTF-8. Malformed
	 * input or a wrong key yields null.
	 */
	public static String decrypt(String base64, String key) {
		try {
			byte[] encrypted = decodeBase64(base64);
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(Cipher.DECRYPT_MODE, buildKey(key));
			byte[] bytes = cipher.doFinal(encrypted);
			return new String(bytes, CHARSET);
		} catch (Exception e) {
			logError(e);
		}
		return null;
	}


	/**
	 * Pads a short key with "0" characters up to 32 characters, so "abc" becomes "abc" followed by
	 * 29 of them. Longer keys are used as given.
	 */
	public static javax.crypto.spec.SecretKeySpec buildKey(String key) {
		String newKey = pad(key, 32, PAD_CHAR);
		return new javax.crypto.spec.SecretKeySpec(newKey.getBytes(CHARSET), ALGORITHM);
	}


	private static String pad(String base, int length, String padString) {
		int baseLen = base.length();
		if (baseLen < length) {
			StringBuilder builder = new StringBuilder();
			builder.append(base);
			for (int i = 0; i < length - baseLen; i++) {
				builder.append(padString);
			}
			base = builder.toString();
		}
		return base;
	}


	public static byte[] decodeBase64(String base) {
		return Base64.decode(base, Base64.NO_WRAP);
	}


	public static String encodeBase64(byte[] binaryData) {
		return Base64.encodeToString(binaryData, Base64.NO_WRAP);
	}


	private static void logError(Exception e) {
		e.printStackTrace();
		SdkLog.error(TAG, TAG + e);
	}
}
