/*
 * Builds and edits the SkinAttrList stored in one view's tag. Attribute names and resource ids
 * become SkinAttr objects through SkinAttrHandlers, which looks up the entry and type names in the
 * view's own Resources; groups marked isGroup are converted whole. The add calls replace the tag
 * instead of merging, while the remove calls prune matching entries from the current list in
 * place. setEnabled clears tags, and setDebug starts a skin pass through SkinManagerImpl.
 */
package com.iflytek.ys.common.skin.manager.impl;

import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.ys.common.skin.manager.SkinAttrBuilder;
import com.iflytek.ys.common.skin.manager.attr.SkinAttrHandlers;
import com.iflytek.ys.common.skin.manager.model.SkinAttr;
import com.iflytek.ys.common.skin.manager.attr.SkinAttrGroup;
import com.iflytek.ys.common.skin.manager.model.SkinAttrList;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.common.skin.manager.util.common.SkinLog;
import com.iflytek.ys.core.util.StringUtils2;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class SkinViewBuilder implements SkinAttrBuilder
{
	/** working view */
	private View view;

	/**
	 * construct
	 */
	public SkinViewBuilder(final View view)
	{
		this.view = view;
	}

	@Override
	public SkinAttrBuilder addAttr(final String attrName, final int attrId)
	{
		if(StringUtils2.isEmpty(attrName))
		{
			return this;
		}
		SkinAttr skinAttr = createSkinAttr(attrName, attrId);
		// Goes through addAttrSpec, so the tag is replaced by a list holding only this attribute.
		this.addAttrSpec(skinAttr);
		return this;
	}

	@Override
	public SkinAttrBuilder addAttrGroup(final SkinAttrGroup... attrs)
	{
		if(CollectionUtils.isEmpty(attrs))
		{
			return this;
		}
		return this.addAttrGroups(Arrays.asList(attrs));
	}

	@Override
	public SkinAttrBuilder addAttrSpec(final SkinAttr... attrs)
	{
		if(CollectionUtils.isEmpty(attrs))
		{
			return this;
		}
		// Replaces any list already on the tag; SkinAttrUtils.addSkinAttrs is the merging
		// alternative.
		SkinAttrList list = new SkinAttrList(attrs);
		SkinAttrUtils.setSkinAttrs(this.view, list);
		return this;
	}

	@Override
	public SkinAttrBuilder addAttrGroups(final List<SkinAttrGroup> attrs)
	{
		if(CollectionUtils.isEmpty(attrs))
		{
			return this;
		}
		// Null groups and ids that cannot be resolved are skipped, so the stored list may be empty
		// and still replaces the old one.
		SkinAttrList list = createSkinAttrSet(attrs);
		SkinAttrUtils.setSkinAttrs(this.view, list);
		return this;
	}

	@Override
	public SkinAttrBuilder removeAttr(final String attrName, final int attrId)
	{
		if(StringUtils2.isEmpty(attrName))
		{
			return this;
		}
		// Built with the same lookup as addAttr, so its name and id match an entry added that way.
		SkinAttr skinAttr = createSkinAttr(attrName, attrId);
		this.removeAttrSpec(skinAttr);
		return this;
	}

	@Override
	public SkinAttrBuilder removeAttrGroup(final SkinAttrGroup... attrs)
	{
		if(CollectionUtils.isEmpty(attrs))
		{
			return this;
		}
		return this.removeAttrGroups(Arrays.asList(attrs));
	}

	@Override
	public SkinAttrBuilder removeAttrSpec(final SkinAttr... skinAttrs)
	{
		if(CollectionUtils.isEmpty(skinAttrs))
		{
			return this;
		}
		SkinAttrList list = new SkinAttrList(skinAttrs);
		// Has no effect when the view has no list yet.
		removeSkinAttrs(this.view, list);
		return this;
	}

	@Override
	public SkinAttrBuilder removeAttrGroups(final List<SkinAttrGroup> attrs)
	{
		if(CollectionUtils.isEmpty(attrs))
		{
			return this;
		}
		SkinAttrList list = createSkinAttrSet(attrs);
		removeSkinAttrs(this.view, list);
		return this;
	}

	@Override
	public SkinAttrBuilder setEnabled(final boolean enable)
	{
		if(this.view == null)
		{
			return this;
		}
		// The flag controls recursion: true clears this view and all its descendants, false clears
		// only this view. Either way the tag becomes null.
		clearSkin(this.view, enable);
		return this;
	}

	@Override
	public void setDebug(final boolean debug)
	{
		// The flag is passed as applySkin's recursive argument, so true reskins the whole subtree
		// and false reskins only this view.
		SkinManagerImpl skinHelper = SkinManagerImpl.getInstance();
		skinHelper.applySkin(this.view, debug);
	}

	private static void clearSkin(final View view, final boolean isRecursive)
	{
		if(view == null)
		{
			return;
		}
		SkinAttrUtils.setSkinAttrs(view, null);
		if(isRecursive && (view instanceof ViewGroup))
		{
			ViewGroup group = (ViewGroup)view;
			for(int i = 0; i < group.getChildCount(); ++i)
			{
				View child = group.getChildAt(i);
				clearSkin(child, true);
			}
		}
	}

	/**
	 * Drops from the view's attribute list each one with the name and resource id of one in attrs
	 * (a group attribute has resource id 0).
	 */
	private static void removeSkinAttrs(final View view, final SkinAttrList attrs)
	{
		SkinAttrList current = SkinAttrUtils.getSkinAttrs(view);
		if(current == null)
		{
			return;
		}
		// Each requested attribute scans the whole current list, so every duplicate of it is
		// removed; the cost is the product of the two list sizes.
		for(SkinAttr attr : attrs.getAttrs())
		{
			Iterator<SkinAttr> it = current.getAttrs().iterator();
			while(it.hasNext())
			{
				SkinAttr old = it.next();
				// Matching uses only the name and resource id.
				if(StringUtils2.isEqual(old.attrName, attr.attrName) && old.resId == attr.resId)
				{
					it.remove();
				}
			}
		}
	}

	private SkinAttr createSkinAttr(final String attrName, final int attrId)
	{
		// The id must resolve in the view's Resources. An unknown id throws NotFoundException,
		// which the catch below handles, and null is returned.
		Resources res = this.view.getResources();
		SkinAttr skinAttr = null;
		try
		{
			String entryName = res.getResourceEntryName(attrId);
			String typeName = res.getResourceTypeName(attrId);
			skinAttr = SkinAttrHandlers.createAttr(attrName, attrId, entryName, typeName);
		}
		catch(Exception e)
		{
			SkinLog.log("ContentValues", "dynamicAddView()| error happened", e);
		}
		return skinAttr;
	}

	@NonNull
	private SkinAttrList createSkinAttrSet(final List<SkinAttrGroup> attrs)
	{
		SkinAttrList list = new SkinAttrList();
		for(SkinAttrGroup value : attrs)
		{
			if(value == null)
			{
				continue;
			}
			// Group entries are converted by SkinAttrHandlers without any resource lookup. Other
			// entries resolve their name and id and are dropped if that fails.
			if(value.isGroup)
			{
				SkinAttr tmp = SkinAttrHandlers.createAttrFrom(value);
				list.add(tmp);
			}
			else
			{
				SkinAttr skinAttr = createSkinAttr(value.attrName, value.attrId);
				if(skinAttr == null)
				{
					continue;
				}
				list.add(skinAttr);
			}
		}
		return list;
	}
}
