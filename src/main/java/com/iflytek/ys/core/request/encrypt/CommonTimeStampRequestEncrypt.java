/*
 * Applies the same gzip-then-ReversibleCipher scheme as the formatted-date variant, but keys it
 * with the plain decimal text of the timestamp followed by the data length. Call setTimestamp
 * before encrypt or decrypt.
 */
package com.iflytek.ys.core.request.encrypt;

import com.iflytek.ys.core.util.StringUtils2;
import com.iflytek.ys.core.util.crypto.ReversibleCipher;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.file.ZipUtils;

/**
 * gzip压缩后以原始时间戳加数据长度为密钥进行加解密
 *
 */
public class CommonTimeStampRequestEncrypt implements RequestEncrypt {
    private static final String TAG = "CommonTimeStampRequestEncrypt";
    private static final String CHARSET = "utf-8";
    private String timestamp;

    @Override
    public void setTimestamp(long timestamp) {
        // No date formatting is applied, so timestamp 12345 and an 80-byte gzip result give the
        // key text 1234580.
        this.timestamp = String.valueOf(timestamp);
    }

    @Override
    public byte[] encrypt(byte[] bodyJsonObject) throws Exception {
        byte[] gzip = ZipUtils
                .gZip(bodyJsonObject);
        if (gzip == null) {
            return null;
        }
        return ReversibleCipher.transform(gzip,
                StringUtils2.getBytes(timestamp + gzip.length, CHARSET));
    }

    @Override
    public byte[] decrypt(byte[] httpResult) throws Exception {
        // Null or empty input yields null rather than a thrown exception.
        if (httpResult == null || httpResult.length <= 0) {
            SdkLog.debug(TAG, "decrypt()| data is null");
            return null;
        }
        String curMsg2Key = timestamp + httpResult.length;
        try {
            // On a transform or unzip failure, the original received bytes are returned after
            // logging.
            httpResult = ZipUtils.unGZip(
                    ReversibleCipher.transform(httpResult,
                            curMsg2Key.getBytes()));
        } catch (Exception e) {
            SdkLog.errorWithThrowable(TAG, "decrypt failed", e);
        }
        return httpResult;
    }
}
