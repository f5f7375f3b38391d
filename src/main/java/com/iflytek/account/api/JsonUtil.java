/*
 * JSON text helpers. formatJson re-indents a JSON string with newlines and tabs by scanning it
 * character by character, and toMap flattens a JSONObject's top-level entries into a string map.
 */
package com.iflytek.account.api;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class JsonUtil {

    /**
     * 添加缩进（制表符）
     * @param sb
     * @param indent
     */
    private static void appendIndent(StringBuilder sb, int indent) {
        try {
            for (int i = 0; i < indent; i++) {
                sb.append('\t');
            }
        } catch (Exception e) {
            AccountLogger.printException(e);
        }
    }

    /**
     * 格式化 JSON 分行缩进输出
     * @param jsonStr 待格式化的 JSON 字符串
     * @return 格式化的 JSON 字符串
     */
    public static String formatJson(String jsonStr) {
        try {
            if (null == jsonStr || "".equals(jsonStr)) {
                return ApiUtils.EMPTY_STRING_3;
            }
            StringBuilder sb = new StringBuilder();
            char last = '\0';
            char current = '\0';
            int indent = 0;
            // Tracks whether the scan is inside a string literal, so brackets and commas there are
            // copied without line breaks.
            boolean isInQuotationMarks = false;
            for (int i = 0; i < jsonStr.length(); i++) {
                last = current;
                current = jsonStr.charAt(i);
                switch (current) {
                    case '"':
                        // 出现转义符，不做任何改变
                        if (last != '\\'){
                            isInQuotationMarks = !isInQuotationMarks;
                        }
                        sb.append(current);
                        break;
                    case '{':
                    case '[':
                        sb.append(current);
                        if (!isInQuotationMarks) {
                            sb.append('\n');
                            indent++;
                            appendIndent(sb, indent);
                        }
                        break;
                    case '}':
                    case ']':
                        if (!isInQuotationMarks) {
                            sb.append('\n');
                            // Extra closing brackets can push indent below zero; appendIndent then
                            // writes no tabs.
                            indent--;
                            appendIndent(sb, indent);
                        }
                        sb.append(current);
                        break;
                    case ',':
                        sb.append(current);
                        if (last != '\\' && !isInQuotationMarks) {
                            sb.append('\n');
                            appendIndent(sb, indent);
                        }
                        break;
                    // Every backslash is dropped from the output, so escaped quotes come out as
                    // bare quotes.
                    case '\\':
                        break;
                    default:
                        sb.append(current);
                }
            }
            // Example: {"a":1,"b":[2]} becomes six lines: {, then tab "a":1, then tab "b":[, then
            // two tabs 2, then tab ], then }.
            return sb.toString();
        } catch (Exception e) {
            AccountLogger.printException(e);
            return ApiUtils.EMPTY_STRING_3;
        }

    }

    public static Map<String, String> toMap(JSONObject json) {
        Map<String, String> map = null;

        // Returns null, not an empty map, for null or empty JSON; nested objects and arrays become
        // their string form through optString.
        if (json != null && json.length() > 0) {
            map = new HashMap<>();
            for (Iterator<String> keysIterator = json.keys(); keysIterator.hasNext();) {
                final String key = keysIterator.next();
                map.put(key, json.optString(key));
            }
        }

        return map;
    }

}
