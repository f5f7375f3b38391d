/*
 * Turns skin resources into drawables and runs the registered handler for each attribute in a
 * view's list. applySkin wraps the handler calls in onSkinChangeStart and onSkinChangeEnd when the
 * view implements SkinChangeCallback, and handlers call loadDrawable to resolve their resource.
 */
package com.iflytek.ys.common.skin.manager.attr;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.iflytek.ys.common.skin.manager.SkinAttrApplier;
import com.iflytek.ys.common.skin.manager.SkinChangeCallback;
import com.iflytek.ys.common.skin.manager.SkinResourceProvider;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.common.skin.manager.model.SkinAttr;
import com.iflytek.ys.common.skin.manager.model.SkinAttrList;

import java.util.List;

/**
 * 加载皮肤 Drawable 并将属性应用到 View
 */
public class SkinDrawables {

    public static Drawable loadDrawable(SkinResourceProvider resources, int resId, String type, String packageName) {
        Drawable drawable = null;
        // Only the "color" and "drawable" types are resolved; any other type, or a null one,
        // returns null.
        if ("color".equals(type)) {
            //we use ColorDrawable to create a color bitmap
            int color = resources.getColor(resId, packageName);
            // A colour resource becomes a ColorDrawable filled with that single colour.
            drawable = new ColorDrawable(color);
        } else if ("drawable".equals(type)) {
            drawable = resources.getDrawable(resId, packageName);
        }
        return drawable;
    }

    public static void applySkin(View view, SkinAttrList attrList, SkinResourceProvider resources) {
        if (view == null) {
            return;
        }
        if (attrList == null) {
            // A null or empty list still fires both callbacks, so a listening view sees a start
            // and an end on every apply.
            beforeSkin(view);
            afterSkin(view);
            return;
        }
        List<SkinAttr> attrs = attrList.getAttrs();
        if (CollectionUtils.isEmpty(attrs)) {
            beforeSkin(view);
            afterSkin(view);
            return;
        }
        beforeSkin(view);
        for (SkinAttr attr : attrs) {
            SkinAttrApplier applier = SkinAttrHandlers.getHandler(attr.attrName);
            if (applier == null) {
                continue;
            }
            // If an applier throws, the loop stops and onSkinChangeEnd is not called.
            applier.apply(view, attr, resources);
        }
        afterSkin(view);
    }

    private static void beforeSkin(View view) {
        if (view instanceof SkinChangeCallback) {
            ((SkinChangeCallback) view).onSkinChangeStart();
        }
    }

    private static void afterSkin(View view) {
        if (view instanceof SkinChangeCallback) {
            ((SkinChangeCallback) view).onSkinChangeEnd();
        }
    }
}
