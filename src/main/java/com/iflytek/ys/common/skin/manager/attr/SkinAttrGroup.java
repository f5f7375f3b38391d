package com.iflytek.ys.common.skin.manager.attr;

/**
 * An attribute to skin on a view: a name with the resource id it takes its value from, or, made
 * with the name only, a group attribute whose applier works out the values itself.
 */
public class SkinAttrGroup {
	public String attrName;
	public int attrId;
	public boolean isGroup;

	public SkinAttrGroup(String attrName) {
		this.attrName = attrName;
		this.isGroup = true;
	}

	public SkinAttrGroup(String attrName, int attrId) {
		this.attrName = attrName;
		this.attrId = attrId;
		this.isGroup = false;
	}

	@Override
	public String toString() {
		return "SkinAttrGroup{attrName='" + attrName + "', attrId=" + attrId + ", isGroup=" + isGroup + "}";
	}
}
