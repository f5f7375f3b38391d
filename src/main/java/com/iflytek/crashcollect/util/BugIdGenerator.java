package com.iflytek.crashcollect.util;

import com.iflytek.crashcollect.collectcontrol.CrashInfo;

import java.security.MessageDigest;

/**
 * A bug id groups crashes of one kind: the MD5 (hex) of the crash type, the exception name and the
 * feature line that FeatureExtracter found.
 */
public class BugIdGenerator {

    public static String generate(CrashInfo info, String[] features) {
        StringBuilder key = new StringBuilder();
        key.append(info == null ? "" : String.valueOf(info.type)).append('|');
        if (features != null) {
            for (String feature : features) {
                key.append(feature).append('|');
            }
        }
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] digest = md5.digest(key.toString().getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            Logging.e("BugIdGenerator", "generate error", e);
            return String.valueOf(key.toString().hashCode());
        }
    }
}
