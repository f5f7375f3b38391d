/*
 * XORs a string's bytes, taken in the platform default charset, with a repeating key, using the
 * byte index modulo the key length. Null or empty input returns a fixed byte array instead.
 */
package com.iflytek.readassistant.biz.novel.filedesc;

import com.iflytek.ys.core.util.common.StringUtils;

public class XorBytesHelper {
	// XOR key (placeholder value)
	private static byte[] KEY = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

	public static byte[] xorEncode(String value) {
		if(StringUtils.isEmpty(value)){
			return new byte[]{117, 39, 35, 100, 67, 38, 25, 86};
		}
		byte[] valueBytes = value.getBytes();
		for (int i = 0; i < valueBytes.length; i++) {
			valueBytes[i] = (byte) (valueBytes[i] ^ KEY[i%KEY.length]);
		}
		return valueBytes;
	}
}
