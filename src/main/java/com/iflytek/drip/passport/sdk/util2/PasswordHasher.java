/*
 * Derives a password digest salted with the username.
 */
package com.iflytek.drip.passport.sdk.util2;

import android.text.TextUtils;

import com.iflytek.ys.core.util.crypto.FileDigest;

public class PasswordHasher {

    /**
     * Hashes the string username + md5BytesHex(password) + reversed username, then reverses the
     * digest text. For user "ab" the hashed string is "ab", then md5BytesHex(password), then "ba".
     * Null or empty input throws.
     */
    public static String encryptPassword(String username, String password) {
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
            throw new IllegalArgumentException("userName or password can not be empty");
        }
        StringBuilder sb = new StringBuilder(username);
        sb.append(FileDigest.md5BytesHex(password.getBytes()));
        sb.append(new StringBuffer(username).reverse());
        String encryStr = FileDigest.md5BytesHex(sb.toString().getBytes());
        encryStr = new StringBuffer(encryStr).reverse().toString();
        return encryStr;
    }
}
