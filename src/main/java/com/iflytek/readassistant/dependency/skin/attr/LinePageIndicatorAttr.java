/*
 * Skin attribute applier that colors a LinePagerIndicator from the attribute's color resource.
 * Other names, null input and other views are ignored.
 */
package com.iflytek.readassistant.dependency.skin.attr;

import android.view.View;

import com.iflytek.ys.common.skin.manager.SkinAttrApplier;
import com.iflytek.ys.common.skin.manager.SkinResourceProvider;
import com.iflytek.ys.common.skin.manager.model.SkinAttr;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * 页面指示器颜色换肤属性
 *
 */
public class LinePageIndicatorAttr implements SkinAttrApplier {

	public static final String ATTR_NAME = "linePageIndicatorColor";
	
	@Override
	public void apply(View view, SkinAttr attr, SkinResourceProvider resourceProvider) {
		if (null != view && null != attr && ATTR_NAME.equals(attr.attrName)) {
			if(!(view instanceof LinePagerIndicator)){
				return;
            }
			// The color is wrapped in a one-element array, so the indicator draws in this single
			// color.
			final int color = resourceProvider.getColor(attr.resId,attr.resName);
			((LinePagerIndicator)view).setColors(new Integer[] {color});
		}
	}
}
