/*
 * XORs a byte array in place with a second array, then returns the first array. Either argument
 * null gives null.
 */
package com.iflytek.statssdk.codec;

public final class XorUtils {

	public static final byte[] xorInPlace(byte[] a, byte[] b) {
		if (null == a || null == b) {
			return null;
		}

		// Only the shorter length is XORed; extra bytes of a stay as they were.
		int len = a.length > b.length ? b.length : a.length;

		for (int i = 0; i < len; i++) {
			a[i] = ((byte) (a[i] ^ b[i]));
		}

		return a;
	}

	// the key is repeated over the whole data
	public static final byte[] xorRepeat(byte[] a, byte[] k) {
		if (null == a || null == k) {
			return null;
		}

		int n = a.length;
		int m = k.length;

		for (int i = 0; i < n; i++) {
			int index = i % m;
			a[i] = (byte) (k[index] ^ a[i]);
		}

		return a;
	}
}
