package com.iflytek.ys.core.util.alc;

import com.iflytek.ys.core.util.crypto.ReversibleCipher;

/**
 * The request body cipher: a cyclic XOR with the key, so encrypting twice with the same key gives
 * the data back (the same call decrypts).
 */
public final class BitUtils {

    private BitUtils() {
    }

    public static byte[] encrypt(byte[] data, byte[] key) {
        return ReversibleCipher.transform(data, key);
    }

    public static byte[] decrypt(byte[] data, byte[] key) {
        return ReversibleCipher.transform(data, key);
    }
}
