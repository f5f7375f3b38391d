package com.iflytek.ys.core.util.alc;

import com.iflytek.ys.core.util.crypto.FileDigest;

/**
 * MD5 digests as 32 lower-case hex characters.
 */
public final class MD5Utils {

    private MD5Utils() {
    }

    /** MD5 of the UTF-8 bytes of s; null when s is null or hashing fails. */
    public static String md5Encode(String s) {
        if (s == null) {
            return null;
        }
        return FileDigest.md5StringHex(s);
    }

    /** MD5 of data; null when data is null or hashing fails. */
    public static String md5Hex(byte[] data) {
        if (data == null) {
            return null;
        }
        return FileDigest.md5BytesHex(data);
    }
}
