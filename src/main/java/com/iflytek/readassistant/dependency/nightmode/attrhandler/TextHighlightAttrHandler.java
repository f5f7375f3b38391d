/*
 * Recolors highlighted words in a TextView after a skin change. Its text is rebuilt from the
 * original string kept in the view's origin_text_tag, with the highlight color taken from the
 * current skin. The parser returns either HTML with the highlight applied or plain text, and the
 * view is set to whichever one is present.
 */
package com.iflytek.readassistant.dependency.nightmode.attrhandler;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.iflytek.readassistant.dependency.R;
import com.iflytek.readassistant.dependency.base.utils.HighlightTextParser;
import com.iflytek.ys.common.skin.manager.IResourceManager;
import com.iflytek.ys.common.skin.manager.ISkinAttrHandler;
import com.iflytek.ys.common.skin.manager.entity.SkinAttr;
import com.iflytek.ys.core.util.ColorUtils;
import com.iflytek.ys.core.util.common.StringUtils;

/**
 * 文本高亮属性替换，只支持HtmlText,否则需要扩大实现范围
 */
public class TextHighlightAttrHandler implements ISkinAttrHandler{

    public static final String TEXT_HIGHLIGHT = "textHighlight";

    @Override
    public void apply(View view, SkinAttr attr, IResourceManager resourceManager) {
        if (view == null || attr == null || !TEXT_HIGHLIGHT.equals(attr.mAttrName)) {
            return;
        }

        if (!(view instanceof TextView)) {
            return;
        }
        TextView textView = (TextView) view;

        int color = resourceManager.getColor(attr.mAttrValueRefId, attr.mAttrValueRefName);
        // The color int becomes a color string because the parser builds the highlight markup as
        // text.
        String highlightColor = ColorUtils.toColorString(color);

        String originText = (String) textView.getTag(R.id.origin_text_tag);

        // When no original text is stored, the view's current text is left untouched.
        if(StringUtils.isEmpty(originText)){
            return;
        }

        HighlightTextParser.HighlightParseResult parseResult =
                HighlightTextParser.parseText(originText, highlightColor);

        // An empty highlight result means there is nothing to mark, so the plain text is shown
        // instead of parsing HTML.
        if(StringUtils.isEmpty(parseResult.mHighlightText)){
            textView.setText(parseResult.mPureText);
        }else{
            textView.setText(Html.fromHtml(parseResult.mHighlightText));
        }

    }
}
