/*
 * Recolors a LinePagerIndicator from the current skin when the linePageIndicatorColor attribute is
 * applied.
 */
package com.iflytek.readassistant.dependency.nightmode.attrhandler;

import android.view.View;

import com.iflytek.ys.common.skin.manager.IResourceManager;
import com.iflytek.ys.common.skin.manager.ISkinAttrHandler;
import com.iflytek.ys.common.skin.manager.entity.SkinAttr;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * 换肤时设置直线指示器的颜色
 */
public class LinePageIndicatorColorAttrHandler implements ISkinAttrHandler {
    public static final String LINE_PAGE_INDICATOR_COLOR = "linePageIndicatorColor";

    @Override
    public void apply(View view, SkinAttr attr, IResourceManager resourceManager) {
        // Null arguments, other attribute names and views that are not an LinePagerIndicator are ignored.
        if (view == null || attr == null || !LINE_PAGE_INDICATOR_COLOR.equals(attr.mAttrName)) {
            return;
        }
        if (!(view instanceof LinePagerIndicator)) {
            return;
        }

        // The skin color is resolved by resource id and name.
        int color = resourceManager.getColor(attr.mAttrValueRefId, attr.mAttrValueRefName);
        LinePagerIndicator linePageIndicator = (LinePagerIndicator) view;
        // setColors takes a list of colors; wrapping the single skin color in a one-element array
        // leaves the indicator with only this color to use.
        linePageIndicator.setColors(new Integer[]{color});
    }
}
