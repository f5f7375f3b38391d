package com.iflytek.ys.core.util.file;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Raw MD5 digest (16 bytes) of data; null data gives null.
 */
public final class HashUtils {

    private HashUtils() {
    }

    public static byte[] hash(byte[] data) {
        if (data == null) {
            return null;
        }
        try {
            return MessageDigest.getInstance("MD5").digest(data);
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }
}
