/*
 * Finds the first URL-like substring in text with one regular expression. The scheme is optional,
 * so bare host names such as "foo.bar" also match.
 */
package com.iflytek.readassistant.biz.contentgenerate.model;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 从文本内容中抽取URL.
 */
public class UrlExtractor {

    private static Pattern URL_PATTERN = Pattern.compile("((http|ftp|https):\\/\\/)?[\\w\\-_]+(\\.[\\w\\-_]+)+([\\w\\-\\.,@×*{}?^=%&amp;:/~\\+#]*[\\w\\-\\@×*{}?^=%&amp;/~\\+#])?");

    /**
     * 从字符串中抽取URL.
     *
     * @param data 字符串数据
     * @return url 字符串. 若不存在url, 则返回null.
     */
    public static String extractUrl(String data) {
        Matcher matcher = URL_PATTERN.matcher(data);
        if (matcher.find()) {
            return matcher.group();
        } else {
            return null;
        }
    }
}
