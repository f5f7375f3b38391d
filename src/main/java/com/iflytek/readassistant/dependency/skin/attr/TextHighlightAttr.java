/*
 * Recolors highlighted text in a TextView after a skin change. The original HTML is read from the
 * view's origin_text_tag and highlighted again with the new skin color through HighlightHelper.
 * The result is set back as rendered HTML, or as plain text when the helper returns no HTML.
 */
package com.iflytek.readassistant.dependency.skin.attr;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.iflytek.readassistant.dependency.R;
import com.iflytek.readassistant.dependency.base.util.HighlightHelper;
import com.iflytek.ys.common.skin.manager.SkinAttrApplier;
import com.iflytek.ys.common.skin.manager.SkinResourceProvider;
import com.iflytek.ys.common.skin.manager.model.SkinAttr;
import com.iflytek.ys.core.util.ColorUtils;
import com.iflytek.ys.core.util.StringUtils2;

public class TextHighlightAttr implements SkinAttrApplier {

    public static final String ATTR_NAME = "textHighlight";

    /**
     * 根据SkinAttr实现对应的换肤逻辑，比如，字体颜色之类的设置
     *
     * @param view             需要换肤的View
     * @param attr             换肤属性
     * @param resourceProvider 资源属性提供
     */
    @Override
    public void apply(View view, SkinAttr attr, SkinResourceProvider resourceProvider) {
        if (view != null && attr != null && ATTR_NAME.equals(attr.attrName)) {
            // 只处理Text
            if (!(view instanceof TextView)) {
                return;
            }
            TextView textView = (TextView)view;
            // 转换为颜色字符串
            int crtColor = resourceProvider.getColor(attr.resId, attr.resName);
            // The resolved color int is turned into a color string, which is the form
            // HighlightHelper.highlight takes.
            String color = ColorUtils.toColorString(crtColor);

            // 取出最原始的html内容
            String orgHtml = (String) textView.getTag(R.id.origin_text_tag);
            // Views without a stored original are skipped, because re-highlighting always starts
            // from that stored HTML rather than from the displayed text.
            if (StringUtils2.isEmpty(orgHtml)) {
                // 没有原始内容则不处理
                return;
            }
            // 重新设置颜色属性
            HighlightHelper.HighlightResult modifiedStr = HighlightHelper.highlight(orgHtml, color);
            // 更新内容
            if (StringUtils2.isEmpty(modifiedStr.html)) {
                textView.setText(modifiedStr.plain);
            } else {
                textView.setText(Html.fromHtml(modifiedStr.html));
            }
        }
    }
}
