/*
 * A static registry from attribute name to SkinAttrApplier, filled at class load with twelve
 * built-in handlers and open to custom ones through registerHandler and unregisterHandler.
 * SkinDrawables.applySkin looks up each attribute here by its name, and createAttr and
 * createAttrFrom build the SkinAttr values those handlers receive.
 */
package com.iflytek.ys.common.skin.manager.attr;

import android.text.TextUtils;

import com.iflytek.ys.common.skin.manager.SkinAttrApplier;
import com.iflytek.ys.common.skin.manager.model.SkinAttr;

import java.util.HashMap;
import java.util.Map;

/**
 * 属性名到属性处理器的注册表，预定义的属性以及自定义的属性都会使用到
 */
public class SkinAttrHandlers {
    /**
     * Keyed by attribute name; the built-in handlers also test attr.attrName themselves, so
     * registering one under another key makes it do nothing.
     */
    private static Map<String, SkinAttrApplier> HANDLERS = new HashMap<>();

    static {
        registerHandler("background", new BackgroundAttrHandler());
        registerHandler("src", new SrcAttrHandler());
        registerHandler("textColor", new TextColorAttrHandler());
        registerHandler("textColorHint", new TextColorHintAttrHandler());
        registerHandler("listSelector", new ListSelectorAttrHandler());
        registerHandler("divider", new DividerAttrHandler());
        registerHandler("drawableLeft", new DrawableLeftAttrHandler());
        registerHandler("drawableRight", new DrawableRightAttrHandler());
        registerHandler("drawShadow", new DrawShadowAttrHandler());
        registerHandler("clearRecyclerView", new ClearRecyclerViewAttrHandler());
        registerHandler("progressDrawable", new ProgressDrawableAttrHandler());
        registerHandler("thumb", new ThumbAttrHandler());
    }

    public static SkinAttr createAttr(String attrName, int resId, String packageName, String resType) {
        SkinAttr attr = new SkinAttr();
        attr.attrName = attrName;
        attr.resId = resId;
        attr.packageName = packageName;
        attr.resType = resType;
        return attr;
    }

    /**
     * Only attrName and attrGroup are set. Handlers that go through SkinDrawables.loadDrawable need
     * resType and resId, so they do nothing with such an attr unless they use the group.
     */
    public static SkinAttr createAttrFrom(SkinAttrGroup group) {
        if (group == null) {
            return null;
        }
        SkinAttr attr = new SkinAttr();
        attr.attrName = group.attrName;
        attr.attrGroup = group;
        return attr;
    }

    public static SkinAttrApplier getHandler(String attrType) {
        // Returns null for an unregistered name; SkinDrawables.applySkin then skips that
        // attribute.
        return HANDLERS.get(attrType);
    }

    public static boolean hasHandler(String attrType) {
        return getHandler(attrType) != null;
    }

    public static void registerHandler(String attrType, SkinAttrApplier attrApplier) {
        // An empty or null name or a null applier is ignored; a name already present has its
        // handler replaced, built-ins included.
        if (TextUtils.isEmpty(attrType) || attrApplier == null) {
            return;
        }
        HANDLERS.put(attrType, attrApplier);
    }

    public static void unregisterHandler(String attrType) {
        // Removing a built-in name such as "background" stops that attribute from being skinned.
        if (TextUtils.isEmpty(attrType)) {
            return;
        }
        HANDLERS.remove(attrType);
    }
}
