/*
 * Encrypts and decrypts request bodies with DES. The key ends in three bytes taken from a
 * formatted timestamp. Callers must call setTimestamp before encrypt; encrypt rebuilds and stores
 * the key, and decrypt reuses that key.
 */
package com.iflytek.ys.core.request.encrypt;

import com.iflytek.ys.core.util.DateTimeUtils;
import com.iflytek.ys.core.util.crypto.DesUtils;

/**
 * Description: 使用des进行加密
 */
public class DesRequestEncrypt implements RequestEncrypt {
    private byte[] mKey;
    private String mTimeStamp;

    /**
     * 获取加密密钥
     *
     * @param timeStamp
     * @return
     */
    private byte[] getKey(String timeStamp) {
        // 前5字节为固定密钥前缀，后3字节取自时间戳末尾
        byte[] key = {0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00};
        // The timestamp string has 14 digits, so these three characters are the last minute digit
        // and both second digits.
        key[5] = (byte) timeStamp.charAt(timeStamp.length() - 3);
        key[6] = (byte) timeStamp.charAt(timeStamp.length() - 2);
        key[7] = (byte) timeStamp.charAt(timeStamp.length() - 1);
        return key;
    }

    @Override
    public byte[] decrypt(byte[] encrypt) throws Exception {
        // This uses the key from the latest encrypt call, so encrypt must run first.
        return DesUtils.decrypt(encrypt, mKey);
    }

    @Override
    public byte[] encrypt(byte[] plaintext) throws Exception {
        mKey = getKey(mTimeStamp);
        return DesUtils.encrypt(plaintext, mKey);
    }

    @Override
    public void setTimestamp(long timestamp) {
        // The timestamp is kept as a string and turned into a key only when encrypt runs.
        mTimeStamp = DateTimeUtils.fmtDateToStr(timestamp, "yyyyMMddHHmmss");
    }
}
