/*
 * Supplies the placeholder text for the edit input. It asks the global config helper using two
 * keys, with a built-in default string to fall back on.
 */
package com.iflytek.readassistant.biz.contentgenerate.ui.edit;

import com.iflytek.readassistant.biz.globalconfig.GlobalConfigHelper;

/**
 * text replace in edit activity
 */
public class EditPlaceholder {

    private static final String DEFAULT_TEXT_KEY = "key_article_edit_default_text";

    private static final String DEFAULT_PLACEHOLDER_TEXT = "输入文字、网页或文章链接，主播读给你听！";

    private EditPlaceholder() {
    }

    public static String getInputPlaceholder() {
        String inputDefaultText = GlobalConfigHelper.getInstance()
                .getConfigWithFallback("document_input_placeholder_text", DEFAULT_TEXT_KEY, DEFAULT_PLACEHOLDER_TEXT );
        return inputDefaultText;
    }

}
