/*
 * Builds an HTTP request body of type application/x-www-form-urlencoded, either from an already
 * encoded string or from a map of fields. Map input is turned into a "key=value&key=value" string
 * before reaching the parent constructor, and UTF-8 is used when no charset is given.
 */
package com.iflytek.drip.driphttpsdk.request.body;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Set;

public class UrlEncodedFormBody extends StringBody {
    public UrlEncodedFormBody(String content) {
        super(content, "application/x-www-form-urlencoded", "UTF-8");
    }

    public UrlEncodedFormBody(String content, String charset) {
        super(content, "application/x-www-form-urlencoded", charset);
    }

    /**
     * The map is encoded in the same charset that is then declared for the body.
     */
    public UrlEncodedFormBody(Map<String, String> data) {
        super(handleMapValue(data, "UTF-8"), "application/x-www-form-urlencoded", "UTF-8");
    }

    public UrlEncodedFormBody(Map<String, String> data, String charset) {
        super(handleMapValue(data, charset), "application/x-www-form-urlencoded", charset);
    }

    /**
     * Pairs follow the map's iteration order; for example {a="x y"} in UTF-8 yields "a=x+y". A
     * null map yields an empty body.
     */
    private static String handleMapValue(Map<String, String> data, String charset) {
        if (data == null) {
            return "";
        }
        Set<Map.Entry<String, String>> entrys = data.entrySet();
        StringBuilder stringBuilder = new StringBuilder();
        boolean firstData = true;
        for (Map.Entry<String, String> entry : entrys) {
            // Skipping the separator for the first pair keeps "&" only between pairs.
            if (firstData) {
                firstData = false;
            } else {
                stringBuilder.append("&");
            }
            try {
                stringBuilder.append(URLEncoder.encode(entry.getKey(), charset));
                stringBuilder.append("=");
                stringBuilder.append(URLEncoder.encode(entry.getValue(), charset));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return stringBuilder.toString();
    }

    @Override
    public String toString() {
        return "StringEntity{" +
                "string='" + string + '\'' +
                ", charset='" + charset + '\'' +
                ", contentType='" + contentType + '\'' +
                '}';
    }
}
