package com.iflytek.readassistant.dependency.nightmode.attrhandler;

import android.view.View;

import com.iflytek.ys.common.skin.manager.IResourceManager;
import com.iflytek.ys.common.skin.manager.ISkinAttrHandler;
import com.iflytek.ys.common.skin.manager.entity.SkinAttr;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * 换肤时通知导航器刷新
 */
public class CommonNavigatorChangeAttrHandler implements ISkinAttrHandler {
    public static final String COMMON_NAVIGATOR_CHANGE = "commonNavigatorChange";

    /**
     * Reads no resource value; the attribute only serves as a trigger to call notifyDataSetChanged
     * on an CommonNavigator view. Null arguments, other names and other view types are ignored.
     */
    @Override
    public void apply(View view, SkinAttr attr, IResourceManager resourceManager) {
        if (view == null || attr == null || !COMMON_NAVIGATOR_CHANGE.equals(attr.mAttrName)) {
            return;
        }

        if (!(view instanceof CommonNavigator)) {
            return;
        }

        CommonNavigator navigator = (CommonNavigator) view;
        navigator.notifyDataSetChanged();
    }
}
