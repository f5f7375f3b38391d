/*
 * Supplies the article edit box's placeholder text by asking the shared global config helper, and
 * passes a built-in prompt as the fallback value.
 */
package com.iflytek.readassistant.biz.contentgenerate.ui.edit;

import com.iflytek.readassistant.biz.globalconfig.GlobalConfigHelper;

/**
 * 主题编写默认文案工具类
 */
public class ArticleEditDefaultTextHelper {

    // 默认的编辑框提示文本
    private static final String DEFAULT_TEXT = "输入文字、网页或文章链接，主播读给你听！";

    // 默认的编辑框提示文本对应的 key
    private static final String KEY_ARTICLE_EDIT_DEFAULT_TEXT = "key_article_edit_default_text";

    /**
     * The private constructor blocks instances, so callers use only the static getter.
     */
    private ArticleEditDefaultTextHelper() {
    }

    public static String getDefaultText() {
        return GlobalConfigHelper.getInstance().getConfigWithFallback("document_input_placeholder_text",
                KEY_ARTICLE_EDIT_DEFAULT_TEXT, DEFAULT_TEXT);
    }
}
