package com.iflytek.ys.common.skin.manager.impl;

import android.view.View;

import com.iflytek.skin_loader_lib.R;
import com.iflytek.ys.common.skin.manager.model.SkinAttrList;

/**
 * utility class to keep {@link SkinAttrList} on specified {@link View}
 */
class SkinAttrUtils
{
	/**
	 * set attributes set to specified view, replacing the current one.
	 */
	public static void setSkinAttrs(final View view, final SkinAttrList attrs)
	{
		if(view == null)
		{
			return;
		}
		// Passing null removes the attribute list from the view.
		view.setTag(R.id.tag_skin_attr, attrs);
	}

	/**
	 * add attr set form specified view. if there is no attribute set, set new attr set to specified view; otherwise,
	 * add all attrs to original one.
	 */
	public static void addSkinAttrs(final View view, final SkinAttrList attrs)
	{
		if(view == null)
		{
			return;
		}

		// When no list exists yet, the caller's list object itself is stored, so later additions
		// change that same list.
		SkinAttrList current = getSkinAttrs(view);
		if(current == null)
		{
			view.setTag(R.id.tag_skin_attr, attrs);
		}
		else
		{
			current.addAll(attrs);
		}
	}

	/**
	 * find {@link SkinAttrList} attributes set from specified view. {@code null} will be returned if there is no
	 * attributes set.
	 */
	public static SkinAttrList getSkinAttrs(final View view)
	{
		if(view == null)
		{
			return null;
		}
		Object tag = view.getTag(R.id.tag_skin_attr);
		// Any other type stored under this tag key would throw ClassCastException here.
		return (SkinAttrList)tag;
	}
}
