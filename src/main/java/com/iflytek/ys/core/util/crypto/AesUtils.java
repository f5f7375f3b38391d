package com.iflytek.ys.core.util.crypto;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import com.iflytek.ys.core.codec.Base642;

public class AesUtils {
    private static final String AES_ECB_TRANSFORMATION = "AES/ECB/PKCS7Padding";

    private static final String AES_CBC_TRANSFORMATION = "AES/CBC/PKCS5Padding";

    private static final String AES_ALGORITHM = "AES";

    /**
     * ECB加密
     * <br>使用算法"AES/ECB/PKCS7Padding"</br>
     *
     * @param data    待加密数据
     * @param aeskey  字符串形式的密钥，经Base642解码后使用
     * @return 加密数据
     * @throws Exception 加密失败时抛出
     * @see #encryptEcb(byte[], byte[])
     */
    public static byte[] encryptEcb(byte[] data, String aeskey)
            throws Exception {
        return encryptEcb(data, Base642.decodeToBytes(aeskey));
    }

    /**
     * ECB 解密
     * <br>使用算法"AES/ECB/PKCS7Padding"</br>
     *
     * @param data  待解密数据
     * @param aeskey 字符串形式的密钥，经Base642解码后使用
     * @return 解密数据
     * @throws Exception 解密失败时抛出
     * @see #decryptEcb(byte[], byte[])
     */
    public static byte[] decryptEcb(byte[] data, String aeskey)
            throws Exception {
        return decryptEcb(data, Base642.decodeToBytes(aeskey));
    }

    /**
     * CBC加密
     * <br>使用算法"AES/CBC/PKCS5Padding"</br>
     *
     * @param data    待加密数据
     * @param aeskey  字符串形式的密钥，经Base642解码后使用
     * @return 加密数据
     * @throws Exception 加密失败时抛出
     * @see #encryptCbc(byte[], byte[])
     */
    public static byte[] encryptCbc(byte[] data, String aeskey) throws Exception {
        return encryptCbc(data, Base642.decodeToBytes(aeskey));
    }

    /**
     * CBC 解密
     * <br>使用算法"AES/CBC/PKCS5Padding"</br>
     *
     * @param data  待解密数据
     * @param aeskey 字符串形式的密钥，经Base642解码后使用
     * @return 解密数据
     * @throws Exception 解密失败时抛出
     * @see #decryptCbc(byte[], byte[])
     */
    public static byte[] decryptCbc(byte[] data, String aeskey) throws Exception {
        return decryptCbc(data, Base642.decodeToBytes(aeskey));
    }

    /**
     * CBC加密
     * <br>使用算法"AES/CBC/PKCS5Padding"</br>
     *
     * @param data   待加密数据
     * @param aeskey byte[]类型的密钥
     * @return 加密数据
     * @throws Exception 加密失败时抛出
     */
    public static byte[] encryptCbc(byte[] data, byte[] aeskey)
            throws Exception {
        return cbcCrypt(data, aeskey, Cipher.ENCRYPT_MODE);
    }

    /**
     * CBC 解密
     * <br>使用算法"AES/CBC/PKCS5Padding"</br>
     *
     * @param data   待解密数据
     * @param aeskey byte[]类型的密钥
     * @return 解密数据
     * @throws Exception 解密失败时抛出
     */
    public static byte[] decryptCbc(byte[] data, byte[] aeskey)
            throws Exception {
        return cbcCrypt(data, aeskey, Cipher.DECRYPT_MODE);
    }

    /**
     * CBC加密或解密
     * <br>使用算法"AES/CBC/PKCS5Padding"，IV为全0</br>
     * @param data 待加密/解密数据
     * @param aeskey byte[]类型的密钥
     * @param mode 是加密还是解密模式
     * @return 加密/解密后的数据
     * @throws Exception 加密/解密失败时抛出
     * @see javax.crypto.Cipher#ENCRYPT_MODE
     * @see javax.crypto.Cipher#DECRYPT_MODE
     */
    private static byte[] cbcCrypt(byte[] data, byte[] aeskey, int mode)
            throws Exception {
        SecretKeySpec ks = new SecretKeySpec(aeskey, AES_ALGORITHM);
        Cipher dec = Cipher.getInstance(AES_CBC_TRANSFORMATION);
        IvParameterSpec ivs = new IvParameterSpec(new byte[dec.getBlockSize()]);
        dec.init(mode, ks, ivs);
        return dec.doFinal(data);
    }

    /**
     * ECB加密
     * <br>使用算法"AES/ECB/PKCS7Padding"</br>
     * @param data 待加密数据
     * @param aeskey byte[]类型的密钥
     * @return 加密数据
     * @throws Exception 加密失败时抛出
     */
    public static byte[] encryptEcb(byte[] data, byte[] aeskey)
            throws Exception {
        return ecbCrypt(data, aeskey, Cipher.ENCRYPT_MODE);
    }

    /**
     * ECB 解密
     * <br>使用算法"AES/ECB/PKCS7Padding"</br>
     * @param data 待解密数据
     * @param aeskey byte[]类型的密钥
     * @return 解密数据
     * @throws Exception 解密失败时抛出
     */
    public static byte[] decryptEcb(byte[] data, byte[] aeskey)
            throws Exception {
        return ecbCrypt(data, aeskey, Cipher.DECRYPT_MODE);
    }

    /**
     * ECB加密或解密
     * <br>使用算法"AES/ECB/PKCS7Padding"（BC提供者）</br>
     *
     * @param data 待加密/解密数据
     * @param aeskey byte[]类型的密钥
     * @param mode 是加密还是解密模式
     * @return 加密/解密后的数据
     * @throws Exception 加密/解密失败时抛出
     * @see javax.crypto.Cipher#ENCRYPT_MODE
     * @see javax.crypto.Cipher#DECRYPT_MODE
     */
    private static byte[] ecbCrypt(byte[] data, byte[] aeskey, int mode)
            throws Exception {
        SecretKeySpec ks = new SecretKeySpec(aeskey, AES_ALGORITHM);
        Cipher dec = Cipher.getInstance("AES/ECB/PKCS7Padding", "BC");
        dec.init(mode, ks);
        return dec.doFinal(data);
    }

    /**
     * 密钥生成，可用于秘钥转换
     *
     * @param inputString 原始字符串，取其UTF-8字节的前32字节，不足部分补0
     * @return 编码后的32字节密钥
     * @throws Exception 输入为空时抛出IllegalArgumentException
     */
    public static String generateKey(String inputString) throws Exception {
        if (inputString == null || inputString.length() < 1)
            throw new IllegalArgumentException("generate key error!");

        byte[] srckey = inputString.getBytes("UTF-8");
        byte[] dstkey = new byte[32];

        int keylen = srckey.length < 32 ? srckey.length : 32;
        for (int i = 0; i < keylen; ++i) {
            dstkey[i] = srckey[i];
        }

        return Base642.encodeBytesToString(dstkey);
    }

}
