package com.iflytek.ys.common.skin.manager.impl;

import android.app.Activity;
import android.view.View;

import com.iflytek.ys.common.skin.manager.SkinLoaderConfig;
import com.iflytek.ys.common.skin.manager.SkinViewInflater;

/**
 * Keeps one activity in the current skin: applyTo() attaches it and applies the skin to its window
 * and to the tracked views; while attached it is applied again whenever a skin is loaded.
 */
public class SkinDelegate implements SkinLoaderConfig
{
	final SkinManagerImpl manager = SkinManagerImpl.getInstance();
	private Activity activity;
	private int themeRes;
	private boolean cacheEnabled;
	private boolean refreshOnResume;
	private boolean collectViews;
	private boolean transparent;
	private SkinViewInflater viewInflater;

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
		if(activity != null)
		{
			activity.runOnUiThread(new SkinApplyTask(this, activity));
		}
	}

	@Override
	public void applyTo(Activity activity)
	{
		this.activity = activity;
		if(activity != null && themeRes != 0)
		{
			activity.setTheme(themeRes);
		}
		manager.addObserver(this);
		apply();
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
}
