/*
 * AES in CBC mode without the cipher's own padding. encrypt pads the data itself to 16-byte
 * blocks, with each added byte holding the pad length, and decrypt removes leading and trailing
 * low characters with trim. The IV comes from the key argument's bytes in the platform charset,
 * and the AES key from secretKey's UTF-8 bytes.
 */
package com.iflytek.account.api;

import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AesCipher {

    /**
     * 加密算法定义.
     */
    private static final String ALGORITHM_AES = "AES";
    /**
     * 转换定义.
     */
    private static final String TRANSFORMATION_AES_CBC = ALGORITHM_AES + "/CBC/NoPadding";

    /**
     * AES 加密
     *
     * @param data 数据
     * @param key 初始向量
     * @param secretKey 秘钥
     * @return
     * @throws Exception
     */
    public static byte[] encrypt(byte[] data, String key, String secretKey) throws Exception {
        data = pad(data, 16);
        // An IvParameterSpec for AES/CBC must be 16 bytes long, or cipher.init throws.
        byte[] iv = key.getBytes();

        Cipher cipher = Cipher.getInstance(TRANSFORMATION_AES_CBC);
        int blockSize = cipher.getBlockSize();
        int plaintextLength = data.length;

        if (plaintextLength % blockSize != 0) {
            // Rounds up to a whole number of blocks; for example, 20 bytes with a 16-byte block
            // become 32, and the added bytes stay zero.
            plaintextLength = plaintextLength + (blockSize - (plaintextLength % blockSize));
        }

        byte[] plaintext = new byte[plaintextLength];
        System.arraycopy(data, 0, plaintext, 0, data.length);

        SecretKeySpec keySpec = new SecretKeySpec(secretKey.getBytes(ApiUtils.CHARSET_UTF8), ALGORITHM_AES);
        IvParameterSpec ivSpec = new IvParameterSpec(iv);

        cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);

        return cipher.doFinal(plaintext);
    }

    /**
     * AES 解密
     *
     * @param data 数据
     * @param key 初始向量
     * @param secretKey 秘钥
     * @return
     * @throws Exception
     */
    public static byte[] decrypt(byte[] data, String key, String secretKey) throws Exception {
        byte[] iv = key.getBytes();
        Cipher cipher = Cipher.getInstance(TRANSFORMATION_AES_CBC);
        SecretKeySpec keySpec = new SecretKeySpec(secretKey.getBytes(ApiUtils.CHARSET_UTF8), ALGORITHM_AES);
        IvParameterSpec ivSpec = new IvParameterSpec(iv);

        cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);

        byte[] encrypted = cipher.doFinal(data);
        String result = new String(encrypted);

        // trim removes characters up to U+0020 at both ends, which includes pad bytes of value 1
        // to 16.
        return result.trim().getBytes();
    }


    public static byte[] pad(byte[] data, int padSize) {

        // Always adds between 1 and padSize bytes: 20 bytes give a padding of 12 and 32 bytes in
        // total, while 16 bytes get a full extra block of sixteen 16s.
        int padding = padSize - (data.length % padSize);
        byte[] bytes = new byte[data.length + padding];
        System.arraycopy(data, 0, bytes, 0, data.length);
        Arrays.fill(bytes, data.length, bytes.length, (byte) (padding & 0xff));

        return bytes;
    }

}
