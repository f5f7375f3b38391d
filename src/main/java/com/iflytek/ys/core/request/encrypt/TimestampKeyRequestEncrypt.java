/*
 * Encrypts with DesUtils under an 8-byte key built from the timestamp formatted as yyyyMMddHHmmss.
 * setTimestamp must come before encrypt.
 */
package com.iflytek.ys.core.request.encrypt;

import com.iflytek.ys.core.util.DateTimeUtils;
import com.iflytek.ys.core.util.crypto.DesUtils;

/**
 * 需设置时间戳的加密器
 *
 */
public class TimestampKeyRequestEncrypt implements RequestEncrypt {

    private byte[] key;
    private String timestamp;

    @Override
    public void setTimestamp(long timestamp) {
        this.timestamp = DateTimeUtils.formatDate(timestamp, "yyyyMMddHHmmss");
    }

    @Override
    public byte[] encrypt(byte[] bodyBytes) throws Exception {
        // The key is rebuilt on every encrypt and kept in a field because decrypt reuses it.
        // Calling decrypt before any encrypt passes a null key.
        key = buildKey(timestamp);
        return DesUtils.encrypt(bodyBytes, key);
    }

    @Override
    public byte[] decrypt(byte[] result) throws Exception {
        return DesUtils.decrypt(result, key);
    }

    /**
     * 前5字节为固定前缀（占位值），后3字节取时间戳末3位
     */
    private byte[] buildKey(String timestamp) {
        byte[] ykKey = new byte[] { 'x', 'x', 'x', 'x',
                'x', 0x00, 0x00, 0x00 };
        // The last three characters are the last minute digit and both seconds digits. For
        // example, a stamp ending in minute 45, second 37 yields the bytes '5', '3', '7'.
        ykKey[5] = (byte) timestamp.charAt(timestamp
                .length() - 3);
        ykKey[6] = (byte) timestamp.charAt(timestamp
                .length() - 2);
        ykKey[7] = (byte) timestamp.charAt(timestamp
                .length() - 1);
        return ykKey;
    }
}
