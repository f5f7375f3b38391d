package com.iflytek.readassistant.dependency.nightmode.attrhandler;

import android.view.View;

import com.iflytek.ys.common.skin.manager.IResourceManager;
import com.iflytek.ys.common.skin.manager.ISkinAttrHandler;
import com.iflytek.ys.common.skin.manager.entity.SkinAttr;

import net.lucode.hackware.magicindicator.b.b.d.c;

/**
 * 换肤时设置指示器的文字颜色
 */
public class LabelNormalColorAttrHandler implements ISkinAttrHandler {
    public static final String LABEL_NORMAL_COLOR = "labelNormalColor";

    @Override
    public void apply(View view, SkinAttr attr, IResourceManager resourceManager) {
        if (view == null || attr == null || !LABEL_NORMAL_COLOR.equals(attr.mAttrName)) {
            return;
        }

        if (!(view instanceof c)) {
            return;
        }

        // The color is resolved from the active skin by id and name. Views that are not a c, null
        // arguments and other attribute names are ignored.
        int color = resourceManager.getColor(attr.mAttrValueRefId, attr.mAttrValueRefName);
        c titlePlus = (c) view;
        titlePlus.b(color);
    }
}
