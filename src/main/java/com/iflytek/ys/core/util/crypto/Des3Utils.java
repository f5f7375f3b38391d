/*
 * Encrypts and decrypts byte arrays with 3DES in ECB mode, choosing one of ten 24-byte keys by
 * index. One Cipher, created when the class loads, is shared by both methods. Both methods are
 * synchronized so that one call's init and doFinal never interleave with another call's.
 */
package com.iflytek.ys.core.util.crypto;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

import com.iflytek.ys.core.log.SdkLog;

/**
 * 3DES加密工具类
 */
public class Des3Utils {

    final static String TRANSFORMATION = "DESede/ECB /PKCS5Padding";

    /**
     * Shared by encrypt and decrypt. If the lookup in the static block below fails, the exception
     * is only logged and this field stays unassigned.
     */
    static Cipher CIPHER;

    private final static String TAG = "DES3Utils";

    static {
        try {
            CIPHER = Cipher.getInstance(TRANSFORMATION);
        } catch (NoSuchAlgorithmException e) {
            SdkLog.debugWithThrowable(TAG, "static initializer(), error happened", e);
        } catch (NoSuchPaddingException e) {
            SdkLog.debugWithThrowable(TAG, "static initializer(), error happened", e);
        }
    }

    // 3DES密钥（占位值），每个24字节，按索引选用
    private static byte[][] KEYS = {
            new byte[24],
            new byte[24],
            new byte[24],
            new byte[24],
            new byte[24],
            new byte[24],
            new byte[24],
            new byte[24],
            new byte[24],
            new byte[24],
    };

    /**
     * 3DES 加密
     *
     * @param data 待加密数据
     * @param n 密钥索引值
     * @return 加密数据，失败时返回null
     */
    public static synchronized byte[] encrypt(byte[] data, int n) {

        // The key index must be 0 to 9. This lookup runs outside any try, so any other n throws
        // ArrayIndexOutOfBoundsException to the caller.
        SecretKeySpec ks = new SecretKeySpec(KEYS[n], TRANSFORMATION);

        try {
            CIPHER.init(Cipher.ENCRYPT_MODE, ks);
        } catch (InvalidKeyException e) {
            SdkLog.debugWithThrowable(TAG, "encrypt(), error happened", e);
        }
        try {
            return CIPHER.doFinal(data);
        } catch (IllegalBlockSizeException e) {
            SdkLog.debugWithThrowable(TAG, "encrypt(), error happened", e);
        } catch (BadPaddingException e) {
            SdkLog.debugWithThrowable(TAG, "encrypt(), error happened", e);
        }
        return null;
    }

    /**
     * 3DES 解密
     *
     * @param data 待解密数据
     * @param n 密钥索引值
     * @return 解密数据，失败时返回null
     */
    public static synchronized byte[] decrypt(byte[] data, int n) {
        byte[] buffer = null;
        try {
            // Unlike in encrypt, a bad index here falls into the catch below, so decrypt returns
            // null instead of throwing.
            SecretKeySpec ks = new SecretKeySpec(KEYS[n], TRANSFORMATION);
            CIPHER.init(Cipher.DECRYPT_MODE, ks);
            buffer = CIPHER.doFinal(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return buffer;
    }

}
