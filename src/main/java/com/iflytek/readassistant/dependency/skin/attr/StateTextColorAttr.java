/*
 * Sets an IconStateButton's text colors from the skin for the stateTextColor attribute.
 */
package com.iflytek.readassistant.dependency.skin.attr;

import android.view.View;

import com.iflytek.readassistant.dependency.base.ui.view.IconStateButton;
import com.iflytek.ys.common.skin.manager.SkinAttrApplier;
import com.iflytek.ys.common.skin.manager.SkinResourceProvider;
import com.iflytek.ys.common.skin.manager.model.SkinAttr;

/**
 * IconStateButton 文字颜色换肤属性
 *
 */
public class StateTextColorAttr implements SkinAttrApplier {

	public static final String ATTR_NAME = "stateTextColor";
	
	@Override
	public void apply(View view, SkinAttr attr, SkinResourceProvider resourceProvider) {
		if (null != view && null != attr && ATTR_NAME.equals(attr.attrName)) {
			//IconStateButton
			if (!(view instanceof IconStateButton)) {
                return;
            }
			IconStateButton stateButton = (IconStateButton) view;
			// Only a color resource is applied. It is loaded as a ColorStateList so each button
			// state keeps its own color, and any other resource type leaves the text color
			// unchanged.
			if("color".equals(attr.resType)){
				stateButton.setTextColor(resourceProvider.getColorStateList(attr.resId,attr.resName));
			}
		}
	}
}
