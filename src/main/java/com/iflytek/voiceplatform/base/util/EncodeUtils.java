/*
 * Converts strings to and from uppercase hexadecimal text of their bytes in a charset, with UTF-8
 * as the default. The Opt methods catch any exception, log it at debug level and return null.
 * encodeToHex and decodeFromHex instead throw for an unknown charset.
 */
package com.iflytek.voiceplatform.base.util;

import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.StringUtils2;

import java.io.UnsupportedEncodingException;

public class EncodeUtils {

    public static final String DEFAULT_CHARSET = "utf8";

    private static final String TAG = "EncodeUtils";

    private static final String HEX_DIGITS = "0123456789ABCDEF";

    private static char[] HEX_CHARS = HEX_DIGITS.toCharArray();

    /**
     * Only the static methods are meant to be used; any attempt to construct the class ends in
     * this exception.
     */
    private EncodeUtils() {
        throw new RuntimeException("SHOULD not initialize");
    }

    public static String str2HexStr(String str) {
        return str2HexStrOpt(str, DEFAULT_CHARSET);
    }

    public static String str2HexStrOpt(String str, String charset) {
        try {
            return encodeToHex(str, charset);
        } catch (Exception e) {
            SdkLog.debugWithThrowable(TAG, "str2HexStrOpt()| error happened", e);
        }
        return null;
    }

    public static String hexStr2Str(String hexStr) {
        return hexStr2StrOpt(hexStr, DEFAULT_CHARSET);
    }

    public static String hexStr2StrOpt(String hexStr, String charset) {
        try {
            return decodeFromHex(hexStr, charset);
        } catch (Exception e) {
            SdkLog.debugWithThrowable(TAG, "hexStr2StrOpt()| error happened", e);
        }
        return null;
    }

    /**
     * Null or empty input or charset gives null, not an empty string. Each byte becomes two
     * characters, so the output is twice the byte length.
     */
    public static  String encodeToHex(String origin, String charset) throws UnsupportedEncodingException {
        if (StringUtils2.isEmpty(origin) || StringUtils2.isEmpty(charset)) {
            return null;
        }

        StringBuilder sb = new StringBuilder("");

        byte[] byte_Source = origin.getBytes(charset);
        for (int i = 0; i < byte_Source.length; i++) {
            // Masking the promoted byte before the shift drops the sign bits. Byte 0xC3 becomes
            // int -61, and (-61 & 0xF0) >> 4 is 12, which gives 'C'.
            int high = (byte_Source[i] & 0xf0) >> 4;
            sb.append(HEX_CHARS[high]);
            int low = (byte_Source[i] & 0x0f);
            sb.append(HEX_CHARS[low]);
        }
        return sb.toString();
    }

    public static  String decodeFromHex(String hexStr, String charset) throws UnsupportedEncodingException {
        if (StringUtils2.isEmpty(hexStr) || StringUtils2.isEmpty(charset)) {
            return null;
        }
        // 转成大写
        char[] buf = hexStr.toUpperCase().toCharArray();
        // The length is halved with truncation, so an odd trailing character is ignored. "4a" is
        // uppercased to "4A" and decodes to 4*16 + 10 = 74, the byte for 'J'.
        byte[] byte_Target = new byte[hexStr.length() / 2];
        for (int i = 0; i < byte_Target.length; i++) {
            byte_Target[i] = (byte) ((HEX_DIGITS.indexOf(buf[i * 2])) * 16 + HEX_DIGITS.indexOf(buf[(i * 2) + 1]) & 0xFF);
        }
        return new String(byte_Target, charset);
    }
}
