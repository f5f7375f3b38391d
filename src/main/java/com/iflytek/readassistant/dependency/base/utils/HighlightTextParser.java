/*
 * Converts text that marks highlights with <hl> and </hl> into two forms: plain text with the tags
 * removed, and HTML-style text where the tags become font tags with the given color. Both forms go
 * into a small result object whose fields default to empty strings, so the result is never null.
 */
package com.iflytek.readassistant.dependency.base.utils;

import android.support.annotation.NonNull;

import com.iflytek.ys.core.util.common.StringUtils;

/**
 * <p>将 <hl></hl> 包裹的文本部分设置为高亮的解析器,使用时直接调用parseText方法传入要处理的字符串即可</p>
 */
public class HighlightTextParser {
    private static final String HIGHLIGHT_BEGIN = "<hl>";
    private static final String HIGHLIGHT_END = "</hl>";

    /**
     * <p>根据高亮格式文本返回对应的富文本字符串对象
     *
     * @param highlightText 高亮显示的文本
     */
    @NonNull
    public static HighlightParseResult parseText(String highlightText, String hexColor) {
        // Returned as is for null or empty input, giving two empty strings.
        HighlightParseResult result = new HighlightParseResult();

        if (StringUtils.isEmpty(highlightText)) {
            return result;
        }

        // 去掉标签文本只有字符
        String contentNoTag = highlightText.replace(HIGHLIGHT_BEGIN, "").replace(HIGHLIGHT_END, "");
        // 对文本进行高亮处理
        String highlightTextString = highlightText.replace(HIGHLIGHT_BEGIN, "<font color=\"" + hexColor + "\">").replace(HIGHLIGHT_END, "</font>");

        // For "a<hl>b</hl>" with "#FF0000", the pure text is "ab" and the highlight text is
        // 'a<font color="#FF0000">b</font>'. Opening and closing tags are replaced independently,
        // and the color is inserted verbatim.
        result.mPureText = contentNoTag;
        result.mHighlightText = highlightTextString;
        return result;
    }

    /**
     * 解析结果的结构
     */
    public static class HighlightParseResult {
        /**
         * Intended for HTML rendering; equals "" when the input was empty.
         */
        public String mHighlightText = "";  // 经过HTML格式标注的文本字符串
        public String mPureText = "";       // 不带任何标记的文本字符串
    }
}
