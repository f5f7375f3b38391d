/*
 * Computes MD5 digests and renders them as lower-case hex text, for byte arrays, UTF-8 strings and
 * whole files. Byte and string inputs are digested in one call, while files are streamed in 4 KiB
 * chunks. md5HexFormatted can also cut the 32-character result to its middle 16 characters and
 * convert it to upper case.
 */
package com.iflytek.ys.core.util.crypto;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.RandomAccessFile;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import com.iflytek.ys.core.log.SdkLog;

public class FileDigest {

    public static final String MD5_ALGORITHM = "MD5";

    /**
     * Index i holds the lower-case hex character for nibble value i.
     */
    private static final char[] HEX_DIGITS = { '0', '1', '2', '3', '4', '5',
            '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

    /**
     * 计算字节数组的md5并转化为16进制的字符串，并根据需要进行格式化
     *
     * @param uid 待计算的字节数组
     * @param dist 为true时只取中间16位
     * @param upper 为true时转为大写
     * @return md5的16进制字符串
     */
    public static String md5HexFormatted(byte[] uid, boolean dist,
                                         boolean upper) {
        String shortStr = new String(toHexChars(md5Digest(uid), HEX_DIGITS));
        if (dist) {
            // The 32-character hex of the 16-byte digest is cut to characters 8 through 23, which
            // is the hex of digest bytes 4 to 11.
            shortStr = shortStr.substring(8, 24);
        }

        if (upper) {
            shortStr = shortStr.toUpperCase();
        }

        return shortStr;
    }

    /**
     * 计算字节数组的32位md5字符串
     *
     * @param data 待计算数据
     * @return 32位小写md5字符串
     */
    public static String md5Hex(byte[] data) {
        return md5HexFormatted(data, false, false);
    }

    /**
     * 计算字节数组的md5
     *
     * @param uid 待计算数据
     * @return md5摘要，失败时返回null
     */
    private static byte[] md5Digest(byte[] uid) {
        byte[] digest;
        try {
            digest = MessageDigest.getInstance(MD5_ALGORITHM).digest(uid);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            digest = null;
        }
        return digest;
    }

    protected static char[] toHexChars(byte[] data, char[] digits) {
        final int l = data.length;
        // Each byte needs two hex characters, so l << 1 doubles the length; a 16-byte MD5 gives 32
        // characters.
        final char[] out = new char[l << 1];

        // two characters form the hex value.
        for (int i = 0, j = 0; i < l; i++) {
            // Masking before the shift keeps the byte's sign extension out. For byte 0xAB (-85),
            // 0xF0 & -85 is 0xA0, which shifts to 10 for 'a'; the next line gives 0x0B for 'b'.
            out[j++] = digits[(0xF0 & data[i]) >>> 4];
            out[j++] = digits[0x0F & data[i]];
        }

        return out;
    }


    private static final int BUFFER_SIZE = 4 * 1024;

    /**
     * 计算文件的md5
     *
     * @param file 待计算的文件
     * @return 32位的md5字符串，文件为空或出错时返回null
     */
    public static String md5FileHex(File file) {
        MessageDigest digest;
        RandomAccessFile in = null;
        byte[] buffer = new byte[BUFFER_SIZE];
        int len;
        String unique = null;
        try {
            digest = MessageDigest.getInstance(MD5_ALGORITHM);

            in = new RandomAccessFile(file, "r");
            // An empty file gets no checksum: the method returns null instead of the digest of
            // zero bytes.
            if (in.length() <= 0) {
                in.close();
                return null;
            }
            in.seek(0);
            // read returns -1 at end of file, which ends the loop. Only the len bytes actually
            // read are fed to the digest.
            while ((len = in.read(buffer)) > 0) {
                digest.update(buffer, 0, len);
            }

            in.close();
            in = null;

            byte[] byteArray = digest.digest();
            int byteArrayLength = byteArray.length;

            char[] result = new char[byteArrayLength * 2];
            int p = 0;
            for (int i = 0; i < byteArrayLength; i++) {
                byte b = byteArray[i];
                // >>> binds tighter than &, so this is (b >>> 4) & 0xf. The mask drops the sign
                // bits that int promotion adds: -85 becomes 0xFFFFFFAB, shifts to 0x0FFFFFFA, and
                // masks to 0xA.
                result[p++] = HEX_DIGITS[b >>> 4 & 0xf];
                result[p++] = HEX_DIGITS[b & 0xf];
            }
            unique = new String(result);

        } catch (NoSuchAlgorithmException e) {
            if (SdkLog.isEnabled()) {
                SdkLog.debugWithThrowable("MD5Helper",
                        "md5EncodeFile NoSuchAlgorithmException", e);
            }
        } catch (FileNotFoundException e) {
            if (SdkLog.isEnabled()) {
                SdkLog.debugWithThrowable("MD5Helper",
                        "md5EncodeFile FileNotFoundException", e);
            }
        } catch (Exception e) {
            if (SdkLog.isEnabled()) {
                SdkLog.debugWithThrowable("MD5Helper",
                        "md5EncodeFile IOException", e);
            }
        }
        return unique;
    }

    /**
     * 计算字符串的md5
     * @param s 待计算字符串，按UTF-8编码
     * @return 32位小写md5字符串，出错时返回null
     */
    public static String md5StringHex(String s) {
        byte[] strBytes;
        try {
            // A null string throws NullPointerException here, and the catch turns it into null.
            strBytes = s.getBytes("UTF-8");
            return md5BytesHex(strBytes);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 计算字节数组的md5
     * @param strBytes 待计算字节数组
     * @return 32位小写md5字符串，出错时返回null
     */
    public static String md5BytesHex(byte[] strBytes) {
        MessageDigest messageDigest;
        try {
            messageDigest = MessageDigest.getInstance(MD5_ALGORITHM);
            // update followed by digest over one array gives the same MD5 as md5Digest. The hex
            // loop below is the same one md5FileHex uses.
            messageDigest.update(strBytes);

            byte[] byteArray = messageDigest.digest();
            int byteArrayLength = byteArray.length;

            char[] result = new char[byteArrayLength * 2];
            int p = 0;
            for (int i = 0; i < byteArrayLength; i++) {
                byte b = byteArray[i];
                result[p++] = HEX_DIGITS[b >>> 4 & 0xf];
                result[p++] = HEX_DIGITS[b & 0xf];
            }
            return new String(result);

        } catch (Exception e) {
            return null;
        }
    }

    /**
     * MD5 of the UTF-8 text as 32 lower-case hex characters; null text or a failure gives null.
     */
    public static String digest(String text) {
        if (text == null) {
            return null;
        }
        return md5StringHex(text);
    }

    /**
     * Same as {@link #digest(String)}.
     */
    public static String getDigest(String text) {
        return digest(text);
    }

    /**
     * Same as {@link #md5FileHex(File)}.
     */
    public static String getChecksum(File file) {
        return md5FileHex(file);
    }
}
