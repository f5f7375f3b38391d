package com.iflytek.ys.core.io;

import com.iflytek.ys.core.util.file.ZipUtils;

/**
 * Gzip of byte arrays; null stays null.
 */
public final class GzipUtils {

    private GzipUtils() {
    }

    public static byte[] compress(byte[] data) {
        return data == null ? null : ZipUtils.gZip(data);
    }

    /** Null when data is not gzip. */
    public static byte[] decompress(byte[] data) {
        return data == null ? null : ZipUtils.unGZip(data);
    }
}
