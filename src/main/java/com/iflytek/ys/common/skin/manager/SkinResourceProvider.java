/*
 * Declares lookups of skin drawables, colours and colour state lists by resource id, each either
 * in the current skin or in a named skin package, failing with Resources.NotFoundException. The
 * attribute handlers call the package-name variants with SkinAttr.packageName, and
 * DrawShadowAttrHandler uses isDefaultSkin to pick plain white.
 */
package com.iflytek.ys.common.skin.manager;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

/**
 * 加载皮肤资源的接口
 */
public interface SkinResourceProvider {

    Drawable getDrawable(int resId) throws Resources.NotFoundException;

    Drawable getDrawable(int resId, String skinPackageName) throws Resources.NotFoundException;

    String getSkinPackageName();

    int getColor(int resId) throws Resources.NotFoundException;

    int getColor(int resId, String skinPackageName) throws Resources.NotFoundException;

    ColorStateList getColorStateList(int resId) throws Resources.NotFoundException;

    ColorStateList getColorStateList(int resId, String skinPackageName) throws Resources.NotFoundException;

    void addSkinResources(String skinPkgName, SkinResourceProvider resources);

    boolean isDefaultSkin();
}
