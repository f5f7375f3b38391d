/*
 * Registers the app's custom skin attribute handlers with the shared SkinManager. Each handler
 * instance is paired with the attribute-name constant declared on its own class, so the name a
 * layout uses and the name the handler checks come from one place. Nine pairs are registered in
 * one static call.
 */
package com.iflytek.readassistant.dependency.nightmode.attrhandler;

import com.iflytek.ys.common.skin.manager.SkinManager;

/**
 * 皮肤属性解析器注册器
 *
 */
public class AttrHandlerRegister {

    /**
     * A new handler needs its own line here to be registered with the manager.
     */
    public static void registerHandler() {
        SkinManager.getInstance().registerSkinAttrHandler(
                IconStateButtonTextColorAttrHandler.TEXT_COLOR, new IconStateButtonTextColorAttrHandler());
        SkinManager.getInstance().registerSkinAttrHandler(
                IconStateButtonSelectedIconAttrHandler.SELECTED_ICON, new IconStateButtonSelectedIconAttrHandler());
        SkinManager.getInstance().registerSkinAttrHandler(
                IconStateButtonUnSelectedIconAttrHandler.UNSELECTED_ICON, new IconStateButtonUnSelectedIconAttrHandler());
        SkinManager.getInstance().registerSkinAttrHandler(CommonNavigatorChangeAttrHandler.COMMON_NAVIGATOR_CHANGE, new CommonNavigatorChangeAttrHandler());
        SkinManager.getInstance().registerSkinAttrHandler(LabelNormalColorAttrHandler.LABEL_NORMAL_COLOR, new LabelNormalColorAttrHandler());
        SkinManager.getInstance().registerSkinAttrHandler(LabelSelectedColorAttrHandler.LABEL_SELECTED_COLOR, new LabelSelectedColorAttrHandler());
        SkinManager.getInstance().registerSkinAttrHandler(LinePageIndicatorColorAttrHandler.LINE_PAGE_INDICATOR_COLOR, new LinePageIndicatorColorAttrHandler());
        SkinManager.getInstance().registerSkinAttrHandler(RecyclerViewItemDecorationAttrHandler.RECYCLER_VIEW_ITEM_DECORATION, new RecyclerViewItemDecorationAttrHandler());
        SkinManager.getInstance().registerSkinAttrHandler(TextHighlightAttrHandler.TEXT_HIGHLIGHT, new TextHighlightAttrHandler());
    }
}
