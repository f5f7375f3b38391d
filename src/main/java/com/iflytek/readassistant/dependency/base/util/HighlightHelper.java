/*
 * Turns text marked with <hl>…</hl> tags into two forms at once: a plain copy with the tags
 * stripped and an HTML copy where the tags become font elements in the given color.
 */
package com.iflytek.readassistant.dependency.base.util;

import android.support.annotation.NonNull;

import com.iflytek.ys.core.util.StringUtils2;

/**
 * 关键字高亮辅助类
 */
public class HighlightHelper {
    private static final String HL_OPEN_TAG = "<hl>";
    private static final String HL_CLOSE_TAG = "</hl>";

    /**
     * 关键字高亮
     * @param content 内容，带有高亮标签
     * @param color 高亮字体的颜色值
     */
    @NonNull
    public static HighlightResult highlight(String content, String color) {
        HighlightResult result = new HighlightResult();
        // Empty or null content returns a result whose html and plain fields are both empty
        // strings, never null.
        if (StringUtils2.isEmpty(content)) {
            return result;
        }

        result.plain = content.replace(HL_OPEN_TAG, "").replace(HL_CLOSE_TAG, "");
        // color is inserted verbatim. For "<hl>a</hl>b" with "#f00", html becomes <font
        // color="#f00">a</font>b and plain becomes "ab".
        result.html = content.replace(HL_OPEN_TAG,"<font color=\"" + color + "\">")
                .replace(HL_CLOSE_TAG, "</font>");
        return result;
    }

    public static class HighlightResult {
        // html格式
        public String html = "";
        // 普通文本格式
        public String plain = "";
    }
}
