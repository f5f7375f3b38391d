/*
 * A process-wide skin manager. init must run first, because it creates the resource provider and
 * observer list that loading, applying and observer calls use. Loading a skin goes through a
 * SkinLoader with a SkinLoadListenerImpl, which stores the result and notifies the
 * SkinLoaderConfig observers. Applying a skin walks a view tree, reads each view's SkinAttrList
 * tag and takes values from the current resources. Attribute appliers are kept in the static
 * SkinAttrHandlers table.
 */
package com.iflytek.ys.common.skin.manager.impl;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.ys.common.skin.manager.SkinAttrApplier;
import com.iflytek.ys.common.skin.manager.SkinLoadCallback;
import com.iflytek.ys.common.skin.manager.SkinLoader;
import com.iflytek.ys.common.skin.manager.SkinLoaderConfig;
import com.iflytek.ys.common.skin.manager.SkinManager;
import com.iflytek.ys.common.skin.manager.SkinResourceProvider;
import com.iflytek.ys.common.skin.manager.attr.SkinAttrHandlers;
import com.iflytek.ys.common.skin.manager.attr.SkinDrawables;
import com.iflytek.ys.common.skin.manager.loader.SkinLoadListener;
import com.iflytek.ys.common.skin.manager.loader.SkinResourcesImpl;
import com.iflytek.ys.common.skin.manager.loader.local.LocalSkinLoader;
import com.iflytek.ys.common.skin.manager.model.SkinAttrList;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.common.skin.manager.util.common.SkinLog;
import com.iflytek.ys.core.util.StringUtils2;
import com.iflytek.ys.common.skin.manager.observer.base.ObserverCallback;
import com.iflytek.ys.common.skin.manager.observer.base.ObserverList;

import java.util.List;

public class SkinManagerImpl implements SkinManager
{
	/** manager tag */
	private static final String TAG = "SkinManager";
	/** singleton instance */
	private volatile static SkinManagerImpl instance;
	/** application context */
	private Context context;
	/** resource provider */
	SkinResourceProvider resources;
	/** observer list */
	private ObserverList<SkinLoaderConfig> observers;

	private SkinManagerImpl()
	{

	}

	/**
	 * return singleton instance of SkinManager
	 */
	public static SkinManagerImpl getInstance()
	{
		// Double-checked locking: the volatile field lets the unlocked first check see a fully
		// built instance, and the second check inside the lock stops two threads from each
		// creating one.
		if(instance == null)
		{
			synchronized(SkinManagerImpl.class)
			{
				if(instance == null)
				{
					instance = new SkinManagerImpl();
				}
			}
		}
		return instance;
	}

	@Override
	public void init(final Context context)
	{
		// Only the application context is kept, so the singleton holds no activity; a null context
		// throws NullPointerException here.
		this.context = context.getApplicationContext();
		this.resources = new SkinResourcesImpl(this.context);
		this.observers = new ObserverList<SkinLoaderConfig>();

		// Started last, after the resources and observers exist. Calling init again replaces the
		// provider and drops every registered observer.
		new LoadSkinTask(this).execute("");
	}

	@Override
	public void setLayoutInflater(final LayoutInflater inflater)
	{
		if(inflater == null)
		{
			return;
		}
		try
		{
			// LayoutInflater.setFactory throws IllegalStateException when a factory is already
			// set; that is caught and logged, and the existing factory stays in place.
			inflater.setFactory(new SkinLayoutFactory());
		}
		catch(Exception e)
		{
			SkinLog.log(TAG, "initLayoutInflater()| error happened", e);
		}
	}

	@Override
	public void loadSkin(final String identifier, final SkinLoadCallback loadListener)
	{
		// This overload loads nothing by identifier. It stores a null path and provider, notifies
		// observers, and reports start and success under the given identifier.
		final String skinPath = null;
		if(loadListener != null)
		{
			loadListener.onLoadStart(identifier);
		}
		this.resources.addSkinResources(skinPath, null);
		this.notifyObservers();
		if(loadListener != null)
		{
			loadListener.onLoadSuccess(identifier);
		}
	}

	@Override
	public void loadSkinAsync(final String identifier, final SkinLoadCallback callback)
	{
		// Builds a new LocalSkinLoader on the application context for each call, so init must have
		// run.
		this.loadSkin(identifier, new LocalSkinLoader(context), callback);
	}

	@Override
	public void loadSkin(final String identifier, final SkinLoader loader, final SkinLoadCallback callback)
	{
		// An empty identifier or a missing loader fails at once, with no start notice.
		if(StringUtils2.isEmpty(identifier) || loader == null)
		{
			if(callback != null)
			{
				callback.onLoadFailed(identifier);
			}
			return;
		}

		// check if current skin is the target
		if(identifier.equals(this.resources.getSkinPackageName()))
		{
			// When the skin is already current, observers are not notified; only the success
			// callback fires.
			SkinLog.log(TAG, "load()| current skin matches target, do nothing");
			if(callback != null)
			{
				// notify success
				callback.onLoadSuccess(identifier);
			}
			return;
		}

		SkinLoadListener listener = new SkinLoadListenerImpl(this, callback, identifier);
		loader.load(identifier, listener);
	}

	@Override
	public void applySkin(final View view, final boolean recursive)
	{
		if(view == null)
		{
			return;
		}
		// A view without a tag passes null attrs. The recursion below still visits its children,
		// so tagged descendants are reached either way.
		SkinAttrList attrs = SkinAttrUtils.getSkinAttrs(view);
		SkinDrawables.applySkin(view, attrs, resources);
		if(recursive && (view instanceof ViewGroup))
		{
			ViewGroup group = (ViewGroup)view;
			// Depth-first over the children; recursive is forced to true below, so the whole
			// subtree is reskinned.
			for(int i = 0; i < group.getChildCount(); ++i)
			{
				View child = group.getChildAt(i);
				this.applySkin(child, true);
			}
		}
	}

	@Override
	public void registerAttrApplier(final String attrType, final SkinAttrApplier attrApplier)
	{
		SkinAttrHandlers.registerHandler(attrType, attrApplier);
	}

	@Override
	public void unregisterAttrApplier(final String attrType)
	{
		SkinAttrHandlers.unregisterHandler(attrType);
	}

	@Override
	public void setSkinResources(final SkinResourceProvider resources)
	{
		if(resources == null)
		{
			return;
		}
		// Null is ignored and the current provider is kept.
		this.resources = resources;
	}

	@Override
	public SkinResourceProvider getSkinResources()
	{
		return this.resources;
	}

	@Override
	public void addObserver(final SkinLoaderConfig observer)
	{
		this.observers.addObserver(observer);
	}

	@Override
	public void removeObserver(final SkinLoaderConfig observer)
	{
		this.observers.removeObserver(observer);
	}

	@Override
	public void notifyObservers(final ObserverCallback<SkinLoaderConfig> callback, final String broadcastFilter,
			final Object... args)
	{
		this.observers.dispatch(callback, broadcastFilter, args);
	}

	/**
	 * Reskins each live view registered with ViewTrackerImpl, together with its subtree.
	 */
	void applyToTrackedViews()
	{
		List<View> all = ViewTrackerImpl.getInstance().getViews();
		if(CollectionUtils.isEmpty(all))
		{
			return;
		}
		for(View view : all)
		{
			this.applySkin(view, true);
		}
	}

	/**
	 * notify observers to refresh skin
	 */
	final void notifyObservers()
	{
		NotifyObserverCallback callback = new NotifyObserverCallback(this);
		// Passes a null filter and no arguments; NotifyObserverCallback ignores both.
		this.notifyObservers(callback, null);
	}
}
