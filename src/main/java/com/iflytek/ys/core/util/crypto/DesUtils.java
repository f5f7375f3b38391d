/*
 * Single-DES encryption and decryption in ECB mode with a key the caller supplies. Each call
 * creates its own Cipher, so the two methods share no state and need no locking. Every failure is
 * logged and turned into a null result.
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

public class DesUtils {

    public static byte[] encrypt(byte[] data, byte[] key) {
        // This check comes first because SecretKeySpec rejects a null or empty key with
        // IllegalArgumentException, which the catches below do not handle. With the check, such a
        // key also yields null.
        if (key == null || key.length == 0) {
            SdkLog.debug(TAG, "Encrypt key is empty");
            return null;
        }
        SecretKeySpec ks = new SecretKeySpec(key, TRANSFORMATION);
        Cipher cipher;
        try {
            // A fresh Cipher per call keeps concurrent callers from disturbing each other's init
            // and doFinal.
            cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, ks);
            return cipher.doFinal(data);
        } catch (NoSuchAlgorithmException e) {
            SdkLog.errorWithThrowable(TAG, "", e);
        } catch (NoSuchPaddingException e) {
            SdkLog.errorWithThrowable(TAG, "", e);
        } catch (InvalidKeyException e) {
            SdkLog.errorWithThrowable(TAG, "", e);
        } catch (IllegalBlockSizeException e) {
            SdkLog.errorWithThrowable(TAG, "", e);
        } catch (BadPaddingException e) {
            SdkLog.errorWithThrowable(TAG, "", e);
        }catch (IllegalStateException ise){
            SdkLog.errorWithThrowable(TAG, "", ise);
        }
        // Reached only after one of the caught exceptions. Null therefore means the cipher could
        // not be created, the key was rejected, or the data could not be processed.
        return null;
    }

    public static byte[] decrypt(byte[] data, byte[] key) {
        if (key == null || key.length == 0) {
            SdkLog.debug(TAG, "Decrypt key is empty");
            return null;
        }

        SecretKeySpec ks = new SecretKeySpec(key, TRANSFORMATION);
        Cipher cipher;
        try {
            cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, ks);
            return cipher.doFinal(data);
        } catch (NoSuchAlgorithmException e) {
            SdkLog.errorWithThrowable(TAG, "", e);
        } catch (NoSuchPaddingException e) {
            SdkLog.errorWithThrowable(TAG, "", e);
        } catch (InvalidKeyException e) {
            SdkLog.errorWithThrowable(TAG, "", e);
        } catch (IllegalBlockSizeException e) {
            SdkLog.errorWithThrowable(TAG, "", e);
        } catch (BadPaddingException e) {
            SdkLog.errorWithThrowable(TAG, "", e);
        }catch (IllegalStateException ise){
            SdkLog.errorWithThrowable(TAG, "", ise);
        }
        return null;
    }

    private final static String TAG = "DESUtils";
    private static final String TRANSFORMATION = "DES/ECB/PKCS7Padding";
}
