/*
 * Static checks for phone numbers and password text; each returns false for null or empty input.
 * isValid matches the whole string against PHONE_REGEX, and the two character-class checks share
 * isChineseChar, which tests the range 0x4E00 to 0x9FA5.
 */
package com.iflytek.readassistant.biz.common.miit;

import android.text.TextUtils;

/**
 * 手机号与密码输入校验
 */
public class PhoneNumberValidator {

    /**
     * 手机号：1开头的11位数字
     */
    private static final String PHONE_REGEX = "[1]\\d{10}";

    public static boolean isValid(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return false;
        }
        // matches requires the entire string to fit, so 13800000000 passes, while 1380000000 (ten
        // digits) and +8613800000000 fail.
        return phone.matches(PHONE_REGEX);
    }

    public static boolean isValidPhone(String phone) {
        return isValid(phone);
    }

    /**
     * 是否包含字母、数字、英文字符、中文以外的字符（空白、控制字符、全角符号等）
     */
    public static boolean containsIllegalChars(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Allowed characters are printable ASCII 0x21 to 0x7E and the isChineseChar range, so
            // a space (0x20) or a full-width comma makes this return true.
            if ((c < 0x21 || c > 0x7E) && !isChineseChar(c)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否包含中文字符
     */
    public static boolean containsChineseChars(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            if (isChineseChar(text.charAt(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * 字母、数字、英文字符（符号）至少包含两种
     */
    public static boolean hasAtLeastTwoKinds(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        boolean hasLetter = false;
        boolean hasDigit = false;
        boolean hasSymbol = false;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
                hasLetter = true;
            } else if (c >= '0' && c <= '9') {
                hasDigit = true;
            } else if (c >= 0x21 && c <= 0x7E) {
                hasSymbol = true;
            }
        }
        int kinds = (hasLetter ? 1 : 0) + (hasDigit ? 1 : 0) + (hasSymbol ? 1 : 0);
        return kinds >= 2;
    }

    private static boolean isChineseChar(char c) {
        return c >= 0x4E00 && c <= 0x9FA5;
    }
}
