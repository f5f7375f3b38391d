/*
 * Converts strings to primitive values and doubles to formatted text, with each parse method
 * catching any exception and returning the caller's default. It also tests characters against a
 * fixed punctuation set and maps booleans to "1" or "0".
 */
package com.iflytek.ys.core.util.common;

import java.text.DecimalFormat;

/***
 * 参数功能:数值转换函数集合，提供String到各种数值类型的转换
 * 
 */

public class ValueUtils {

	/**
	 * 将double类型的数值按照指定的格式化格式转换为字符串
	 * 
	 * @return 格式化后的结果
	 */
	public static String getFormatValue(double value, String pattern) {
		try {
			// An invalid pattern makes the DecimalFormat constructor throw, and the catch falls
			// back to plain String.valueOf text.
			DecimalFormat df = new DecimalFormat(pattern);

			return df.format(value);
		} catch (Exception e) {
			return String.valueOf(value);
		}
	}

	/**
	 * 将double类型的数值保留两位小数转为字符串
	 * 
	 * @return 格式化后的结果
	 */
	public static String getFormatValueTwoDecimal(double value) {
		// The # digits drop trailing zeros, so 3.14159 gives "3.14" and 2.0 gives "2".
		return getFormatValue(value, "#.##");
	}

	// 可忽略的所有标点符号
	private static final char[] PUNCTUATION = { '，', '。', '！', '？', '；', ',',
			'.', '!', '?', ';' };

	// 是否标点符号
	public static boolean isPunctuation(char mPunctuation) {
		// Linear scan of the ten full-width and ASCII marks; any other char, including a space,
		// returns false.
		for (char mSinglePunctuation : PUNCTUATION) {
			if (mPunctuation == mSinglePunctuation) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 将String 转成 boolean 类型
	 */
	public static boolean parseBoolean(String S, boolean defValue) {
		try {
			return Boolean.parseBoolean(S);
		} catch (Exception e) {
			return defValue;
		}
	}

	// 参数:S-待解析的字串,defValue-解析失败时的默认值
	public static byte parseByte(String S, byte defValue) {
		try {
			// Null, non-numeric or out-of-range text such as "128" throws NumberFormatException,
			// so defValue is returned.
			return Byte.parseByte(S);
		} catch (Exception e) {
			return defValue;
		}
	}

	/**
	 * 将String 转成char 类型
	 */
	public static char parseChar(String S, char defValue) {
		try {
			// A null or empty string throws here and yields defValue; otherwise only the first
			// char is kept, e.g. "abc" gives 'a'.
			return S.charAt(0);
		} catch (Exception e) {
			return defValue;
		}
	}

	/**
	 * 将String 转成 double 类型
	 */
	public static double parseDouble(String S, double defValue) {
		try {
			return Double.parseDouble(S);
		} catch (Exception e) {
			return defValue;
		}
	}

	/**
	 * 将String 转成 float 类型
	 */
	public static float parseFloat(String S, float defValue) {
		try {
			return Float.parseFloat(S);
		} catch (Exception e) {
			return defValue;
		}
	}

	/**
	 * 将String 转成 int 类型
	 */
	public static int parseInt(String S, int defValue) {
		try {
			return Integer.parseInt(S);
		} catch (Exception e) {
			return defValue;
		}
	}

	/***
	 * 将String 转成 long 类型
	 */
	public static long parseLong(String S, long defValue) {
		try {
			return Long.parseLong(S);
		} catch (Exception e) {
			return defValue;
		}
	}

	/**
	 * 将String 转成 short 类型
	 */
	public static short parseShort(String S, short defValue) {
		try {
			return Short.parseShort(S);
		} catch (Exception e) {
			return defValue;
		}
	}

	public static String toIntZeroOne(boolean db) {
		return db == true ? "1" : "0";
	}

	// 工具类的私有构造函数
	private ValueUtils() {
		// Throwing rather than leaving the body empty also stops instantiation through reflection.
		throw new RuntimeException("should not initialize");
	}

}
