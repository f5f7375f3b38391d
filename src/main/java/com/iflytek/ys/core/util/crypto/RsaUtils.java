/*
 * Encrypts with an RSA public key and decrypts with an RSA private key, both given as
 * Base642-encoded text, using PKCS#1 v1.5 padding. One RSA operation handles only a limited amount
 * of data. Both methods therefore split the input into fixed-size chunks, run doFinal on each
 * chunk, and concatenate the outputs.
 */
package com.iflytek.ys.core.util.crypto;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

import com.iflytek.ys.core.codec.Base642;

/**
 * RSA加解密工具类
 */
public class RsaUtils {

    public static final String RSA_ALGORITHM = "RSA";

    public static final String RSA_TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    /**
     * PKCS#1 v1.5 padding takes 11 bytes, so a 1024-bit (128-byte) key can encrypt at most 128 -
     * 11 = 117 bytes at once.
     */
    private static final int MAX_ENCRYPT_BLOCK_SIZE = 117;

    /**
     * Each chunk encrypted with a 1024-bit key is exactly 128 bytes, so ciphertext is decrypted in
     * 128-byte pieces.
     */
    private static final int MAX_DECRYPT_BLOCK_SIZE = 128;


    /**
     * Rsa加密
     * @param data 待加密数据
     * @param base64PubKey 公钥
     * @return 加密后的的数据
     * @throws Exception 加密失败时抛出
     */
    public static byte[] encryptByPublicKey(byte[] data, String base64PubKey)
            throws Exception {
        byte[] publicKey = Base642.decodeToBytes(base64PubKey);
        // The decoded public key bytes must be an X.509 SubjectPublicKeyInfo encoding.
        X509EncodedKeySpec x509EncodedKeySpec = new X509EncodedKeySpec(publicKey);
        KeyFactory keyFactory = KeyFactory.getInstance(RSA_ALGORITHM);
        PublicKey pubKey = keyFactory.generatePublic(x509EncodedKeySpec);
        Cipher cipher = Cipher.getInstance(RSA_TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, pubKey);
        // 分段加密
        int inputLen = data.length;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int offSet = 0;
        byte[] cache;
        int i = 0;
        // 对数据分段加密
        while (inputLen - offSet > 0) {
            if (inputLen - offSet > MAX_ENCRYPT_BLOCK_SIZE) {
                cache = cipher.doFinal(data, offSet, MAX_ENCRYPT_BLOCK_SIZE);
            } else {
                cache = cipher.doFinal(data, offSet, inputLen - offSet);
            }
            out.write(cache, 0, cache.length);
            i++;
            offSet = i * MAX_ENCRYPT_BLOCK_SIZE;
        }
        byte[] encryptedData = out.toByteArray();
        out.close();
        return encryptedData;
    }

    /**
     * Rsa解密
     * @param data 待解密数据
     * @param base64PriKey 私钥
     * @return 解密后的数据
     * @throws Exception 解密失败时抛出
     */
    public static byte[] decryptByPrivateKey(byte[] data, String base64PriKey)
            throws Exception {
        byte[] privateKey = Base642.decodeToBytes(base64PriKey);
        // The decoded private key bytes must be a PKCS#8 encoding.
        PKCS8EncodedKeySpec pkcs8EncodedKeySpec = new PKCS8EncodedKeySpec(privateKey);
        KeyFactory keyFactory = KeyFactory.getInstance(RSA_ALGORITHM);
        java.security.PrivateKey priKey = keyFactory.generatePrivate(pkcs8EncodedKeySpec);
        Cipher cipher = Cipher.getInstance(RSA_TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, priKey);

        int inputLen = data.length;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int offSet = 0;
        byte[] cache;
        int i = 0;

        // 对数据分段解密
        while (inputLen - offSet > 0) {
            if (inputLen - offSet > MAX_DECRYPT_BLOCK_SIZE) {
                cache = cipher.doFinal(data, offSet, MAX_DECRYPT_BLOCK_SIZE);
            } else {
                cache = cipher.doFinal(data, offSet, inputLen - offSet);
            }
            out.write(cache, 0, cache.length);
            i++;
            offSet = i * MAX_DECRYPT_BLOCK_SIZE;
        }
        byte[] decryptedData = out.toByteArray();
        out.close();
        return decryptedData;
    }

}
