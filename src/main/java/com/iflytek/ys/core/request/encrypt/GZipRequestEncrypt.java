/*
 * Only gzip-compresses bodies and unzips responses. No key is involved, so the timestamp is
 * ignored.
 */
package com.iflytek.ys.core.request.encrypt;

import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.file.ZipUtils;

/**
 * GZip压缩的加解密规则
 *
 */
public class GZipRequestEncrypt implements RequestEncrypt {
    private static final String TAG = "GZipRequestEncrypt";

    /**
     * Left empty because this rule needs no timestamp-derived key.
     */
    @Override
    public void setTimestamp(long timestamp) {
    }

    @Override
    public byte[] encrypt(byte[] bodyBytes) throws Exception {
        return ZipUtils.gZip(bodyBytes);
    }

    @Override
    public byte[] decrypt(byte[] httpResult) throws Exception {
        if (httpResult == null || httpResult.length <= 0) {
            SdkLog.debug(TAG, "decrypt()| data is null");
            return null;
        }
        // A failed unzip is logged and the input bytes come back as they were, so callers may
        // receive still-compressed data.
        try {
            httpResult = ZipUtils.unGZip(httpResult);
        } catch (Exception e) {
            SdkLog.errorWithThrowable(TAG, "decrypt failed", e);
        }
        return httpResult;
    }
}
