/*
 * Derives a hashed password from a user name and password, rejecting blank input by way of its own
 * blank check.
 */
package com.iflytek.readassistant.biz.session.ui;

import com.iflytek.ys.core.util.alc.MD5Utils;

public class LoginUtils {
    public static String encryptPassword(String tmpStrUser, String tmpPassword)
    {
            // A null, empty or whitespace-only name or password throws here instead of producing a
            // hash.
            if(isBlank(tmpStrUser) || isBlank(tmpPassword)){
                throw new IllegalArgumentException("使用userName和password加密密码失败，参数不能为空！");
        }
            //MD5(usr+MD5(password)+usr逆序)，结果再逆序
            StringBuffer sb = new StringBuffer();
            // For user "ab", the string digested is "ab", then the hex MD5 of the password, then
            // "ba".
            sb.append(tmpStrUser)
                    .append(MD5Utils.md5Hex(tmpPassword.getBytes()))
                    .append(new StringBuffer(tmpStrUser).reverse());
            //摘要
            String md5andse = MD5Utils.md5Hex(sb.toString().getBytes());
            //加密密码
            return new StringBuffer(md5andse).reverse().toString();
    }

    public static boolean isBlank(String str) {
        int strLen;
        if (str == null || (strLen = str.length()) == 0) {
            return true;
        }
        // Any non-whitespace character makes the string non-blank, so "  x " returns false.
        for (int i = 0; i < strLen; i++) {
            if (!Character.isWhitespace(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
