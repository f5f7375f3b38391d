/*
 * Recolors the text of an IconStateButton from the current skin when the stateTextColor attribute
 * is applied, ignoring null arguments, other attribute names and other view types.
 */
package com.iflytek.readassistant.dependency.nightmode.attrhandler;

import android.content.res.ColorStateList;
import android.view.View;

import com.iflytek.readassistant.dependency.base.ui.view.IconStateButton;
import com.iflytek.ys.common.skin.manager.IResourceManager;
import com.iflytek.ys.common.skin.manager.ISkinAttrHandler;
import com.iflytek.ys.common.skin.manager.entity.SkinAttr;

/**
 * 换肤时替换文字图标按钮的颜色
 *
 */
public class IconStateButtonTextColorAttrHandler implements ISkinAttrHandler {
    public static final String TEXT_COLOR = "stateTextColor";

    @Override
    public void apply(View view, SkinAttr attr, IResourceManager resourceManager) {
        if (view == null || attr == null || !TEXT_COLOR.equals(attr.mAttrName)) {
            return;
        }

        if (!(view instanceof IconStateButton)) {
            return;
        }

        IconStateButton button = (IconStateButton) view;
        // 暂时只处理文字的颜色
        if("color".equals(attr.mAttrValueTypeName)) {
            // A ColorStateList keeps a color per view state, such as selected and unselected,
            // which a single color int would lose; other resource types are skipped.
            ColorStateList colorStateList = resourceManager.getColorStateList(attr.mAttrValueRefId, attr.mAttrValueRefName);
            button.setTextColor(colorStateList);
        }
    }
}
