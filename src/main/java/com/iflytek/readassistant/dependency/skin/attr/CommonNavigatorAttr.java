/*
 * Skin attribute applier that reads no resource. For a CommonNavigator carrying the
 * commonNavigatorChange attribute, it calls notifyDataSetChanged so the navigator refreshes from
 * its adapter after a skin change.
 */
package com.iflytek.readassistant.dependency.skin.attr;

import android.view.View;

import com.iflytek.ys.common.skin.manager.SkinAttrApplier;
import com.iflytek.ys.common.skin.manager.SkinResourceProvider;
import com.iflytek.ys.common.skin.manager.model.SkinAttr;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * 导航器刷新换肤属性
 *
 */
public class CommonNavigatorAttr implements SkinAttrApplier {

	public static final String ATTR_NAME = "commonNavigatorChange";
	
	@Override
	public void apply(View view, SkinAttr attr, SkinResourceProvider resourceProvider) {
		if (null != view && null != attr && ATTR_NAME.equals(attr.attrName)) {
			// Other view types are ignored.
			if (!(view instanceof CommonNavigator)) {
                return;
            }
			((CommonNavigator)view).notifyDataSetChanged();
		}
	}
}
