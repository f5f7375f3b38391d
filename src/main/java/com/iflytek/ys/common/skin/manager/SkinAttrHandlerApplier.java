/*
 * Bridges one SkinAttr model to an ISkinAttrHandler. It copies the attribute name, resource id,
 * resource type and entry name into a new entity.SkinAttr, then calls the handler with a fresh
 * ResourceManagerView. That view passes every lookup straight through to the SkinResourceProvider.
 */
package com.iflytek.ys.common.skin.manager;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.iflytek.ys.common.skin.manager.model.SkinAttr;

/**
 * Runs an {@link ISkinAttrHandler} as a {@link SkinAttrApplier}: the attribute is handed over as an
 * entity.SkinAttr (name, resource id, type and entry name) and the skin resources as an
 * {@link IResourceManager}.
 */
class SkinAttrHandlerApplier implements SkinAttrApplier {

    private final ISkinAttrHandler handler;

    SkinAttrHandlerApplier(ISkinAttrHandler handler) {
        this.handler = handler;
    }

    @Override
    public void apply(View view, SkinAttr skinAttr, SkinResourceProvider resourceProvider) {
        // A null attribute means the handler is never called.
        if (skinAttr == null) {
            return;
        }
        // A new entity object is built on every call, so the handler does not share one with other
        // calls.
        com.iflytek.ys.common.skin.manager.entity.SkinAttr attr = new com.iflytek.ys.common.skin.manager.entity.SkinAttr();
        attr.mAttrName = skinAttr.attrName;
        attr.mAttrValueRefId = skinAttr.resId;
        attr.mAttrValueTypeName = skinAttr.resType;
        attr.mAttrValueRefName = skinAttr.resName;
        // A null provider reaches the handler as a null resource manager, not as a wrapper around
        // null.
        handler.apply(view, attr, resourceProvider == null ? null : new ResourceManagerView(resourceProvider));
    }

    /**
     * IResourceManager over a SkinResourceProvider.
     */
    static final class ResourceManagerView implements IResourceManager {

        /**
         * The only state: every lookup, including the overloads that take a skin name, is answered
         * by this provider.
         */
        final SkinResourceProvider resources;

        ResourceManagerView(SkinResourceProvider resources) {
            this.resources = resources;
        }

        @Override
        public Drawable getDrawable(int id) throws Resources.NotFoundException {
            return resources.getDrawable(id);
        }

        @Override
        public Drawable getDrawable(int id, String skinName) throws Resources.NotFoundException {
            return resources.getDrawable(id, skinName);
        }

        @Override
        public ColorStateList getColorStateList(int id) throws Resources.NotFoundException {
            return resources.getColorStateList(id);
        }

        @Override
        public ColorStateList getColorStateList(int id, String skinName) throws Resources.NotFoundException {
            return resources.getColorStateList(id, skinName);
        }

        @Override
        public int getColor(int id) throws Resources.NotFoundException {
            return resources.getColor(id);
        }

        @Override
        public int getColor(int id, String skinName) throws Resources.NotFoundException {
            return resources.getColor(id, skinName);
        }

        @Override
        public String getSkinIdentifier() {
            // The skin identifier reported is the provider's skin package name.
            return resources.getSkinPackageName();
        }

        @Override
        public boolean isDefault() {
            // Whether the default skin is active is answered by the provider.
            return resources.isDefaultSkin();
        }

        /**
         * Both arguments are ignored, so the provider's own resources stay the base.
         */
        @Override
        public void setBaseResource(String skinName, IResourceManager resourceManager) {
            // the provider's own resources stay the base
        }
    }
}
