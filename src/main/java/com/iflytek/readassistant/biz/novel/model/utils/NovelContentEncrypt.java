/*
 * Turns a key string into key bytes by XORing each byte with a 16-byte mask, repeating the mask
 * over the length of the string.
 */
package com.iflytek.readassistant.biz.novel.model.utils;

import com.iflytek.ys.core.util.common.StringUtils;

public class NovelContentEncrypt {
    private static byte[] SECRET_MASK = { 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
                    0x00, 0x00, 0x00, 0x00 };

    /**
     * 获取加密的密钥
     * 
     * @param key 原始密钥字符串
     * @return 与掩码异或后的密钥字节，key 为空时返回默认密钥
     */
    public static byte[] getSecretKey(String key) {
        // An empty key returns a fixed 8-byte array, created new on each call.
        if (StringUtils.isEmpty(key)) {
            return new byte[] { 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00 };
        } else {
            // The key is encoded with the platform's default charset. The result is as long as the
            // encoded key, not as long as the mask.
            byte[] bytes = key.getBytes();
            int maxIndex = SECRET_MASK.length;
            // The mask index wraps around with modulo. For example, byte 17 of the key is XORed
            // with SECRET_MASK[1], since 17 % 16 is 1.
            for (int i = 0; i < bytes.length; ++i) {
                bytes[i] = (byte) (bytes[i] ^ SECRET_MASK[i % maxIndex]);
            }
            return bytes;
        }
    }
}
