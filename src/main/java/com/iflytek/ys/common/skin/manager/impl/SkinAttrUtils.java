package com.iflytek.ys.common.skin.manager.impl;

import android.view.View;

import com.iflytek.skin_loader_lib.R;
import com.iflytek.ys.common.skin.manager.model.SkinAttrList;

/**
 * utility class to keep {@link SkinAttrList} on specified {@link View}
 */
public class SkinAttrUtils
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

	/**
	 * The skin drawable of a resource: a "color" resource becomes a ColorDrawable of its skin
	 * colour, a "drawable" or "mipmap" resource is looked up as a drawable; any other type, or a
	 * resource missing from the skin, gives null. The lookup goes by id; the entry name is not
	 * needed.
	 */
	public static android.graphics.drawable.Drawable getDrawable(final com.iflytek.ys.common.skin.manager.IResourceManager resourceManager,
			final int resId, final String typeName, final String entryName)
	{
		if (resourceManager == null)
		{
			return null;
		}
		try
		{
			if ("color".equals(typeName))
			{
				return new android.graphics.drawable.ColorDrawable(resourceManager.getColor(resId));
			}
			if ("drawable".equals(typeName) || "mipmap".equals(typeName))
			{
				return resourceManager.getDrawable(resId);
			}
		}
		catch (android.content.res.Resources.NotFoundException e)
		{
			return null;
		}
		return null;
	}
}
