package com.iflytek.readassistant.dependency.nightmode.attrhandler;

import android.view.View;

import com.iflytek.ys.common.skin.manager.IResourceManager;
import com.iflytek.ys.common.skin.manager.ISkinAttrHandler;
import com.iflytek.ys.common.skin.manager.entity.SkinAttr;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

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

        if (!(view instanceof ColorTransitionPagerTitleView)) {
            return;
        }

        // The color is resolved from the active skin by id and name. Views that are not a
        // ColorTransitionPagerTitleView, null arguments and other attribute names are ignored.
        int color = resourceManager.getColor(attr.mAttrValueRefId, attr.mAttrValueRefName);
        ColorTransitionPagerTitleView titlePlus = (ColorTransitionPagerTitleView) view;
        titlePlus.setNormalColor(color);
    }
}
