package com.iflytek.ys.common.skin.manager.entity;

/**
 * One skinnable attribute of a view as an ISkinAttrHandler sees it: the attribute name and the
 * resource (id, type name, entry name) its value comes from, or the DynamicAttr it was set with.
 */
public class SkinAttr {

    public String mAttrName;
    public int mAttrValueRefId;
    public String mAttrValueTypeName;
    public String mAttrValueRefName;
    public DynamicAttr mDynamicAttr;
}
