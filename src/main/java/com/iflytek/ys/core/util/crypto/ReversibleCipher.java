package com.iflytek.ys.core.util.crypto;

/**
 * A cipher that is its own inverse: each byte of the data is xor-ed with the key byte at the same
 * position modulo the key length, so transforming the result again with the same key gives the
 * data back. A null or empty key leaves the data unchanged; null data gives null.
 */
public class ReversibleCipher {

    public static byte[] transform(byte[] data, byte[] key) {
        if (data == null) {
            return null;
        }
        byte[] result = new byte[data.length];
        if (key == null || key.length == 0) {
            System.arraycopy(data, 0, result, 0, data.length);
            return result;
        }
        for (int i = 0; i < data.length; i++) {
            result[i] = (byte) (data[i] ^ key[i % key.length]);
        }
        return result;
    }
}
