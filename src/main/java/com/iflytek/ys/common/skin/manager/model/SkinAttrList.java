/*
 * Collects SkinAttr objects in insertion order, skipping nulls; getAttrs returns the live list, so
 * changes made through it show in this object.
 */
package com.iflytek.ys.common.skin.manager.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The skinnable attributes kept on one view; null attributes are left out.
 */
public class SkinAttrList {
	private final List<SkinAttr> mAttrs = new ArrayList<SkinAttr>();

	public SkinAttrList() {
	}

	public SkinAttrList(SkinAttr... attrs) {
		if (attrs != null) {
			for (SkinAttr attr : attrs) {
				add(attr);
			}
		}
	}

	public void add(SkinAttr attr) {
		if (attr != null) {
			mAttrs.add(attr);
		}
	}

	public void addAll(SkinAttrList list) {
		// Adding a list to itself is skipped, as it would double every entry.
		if (list != null && list != this) {
			mAttrs.addAll(list.mAttrs);
		}
	}

	public List<SkinAttr> getAttrs() {
		return mAttrs;
	}
}
