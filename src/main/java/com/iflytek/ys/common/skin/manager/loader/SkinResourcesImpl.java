package com.iflytek.ys.common.skin.manager.loader;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.iflytek.ys.common.skin.manager.SkinResourceProvider;

/**
 * The resources of the current skin. With the default skin every id gives the app's own value.
 * With a skin identifier, say "night", a resource named "bg_main" is taken from "bg_main_night" of
 * the same type when the app has one, and from "bg_main" otherwise. A skin with its own resources
 * (added with addSkinResources) answers instead.
 */
public class SkinResourcesImpl implements SkinResourceProvider {

    private final Context context;
    private final Resources resources;
    private String skinPackageName;
    private SkinResourceProvider skinResources;

    public SkinResourcesImpl(Context context) {
        this.context = context;
        this.resources = context.getResources();
    }

    @Override
    public void addSkinResources(String skinPkgName, SkinResourceProvider provider) {
        this.skinPackageName = skinPkgName;
        this.skinResources = provider;
    }

    @Override
    public String getSkinPackageName() {
        return skinPackageName;
    }

    @Override
    public boolean isDefaultSkin() {
        return TextUtils.isEmpty(skinPackageName);
    }

    @Override
    public Drawable getDrawable(int resId) throws Resources.NotFoundException {
        return getDrawable(resId, null);
    }

    @Override
    public Drawable getDrawable(int resId, String resName) throws Resources.NotFoundException {
        if (skinResources != null) {
            return skinResources.getDrawable(resId, resName);
        }
        return resources.getDrawable(skinnedId(resId, resName), context.getTheme());
    }

    @Override
    public int getColor(int resId) throws Resources.NotFoundException {
        return getColor(resId, null);
    }

    @Override
    public int getColor(int resId, String resName) throws Resources.NotFoundException {
        if (skinResources != null) {
            return skinResources.getColor(resId, resName);
        }
        return resources.getColor(skinnedId(resId, resName), context.getTheme());
    }

    @Override
    public ColorStateList getColorStateList(int resId) throws Resources.NotFoundException {
        return getColorStateList(resId, null);
    }

    @Override
    public ColorStateList getColorStateList(int resId, String resName) throws Resources.NotFoundException {
        if (skinResources != null) {
            return skinResources.getColorStateList(resId, resName);
        }
        return resources.getColorStateList(skinnedId(resId, resName), context.getTheme());
    }

    /**
     * The id of the skin's version of the resource, or resId when the skin has none.
     */
    private int skinnedId(int resId, String resName) {
        if (isDefaultSkin()) {
            return resId;
        }
        try {
            String name = TextUtils.isEmpty(resName) ? resources.getResourceEntryName(resId) : resName;
            int skinned = resources.getIdentifier(name + "_" + skinPackageName,
                    resources.getResourceTypeName(resId), resources.getResourcePackageName(resId));
            return skinned != 0 ? skinned : resId;
        } catch (Resources.NotFoundException e) {
            return resId;
        }
    }
}
