package com.iflytek.ys.core.util.alc;

import com.iflytek.ys.core.util.crypto.AesUtils;

/**
 * AES helpers named the way the novel file code calls them.
 */
public final class AESUtils {

    private AESUtils() {
    }

    /** "AES/CBC/PKCS5Padding" with an all-zero IV; throws when the key or data is invalid. */
    public static byte[] decryptCBCPKCS5(byte[] data, byte[] key) throws Exception {
        return AesUtils.decryptCbc(data, key);
    }

    public static byte[] encryptCBCPKCS5(byte[] data, byte[] key) throws Exception {
        return AesUtils.encryptCbc(data, key);
    }
}
