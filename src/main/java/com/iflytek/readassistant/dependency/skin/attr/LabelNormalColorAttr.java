/*
 * Skin attribute applier that resolves the attribute's color through the resource provider. It
 * sets that color as the unselected color of a ColorTransitionPagerTitleView. Other attribute
 * names, null input and other view types do nothing.
 */
package com.iflytek.readassistant.dependency.skin.attr;

import android.view.View;

import com.iflytek.ys.common.skin.manager.SkinAttrApplier;
import com.iflytek.ys.common.skin.manager.SkinResourceProvider;
import com.iflytek.ys.common.skin.manager.model.SkinAttr;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * 标签未选中颜色换肤属性
 *
 */
public class LabelNormalColorAttr implements SkinAttrApplier {

	public static final String ATTR_NAME = "labelNormalColor";
	
	@Override
	public void apply(View view, SkinAttr attr, SkinResourceProvider resourceProvider) {
		if (null != view && null != attr && ATTR_NAME.equals(attr.attrName)) {
			if(!(view instanceof ColorTransitionPagerTitleView)){
				return;
            }
			final int color = resourceProvider.getColor(attr.resId,attr.resName);
			((ColorTransitionPagerTitleView)view).setNormalColor(color);
			
		}
	}
}
