package com.iflytek.ys.core.util.common;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import com.iflytek.ys.core.util.StringUtils2;

/**
 * String helpers. Null and zero-length text both count as empty; whitespace does not (isBlank
 * treats whitespace-only text as blank too).
 */
public class StringUtils {

	public static boolean isEmpty(CharSequence text) {
		return StringUtils2.isEmpty(text);
	}

	public static boolean isNotEmpty(CharSequence text) {
		return !isEmpty(text);
	}

	public static boolean isBlank(CharSequence text) {
		return StringUtils2.isBlank(text);
	}

	/**
	 * Both null gives true, one null gives false, otherwise String.equals.
	 */
	public static boolean isEqual(String one, String other) {
		return StringUtils2.isEqual(one, other);
	}

	public static boolean isEquals(String one, String other) {
		return isEqual(one, other);
	}

	/**
	 * Null gives "", any other text is returned trimmed.
	 */
	public static String trimToEmpty(String text) {
		return text == null ? "" : text.trim();
	}

	public static boolean matches(String regex, String input) {
		return StringUtils2.matches(regex, input);
	}

	public static boolean matcherRegex(String regex, String input) {
		return StringUtils2.matches(regex, input);
	}

	public static byte[] getBytes(String text, String charset) {
		return StringUtils2.getBytes(text, charset);
	}

	public static byte[] toBytes(String text, String charset) {
		return StringUtils2.getBytes(text, charset);
	}

	/**
	 * The text decoded from the bytes in the charset; null bytes or an unknown charset gives null.
	 */
	public static String parseString(byte[] data, String charset) {
		if (data == null) {
			return null;
		}
		try {
			return new String(data, charset);
		} catch (UnsupportedEncodingException e) {
			return null;
		}
	}

	/**
	 * The decimal value of the trimmed text; null or text that is not a number gives 0.
	 */
	public static int parseInt(String text) {
		try {
			return Integer.parseInt(trimToEmpty(text));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/**
	 * The length in bytes of the text in the charset; null text or an unknown charset gives 0.
	 */
	public static int getByteLengthOpt(String text, String charset) {
		return StringUtils2.getByteLength(text, charset);
	}

	public static int getByteLengthOpt(char c, String charset) {
		return getByteLengthOpt(String.valueOf(c), charset);
	}

	public static byte[] byteMerger(byte[] first, byte[] second) {
		return StringUtils2.concat(first, second);
	}

	public static String bytesToHexString(byte[] bytes) {
		return StringUtils2.bytesToHex(bytes);
	}

	public static List<String> asList(String[] array) {
		return StringUtils2.asList(array);
	}

	/**
	 * The comma-separated parts of the text, each trimmed, empty parts left out; empty text gives
	 * an empty list.
	 */
	public static List<String> asList(String csv) {
		List<String> list = new ArrayList<String>();
		if (isEmpty(csv)) {
			return list;
		}
		for (String part : csv.split(",")) {
			String item = part.trim();
			if (item.length() > 0) {
				list.add(item);
			}
		}
		return list;
	}

	/**
	 * The text itself, or "" for null.
	 */
	public static String nullToEmpty(String text) {
		return text == null ? "" : text;
	}

	/**
	 * Same as {@link #parseString(byte[], String)}: null bytes or an unknown charset gives null.
	 */
	public static String bytesToString(byte[] data, String charset) {
		return parseString(data, charset);
	}
}
