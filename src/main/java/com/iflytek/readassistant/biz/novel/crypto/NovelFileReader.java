/*
 * Loads a novel file as text. The whole file is read into memory, optionally decrypted, optionally
 * gunzipped, and decoded as GBK. Decryption expects a version byte, a key-length byte, the key,
 * and then AES-CBC content with PKCS5 padding. It returns null on a bad header, an unknown version
 * or an exception from AESUtils, and readFileContent then returns null.
 */
package com.iflytek.readassistant.biz.novel.crypto;

import com.iflytek.ys.core.io.GzipUtils;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.alc.AESUtils;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.file.FileUtils;

public class NovelFileReader {

    private static final String TAG = "NovelFileReader";

    public static String readFileContent(String filePath, boolean encrypt, boolean gzip) {
        SdkLog.debug(TAG, "readFileContent()| filePath= " + filePath +
                            " hasEncrypt= " + encrypt + " hasGzip= " + gzip);
        if (StringUtils.isEmpty(filePath)) {
            return null;
        }

        byte[] fileData = FileUtils.readByteArrayFromFile(filePath);
        if (null == fileData) {
            SdkLog.debug(TAG, "readFileContent()| fileData is null");
            return null;
        }

        // Decompression runs only after decryption yields a non-empty body; an empty body from a
        // file with no content goes straight to decoding.
        if (encrypt) {
            fileData = decrypt(fileData);
            if (!CollectionUtils.isEmpty(fileData) && gzip) {
                fileData = GzipUtils.decompress(fileData);
            }
        } else {
            if (gzip) {
                fileData = GzipUtils.decompress(fileData);
            }
        }

        // Reached when decrypt or decompress returned null; the caller then gets null, not an
        // empty string.
        if (null == fileData) {
            SdkLog.debug(TAG, "readFileContent()| parsed fileData is null");
            return null;
        }
        return StringUtils.bytesToString(fileData, "GBK");
    }

    /**
     * 文件保护版本
     */
    private static final byte FORMAT_VERSION = 0x01;


    private static byte[] decrypt(byte[] data) {
        // 文件格式: 版本(1字节) + 密钥长度(1字节) + 密钥 + 内容
        if (data.length < 2) {
            SdkLog.debug(TAG, "readEncryptData()| file format not correct, header not match");
            return null;
        }

        byte version = data[0];
        byte keySize = data[1];
        // E.g. keySize 16 puts the content at index 18, after the two header bytes and the 16 key
        // bytes.
        int contentStart = keySize + 2;

        // The length byte is signed, so values 0x80 and up read as negative and are rejected, as
        // is a file shorter than its declared header plus key.
        if (keySize < 0 || data.length < contentStart) {
            SdkLog.debug(TAG, "readEncryptData()| file format not correct, key not match");
            return null;
        }

        // A file that ends right after the key decodes to an empty array, not null.
        if (data.length == contentStart) {
            SdkLog.debug(TAG, "readEncryptData()| not content part");
            return new byte[0];
        }

        int contentSize = data.length - contentStart;
        byte[] key = new byte[keySize];
        byte[] content = new byte[contentSize];
        System.arraycopy(data, 2, key, 0, keySize);
        System.arraycopy(data, contentStart, content, 0, contentSize);

        // Only version 0x01 is decrypted. Any other version, or an exception from AESUtils,
        // returns null.
        switch (version) {
            case FORMAT_VERSION:
                try {
                    return AESUtils.decryptCBCPKCS5(content, key);
                } catch (Exception e) {
                    SdkLog.debug(TAG, "readEncryptData()| error happened", e);
                    break;
                }
            default:
                break;
        }
        return null;
    }
}
