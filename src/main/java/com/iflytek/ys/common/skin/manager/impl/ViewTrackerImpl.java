/*
 * Keeps a process-wide list of views by weak reference, so registered views can still be garbage
 * collected. register skips a view that is already present, unregister removes the first matching
 * reference, and getViews returns only the views still alive. Each method iterates over a shallow
 * copy of the list.
 */
package com.iflytek.ys.common.skin.manager.impl;

import android.view.View;

import com.iflytek.ys.common.skin.manager.SkinViewRegistry;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * skin view tracker implementation.
 */
public class ViewTrackerImpl implements SkinViewRegistry
{
	/** view tracker singleton instance */
	private volatile static ViewTrackerImpl instance;

	/** view list track by weak reference */
	private ArrayList<WeakReference<View>> viewRefs = new ArrayList<WeakReference<View>>();

	/**
	 * prevent construct instance
	 */
	private ViewTrackerImpl()
	{

	}

	/**
	 * get view tracker instance
	 */
	public static ViewTrackerImpl getInstance()
	{
		if(instance == null)
		{
			synchronized(ViewTrackerImpl.class)
			{
				if(instance == null)
				{
					instance = new ViewTrackerImpl();
				}
			}
		}
		return instance;
	}

	@Override
	public SkinViewRegistry register(final View view)
	{
		// Compares by identity; a match returns early, so register keeps at most one reference per
		// view.
		ArrayList<WeakReference<View>> refs = (ArrayList<WeakReference<View>>)viewRefs.clone();
		for(WeakReference<View> ref : refs)
		{
			if((ref == null) || (view != ref.get()))
			{
				continue;
			}
			return this;
		}
		viewRefs.add(new WeakReference<View>(view));
		return this;
	}

	@Override
	public SkinViewRegistry unregister(final View view)
	{
		ArrayList<WeakReference<View>> refs = (ArrayList<WeakReference<View>>)viewRefs.clone();
		for(WeakReference<View> ref : refs)
		{
			if((ref != null) && (view == ref.get()))
			{
				// Removes the first match and stops, which is enough because register never adds
				// the same view twice.
				viewRefs.remove(ref);
				break;
			}
		}
		return this;
	}

	@Override
	public List<View> getViews()
	{
		List<View> views = new ArrayList<View>();
		ArrayList<WeakReference<View>> refs = (ArrayList<WeakReference<View>>)viewRefs.clone();
		for(WeakReference<View> ref : refs)
		{
			// References whose view has been collected are skipped but stay in viewRefs.
			if(ref == null || ref.get() == null)
			{
				continue;
			}
			views.add(ref.get());
		}
		return views;
	}
}
