/*
 * XORs the first key.length bytes of source in place with key and returns that same array, so
 * applying it twice restores the input.
 */
package com.iflytek.ys.core.util.crypto;

/**
 * 异或加解密类，传入需要加解密的byte数组和异或的key，返回加解密结果
 */
public class XorUtils {
    public static final byte[] xor(byte[] source, byte[] key) {
        if (key == null || key.length == 0 || key.length > source.length) {
            return null;
        }

        for (int i = 0; i < key.length; i++) {
            source[i] ^= key[i];
        }
        return source;
    }
}
