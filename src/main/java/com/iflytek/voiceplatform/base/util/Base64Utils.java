/*
 * Estimates the decoded byte count of a Base64 audio string after skipping a fixed 22-character
 * prefix.
 */
package com.iflytek.voiceplatform.base.util;

import com.iflytek.ys.core.util.StringUtils2;

public class Base64Utils {

    public static final int MAX_FILE_SIZE = 2*1024*1024;

    /**
     * 估算Base64编码数据解码后的长度：
     * 去掉前22个字符的前缀和末尾的"="填充后按字符数计算
     */
    public static Integer base64DecodedLength(String base64AudioData){
        if(StringUtils2.isEmpty(base64AudioData)){
            return 0;
        }
        String orig = base64AudioData.substring(22);
        Integer eqIndex = orig.indexOf("=");
        Integer padding = 0;
        String strNew = orig;
        if (orig.indexOf("=") > 0){
            strNew = orig.substring(0,eqIndex);
        }
        padding = strNew.length();
        // Counts the characters before the first '=' and subtracts two for every full group of
        // eight, so 16 characters give 16 - 2*2 = 12.
        return ((padding - padding/8 * 2));
    }
}
