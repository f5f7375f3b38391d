package com.iflytek.ys.core.util.crypto;

/**
 * The request body cipher (see {@link ReversibleCipher}): the same call encrypts and decrypts.
 */
public final class CipherUtils {

    private CipherUtils() {
    }

    public static byte[] crypt(byte[] data, byte[] key) {
        return ReversibleCipher.transform(data, key);
    }
}
