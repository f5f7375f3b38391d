package com.iflytek.ys.core.util.crypto;

import com.iflytek.ys.core.util.file.ZipUtils;

/**
 * Body coding of the account requests: encrypt gzips the body, decrypt gunzips it. Null stays
 * null; decrypt gives null for data that is not gzip.
 */
public final class Crypto {

    private Crypto() {
    }

    public static byte[] encrypt(byte[] data) {
        if (data == null) {
            return null;
        }
        return ZipUtils.gZip(data);
    }

    public static byte[] decrypt(byte[] data) {
        if (data == null) {
            return null;
        }
        return ZipUtils.unGZip(data);
    }
}
