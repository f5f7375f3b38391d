/*
 * Sets the selected-title color of a ColorTransitionPagerTitleView from the current skin when
 * labelSelectedColor is applied, ignoring null arguments, other names and other views. It pairs
 * with the labelNormalColor handler, which sets the unselected color of the same view type.
 */
package com.iflytek.readassistant.dependency.nightmode.attrhandler;

import android.view.View;

import com.iflytek.ys.common.skin.manager.IResourceManager;
import com.iflytek.ys.common.skin.manager.ISkinAttrHandler;
import com.iflytek.ys.common.skin.manager.entity.SkinAttr;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * 换肤时设置指示器选中的文字颜色
 */
public class LabelSelectedColorAttrHandler implements ISkinAttrHandler {
    public static final String LABEL_SELECTED_COLOR = "labelSelectedColor";

    @Override
    public void apply(View view, SkinAttr attr, IResourceManager resourceManager) {
        if (view == null || attr == null || !LABEL_SELECTED_COLOR.equals(attr.mAttrName)) {
            return;
        }

        if (!(view instanceof ColorTransitionPagerTitleView)) {
            return;
        }

        // The color is looked up by resource id and name in the active skin.
        int color = resourceManager.getColor(attr.mAttrValueRefId, attr.mAttrValueRefName);
        ColorTransitionPagerTitleView commonPagerTitleView = (ColorTransitionPagerTitleView) view;
        commonPagerTitleView.setSelectedColor(color);
    }
}
