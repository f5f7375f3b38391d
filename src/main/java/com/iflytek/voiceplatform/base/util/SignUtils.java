/*
 * Builds lowercase request signatures by digesting the app key, the timestamp and either an MD5
 * hex of the data or the data length.
 */
package com.iflytek.voiceplatform.base.util;

import com.iflytek.ys.core.util.crypto.FileDigest;

public class SignUtils {

    /**
     * 签名方式： sign=digest(appKey + curTime + digest(data))
     */
    public static String sign(String appKey, long timeStamp, byte[] dataToSign) {
        // A null key or null data gives an empty signature instead of an exception.
        if (appKey == null || dataToSign == null) {
            return "";
        }
        // 计算data的摘要
        String md5Data = FileDigest.md5BytesHex(dataToSign).toLowerCase();
        return FileDigest.digest(appKey + timeStamp +
                md5Data).toLowerCase();
    }

    /**
     * 签名方式： sign=digest(appKey + curTime + byteLen)
     */
    public static String signByLength(String appKey, long timeStamp, byte[] dataToSign) {
        if (appKey == null || dataToSign == null) {
            return "";
        }
        // The length is joined as decimal text, so key "k", time 1000 and 5 bytes of data digest
        // the string "k10005".
        return FileDigest.digest(appKey + timeStamp +
                dataToSign.length+"").toLowerCase();
    }
}
