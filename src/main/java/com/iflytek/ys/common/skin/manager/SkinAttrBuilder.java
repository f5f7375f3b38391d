package com.iflytek.ys.common.skin.manager;

import com.iflytek.ys.common.skin.manager.model.SkinAttr;
import com.iflytek.ys.common.skin.manager.model.SkinAttrGroup;

import java.util.List;

/**
 * Obtained per view from SkinManagerFactory.createSkinAttrBuilder. An attr name without a handler
 * registered in SkinAttrHandlers is skipped when the skin is applied.
 */
public interface SkinAttrBuilder {
    SkinAttrBuilder setEnabled(boolean enabled);

    SkinAttrBuilder addAttr(String attrName, int resId);

    SkinAttrBuilder removeAttr(String attrName, int resId);

    SkinAttrBuilder addAttrSpec(SkinAttr... attrSpec);

    SkinAttrBuilder addAttrGroup(SkinAttrGroup... attrGroup);

    SkinAttrBuilder addAttrGroups(List<SkinAttrGroup> attrGroups);

    SkinAttrBuilder removeAttrSpec(SkinAttr... attrSpec);

    SkinAttrBuilder removeAttrGroup(SkinAttrGroup... attrGroup);

    SkinAttrBuilder removeAttrGroups(List<SkinAttrGroup> attrGroups);

    void setDebug(boolean debug);
}
