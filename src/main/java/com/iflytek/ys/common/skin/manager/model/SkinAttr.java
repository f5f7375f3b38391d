package com.iflytek.ys.common.skin.manager.model;

import com.iflytek.ys.common.skin.manager.attr.SkinAttrGroup;

/**
 * One skinnable attribute of a view: the attribute name (which selects the SkinAttrApplier) and
 * the resource it takes its value from. An attribute made from a group carries that group instead
 * of a resource.
 */
public class SkinAttr {
	public String attrName;
	public int resId;
	public String resName;
	public String resType;
	public String packageName;
	public SkinAttrGroup attrGroup;

	@Override
	public String toString() {
		return "SkinAttr{attrName='" + attrName + "', resId=" + resId + ", resName='" + resName
				+ "', resType='" + resType + "', packageName='" + packageName + "', attrGroup=" + attrGroup + "}";
	}
}
