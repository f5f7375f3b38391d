/*
 * Binds one activity to the skin settings given through chained SkinLoaderConfig setters: applyTo
 * sets the theme, registers the delegate with the shared SkinManagerImpl and has apply post a
 * SkinApplyTask on the UI thread. Since applyTo reads themeRes, skinEnabled and skinApplied as it
 * runs, those setters count only when called before it. release unregisters and drops the
 * activity, after which apply, createView and applyBackground do nothing.
 */
package com.iflytek.ys.common.skin.manager.impl;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.iflytek.ys.common.skin.manager.SkinChangeCallback;
import com.iflytek.ys.common.skin.manager.SkinLoaderConfig;
import com.iflytek.ys.common.skin.manager.SkinResourceProvider;
import com.iflytek.ys.common.skin.manager.SkinViewInflater;
import com.iflytek.ys.common.skin.manager.util.common.SkinLog;

/**
 * Keeps one activity in the current skin: applyTo() attaches it and applies the skin to its window
 * and to the tracked views; while attached it is applied again whenever a skin is loaded.
 */
public class SkinDelegate implements SkinLoaderConfig
{
	private static final String TAG = "SkinDelegate";
	final SkinManagerImpl manager = SkinManagerImpl.getInstance();
	/**
	 * Null before applyTo and after release; each method that touches the window checks it first.
	 */
	private Activity activity;
	private int themeRes;
	private boolean cacheEnabled;
	private boolean refreshOnResume;
	private boolean collectViews;
	private boolean transparent;
	private SkinViewInflater viewInflater;
	/**
	 * Both flags default to true, so a plain applyTo registers and applies at once.
	 */
	private boolean skinEnabled = true;
	private boolean skinApplied = true;
	private int backgroundRes;
	private SkinChangeCallback skinListener;

	/**
	 * The root view of the attached activity's window, or null when none is attached.
	 */
	View createView()
	{
		return activity == null ? null : activity.getWindow().getDecorView();
	}

	/**
	 * Redraws the view once the skin has been applied to it.
	 */
	void applyView(View view)
	{
		if(view != null)
		{
			view.invalidate();
		}
	}

	@Override
	public SkinLoaderConfig setThemeRes(int themeStyleRes)
	{
		this.themeRes = themeStyleRes;
		return this;
	}

	@Override
	public void apply()
	{
		// Nothing is posted while detached or with skinning off; runOnUiThread runs the task at
		// once when already on the UI thread.
		if(activity != null && skinEnabled)
		{
			activity.runOnUiThread(new SkinApplyTask(this, activity));
		}
	}

	@Override
	public void applyTo(Activity activity)
	{
		// Stored before any check, so applyTo(null) clears the attached activity.
		this.activity = activity;
		if(activity != null && themeRes != 0)
		{
			activity.setTheme(themeRes);
		}
		// With skinning off the activity is kept but the delegate is not registered, and a later
		// setSkinEnabled(true) does not register it by itself.
		if(!skinEnabled)
		{
			return;
		}
		manager.addObserver(this);
		// With skinApplied false the delegate registers but the skin waits for a later apply or
		// reset.
		if(skinApplied)
		{
			apply();
		}
	}

	@Override
	public void reset()
	{
		if(refreshOnResume)
		{
			apply();
		}
	}

	@Override
	public void release()
	{
		manager.removeObserver(this);
		activity = null;
	}

	@Override
	public void clearCache()
	{
		release();
	}

	@Override
	public void setInflater(SkinViewInflater viewInflater)
	{
		this.viewInflater = viewInflater;
	}

	@Override
	public void setCacheEnabled(boolean isCacheEnabled)
	{
		this.cacheEnabled = isCacheEnabled;
	}

	@Override
	public SkinLoaderConfig setRefreshOnResume(boolean refreshOnResume)
	{
		this.refreshOnResume = refreshOnResume;
		return this;
	}

	@Override
	public SkinLoaderConfig setCollectViews(boolean collect)
	{
		this.collectViews = collect;
		return this;
	}

	@Override
	public SkinLoaderConfig setTransparent(boolean transparent)
	{
		this.transparent = transparent;
		return this;
	}

	@Override
	public SkinLoaderConfig setSkinEnabled(boolean enabled)
	{
		this.skinEnabled = enabled;
		return this;
	}

	@Override
	public SkinLoaderConfig setSkinApplied(boolean applied)
	{
		this.skinApplied = applied;
		return this;
	}

	@Override
	public SkinLoaderConfig setBackground(int backgroundRes)
	{
		this.backgroundRes = backgroundRes;
		return this;
	}

	@Override
	public SkinLoaderConfig build(boolean collectViews)
	{
		return setCollectViews(collectViews);
	}

	@Override
	public void attach(Activity activity)
	{
		applyTo(activity);
	}

	@Override
	public void setSkinListener(SkinChangeCallback listener)
	{
		this.skinListener = listener;
	}

	SkinChangeCallback getSkinListener()
	{
		return skinListener;
	}

	/**
	 * Sets the configured background, in the current skin, on the activity's window.
	 */
	void applyBackground()
	{
		if(activity == null || backgroundRes == 0)
		{
			return;
		}
		try
		{
			SkinResourceProvider resources = manager.getSkinResources();
			// The type is read from the app's resources, so backgroundRes must be an app id: a
			// "color" id becomes a ColorDrawable, and any other type is loaded as a drawable.
			String type = activity.getResources().getResourceTypeName(backgroundRes);
			Drawable drawable;
			if("color".equals(type))
			{
				drawable = new ColorDrawable(resources != null ? resources.getColor(backgroundRes)
						: activity.getResources().getColor(backgroundRes));
			}
			else
			{
				drawable = resources != null ? resources.getDrawable(backgroundRes)
						: activity.getResources().getDrawable(backgroundRes);
			}
			activity.getWindow().setBackgroundDrawable(drawable);
		}
		catch(Resources.NotFoundException e)
		{
			// A missing resource is only logged; the window keeps its current background.
			SkinLog.log(TAG, "applyBackground()| resource not found", e);
		}
	}
}
