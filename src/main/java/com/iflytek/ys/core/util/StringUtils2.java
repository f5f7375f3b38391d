package com.iflytek.ys.core.util;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

/**
 * String helpers. Null and zero-length text both count as empty; whitespace does not (isBlank
 * treats whitespace-only text as blank too).
 */
public class StringUtils2 {

	public static boolean isEmpty(CharSequence text) {
		return text == null || text.length() <= 0;
	}

	public static boolean isNotEmpty(CharSequence text) {
		return !isEmpty(text);
	}

	public static boolean isBlank(CharSequence text) {
		return text == null || text.toString().trim().length() <= 0;
	}

	/**
	 * Both null gives true, one null gives false, otherwise String.equals.
	 */
	public static boolean isEqual(String one, String other) {
		return one == null ? other == null : one.equals(other);
	}

	public static boolean isSame(String one, String other) {
		return isEqual(one, other);
	}

	public static boolean equals(CharSequence one, CharSequence other) {
		return TextUtils.equals(one, other);
	}

	/**
	 * Null gives "", any other text is returned trimmed.
	 */
	public static String normalize(String text) {
		return text == null ? "" : text.trim();
	}

	public static String trim(String text) {
		return normalize(text);
	}

	/**
	 * The first maxLength chars of the text; shorter text and null are returned as they are.
	 */
	public static String truncate(String text, int maxLength) {
		if (text == null || maxLength < 0 || text.length() <= maxLength) {
			return text;
		}
		return text.substring(0, maxLength);
	}

	/**
	 * True when the whole input matches the regular expression; a null or empty regex or a null
	 * input gives false.
	 */
	public static boolean matches(String regex, String input) {
		if (isEmpty(regex) || input == null) {
			return false;
		}
		return Pattern.compile(regex).matcher(input).matches();
	}

	public static boolean isMatch(String regex, String input) {
		return matches(regex, input);
	}

	/**
	 * The bytes of the text in the charset; null text or an unknown charset gives null.
	 */
	public static byte[] getBytes(String text, String charset) {
		if (text == null) {
			return null;
		}
		try {
			return text.getBytes(charset);
		} catch (UnsupportedEncodingException e) {
			return null;
		}
	}

	public static byte[] toBytes(String text) {
		return getBytes(text, "utf-8");
	}

	/**
	 * The length in bytes of the text in the charset; null text or an unknown charset gives 0.
	 */
	public static int getByteLength(String text, String charset) {
		byte[] bytes = getBytes(text, charset);
		return bytes == null ? 0 : bytes.length;
	}

	public static int getLengthByCharset(String text, String charset) {
		return getByteLength(text, charset);
	}

	/**
	 * first followed by second; a null array counts as empty.
	 */
	public static byte[] concat(byte[] first, byte[] second) {
		if (first == null) {
			first = new byte[0];
		}
		if (second == null) {
			second = new byte[0];
		}
		byte[] result = new byte[first.length + second.length];
		System.arraycopy(first, 0, result, 0, first.length);
		System.arraycopy(second, 0, result, first.length, second.length);
		return result;
	}

	/**
	 * Two lower-case hex digits per byte; null gives null.
	 */
	public static String bytesToHex(byte[] bytes) {
		if (bytes == null) {
			return null;
		}
		StringBuilder builder = new StringBuilder(bytes.length * 2);
		for (byte b : bytes) {
			builder.append(Character.forDigit((b >> 4) & 0x0f, 16));
			builder.append(Character.forDigit(b & 0x0f, 16));
		}
		return builder.toString();
	}

	/**
	 * A modifiable list of the array's elements; null gives an empty list.
	 */
	public static List<String> asList(String[] array) {
		List<String> list = new ArrayList<String>();
		if (array != null) {
			list.addAll(Arrays.asList(array));
		}
		return list;
	}

	public static List<String> toList(String[] array) {
		return asList(array);
	}
}
