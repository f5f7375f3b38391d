/*
 * Answers each lookup of an app resource from a skin package by name: skinId reads the entry name
 * (or the given resName) and type of the app's id and asks the skin's Resources for the same name
 * and type under skinPackageName. Each getter uses the skin's value when that id is non-zero, and
 * the app's own value, with the context theme, otherwise. addSkinResources does nothing and
 * isDefaultSkin is always false.
 */
package com.iflytek.ys.common.skin.manager.loader.local;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.iflytek.ys.common.skin.manager.SkinResourceProvider;

/**
 * The resources of a skin file: a resource of the app is taken from the skin's resource of the
 * same name and type, and from the app itself when the skin has none.
 */
class SkinPackageResources implements SkinResourceProvider {

    private final Context context;
    private final Resources resources;
    /**
     * Built by LocalSkinLoader over the skin file; it is only asked for ids that skinId found in
     * it.
     */
    private final Resources skinResources;
    private final String skinPackageName;

    SkinPackageResources(Context context, Resources skinResources, String skinPackageName) {
        this.context = context;
        this.resources = context.getResources();
        this.skinResources = skinResources;
        this.skinPackageName = skinPackageName;
    }

    @Override
    public Drawable getDrawable(int resId) throws Resources.NotFoundException {
        return getDrawable(resId, null);
    }

    @Override
    public Drawable getDrawable(int resId, String resName) throws Resources.NotFoundException {
        int skinId = skinId(resId, resName);
        // Skin values are read with no theme, app values with the context's theme.
        return skinId != 0 ? skinResources.getDrawable(skinId, null) : resources.getDrawable(resId, context.getTheme());
    }

    @Override
    public String getSkinPackageName() {
        return skinPackageName;
    }

    @Override
    public int getColor(int resId) throws Resources.NotFoundException {
        return getColor(resId, null);
    }

    @Override
    public int getColor(int resId, String resName) throws Resources.NotFoundException {
        int skinId = skinId(resId, resName);
        return skinId != 0 ? skinResources.getColor(skinId, null) : resources.getColor(resId, context.getTheme());
    }

    @Override
    public ColorStateList getColorStateList(int resId) throws Resources.NotFoundException {
        return getColorStateList(resId, null);
    }

    @Override
    public ColorStateList getColorStateList(int resId, String resName) throws Resources.NotFoundException {
        int skinId = skinId(resId, resName);
        return skinId != 0 ? skinResources.getColorStateList(skinId, null)
                : resources.getColorStateList(resId, context.getTheme());
    }

    @Override
    public void addSkinResources(String skinPkgName, SkinResourceProvider resources) {
    }

    @Override
    public boolean isDefaultSkin() {
        return false;
    }

    /**
     * The id of the skin's resource of the same name and type, or 0 when the skin has none.
     */
    private int skinId(int resId, String resName) {
        // For example, an app drawable bg_main with no resName is looked up as "bg_main" of type
        // "drawable" in the skin; getIdentifier gives 0 when the skin has none, and the app's
        // bg_main is used. An id unknown to the app throws NotFoundException to the caller.
        String name = TextUtils.isEmpty(resName) ? resources.getResourceEntryName(resId) : resName;
        return skinResources.getIdentifier(name, resources.getResourceTypeName(resId), skinPackageName);
    }
}
