/*
 * Registers the nine custom attribute appliers with the skin manager, each under its class's
 * ATTR_NAME, so attributes with those names are applied by the matching class.
 */
package com.iflytek.readassistant.dependency.skin.attr;

import com.iflytek.ys.common.skin.manager.SkinManagerFactory;

/**
 * 皮肤属性注册表
 *
 */
public class SkinAttrRegistry {
	public static void registerAll() {
		// Keys must match the names the appliers themselves check, since most appliers ignore any
		// attr whose attrName differs from their ATTR_NAME.
		SkinManagerFactory.getSkinManager().registerAttrApplier(StateTextColorAttr.ATTR_NAME, new StateTextColorAttr());
		SkinManagerFactory.getSkinManager().registerAttrApplier(SelectedIconAttr.ATTR_NAME, new SelectedIconAttr());
		SkinManagerFactory.getSkinManager().registerAttrApplier(UnselectedIconAttr.ATTR_NAME, new UnselectedIconAttr());
		SkinManagerFactory.getSkinManager().registerAttrApplier(CommonNavigatorAttr.ATTR_NAME, new CommonNavigatorAttr());
		SkinManagerFactory.getSkinManager().registerAttrApplier(LabelNormalColorAttr.ATTR_NAME, new LabelNormalColorAttr());
		SkinManagerFactory.getSkinManager().registerAttrApplier(LabelSelectedColorAttr.ATTR_NAME, new LabelSelectedColorAttr());
		SkinManagerFactory.getSkinManager().registerAttrApplier(LinePageIndicatorAttr.ATTR_NAME, new LinePageIndicatorAttr());
		SkinManagerFactory.getSkinManager().registerAttrApplier(LinearItemDecorationAttr.ATTR_NAME, new LinearItemDecorationAttr());
		SkinManagerFactory.getSkinManager().registerAttrApplier(TextHighlightAttr.ATTR_NAME, new TextHighlightAttr());
	}
}
