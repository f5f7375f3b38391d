/*
 * Loads a novel file from disk and turns it into GBK text, optionally decrypting and then
 * un-gzipping it first. readFileContent reads the raw bytes, hands them to readEncryptData when
 * the encrypt flag is set, then unzips them, and a null at any step makes the whole call return
 * null. Encrypted data is laid out as one type byte, one key-length byte, the key, then the
 * ciphertext.
 */
package com.iflytek.readassistant.biz.novel.model.io;

import com.iflytek.ys.core.util.alc.AESUtils;
import com.iflytek.ys.core.util.common.ArrayUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.file.FileUtils;
import com.iflytek.ys.core.util.file.ZipUtils;
import com.iflytek.ys.core.util.log.Logging;

public class NovelFileReader {
    private static final String TAG = "NovelFileReader";
    /**
     * This type byte value selects AES decryption in readEncryptData, and any other value yields
     * null.
     */
    private static final byte ENCRYPT_BY_AES = 1;

    public static String readFileContent(String filePathName, boolean hasEncrypt, boolean hasGzip) {
        Logging.d(TAG, "readFileContent()| filePath= " + filePathName + " hasEncrypt= " + hasEncrypt + " hasGzip= " + hasGzip);
        if(StringUtils.isEmpty(filePathName)) {
            return null;
        }

        byte[] fileData = FileUtils.readByteArrayFromFile(filePathName);
        if(null == fileData) {
            Logging.d(TAG, "readFileContent()| fileData is null");
            return null;
        }

        if(hasEncrypt) {
            fileData = readEncryptData(fileData);
            // Gzip is only attempted on a non-empty decrypted result, so an empty array passes
            // straight through to text parsing.
            if(!ArrayUtils.isEmpty(fileData) && hasGzip) {
                fileData = ZipUtils.unGZip(fileData);
            }
        } else if (hasGzip) {
            fileData = ZipUtils.unGZip(fileData);
        }

        if(null == fileData) {
            Logging.d(TAG, "readFileContent()| parsed fileData is null");
            return null;
        }

        return StringUtils.parseString(fileData, "GBK");
    }

    private static byte[] readEncryptData(byte[] fileData){
        if(fileData.length < 2) {
            Logging.d(TAG, "readEncryptData()| file format not correct, header not match");
            return null;
        }

        byte encryptType = fileData[0];
        byte keyLength = fileData[1];
        // For example, a key-length byte of 16 gives contentOffset 18, and a 20-byte file then
        // holds 2 ciphertext bytes. A length byte above 127 reads as negative and is rejected
        // below.
        int contentOffset = 2 + keyLength;
        if(keyLength < 0 || fileData.length < contentOffset) {
            Logging.d(TAG, "readEncryptData()| file format not correct, key not match");
            return null;
        }
        // A header with no ciphertext after it counts as empty content, not as an error.
        if(fileData.length == contentOffset) {
            Logging.d(TAG, "readEncryptData()| not content part");
            return new byte[0];
        }

        int contentLength = fileData.length - contentOffset;
        byte[] key = new byte[keyLength];
        byte[] content = new byte[contentLength];

        System.arraycopy(fileData, 2, key, 0, keyLength);
        System.arraycopy(fileData, contentOffset, content, 0, contentLength);
        try {
            switch (encryptType) {
                case ENCRYPT_BY_AES:
                    content = AESUtils.decryptCBCPKCS5(content, key);
                    break;
                default:
                    content = null;
                    break;
            }
        } catch (Exception e) {
            Logging.d(TAG, "readEncryptData()| error happened" , e);
            content = null;
        }

        return content;
    }
}
