package com.iflytek.ys.core.util.codec;

import com.iflytek.ys.core.io.GzipUtils;

/**
 * Body coding of the resource requests: encode gzips, decode gunzips.
 */
public final class CodecUtils {

    private CodecUtils() {
    }

    public static byte[] encode(byte[] data) {
        return GzipUtils.compress(data);
    }

    public static byte[] decode(byte[] data) {
        return GzipUtils.decompress(data);
    }
}
