/*
 * Passes a SkinLoader's results back to SkinManagerImpl and to the caller's SkinLoadCallback. On
 * success the loaded resources are stored under the path and observers are notified before the
 * callback runs. On failure the manager's resources are reset with a null path and provider. The
 * callbacks report the requested skin name, not the loader's path or skin argument.
 */
package com.iflytek.ys.common.skin.manager.impl;

import com.iflytek.ys.common.skin.manager.SkinLoadCallback;
import com.iflytek.ys.common.skin.manager.SkinResourceProvider;
import com.iflytek.ys.common.skin.manager.loader.SkinLoadListener;
import com.iflytek.ys.common.skin.manager.util.common.SkinLog;

class SkinLoadListenerImpl implements SkinLoadListener
{
	final SkinManagerImpl manager;
	final SkinLoadCallback callback;
	final String skinName;
	
	SkinLoadListenerImpl(final SkinManagerImpl manager,final SkinLoadCallback callback,final String skinName)
	{
		this.manager = manager;
		this.callback = callback;
		this.skinName = skinName;
	}
		
	@Override
	public void onLoadStart(final String skin)
	{
		if(this.callback != null)
		{
			this.callback.onLoadStart(this.skinName);
		}
	}

	@Override
	public void onLoadSuccess(final String path, final SkinResourceProvider skinResources)
	{
		SkinLog.log("SkinManager", "onLoadSuccess() | identifier= " + path);
		this.manager.resources.addSkinResources(path, skinResources);
		// Observers are told before the callback, so the caller's onLoadSuccess sees resources
		// that have already been applied.
		this.manager.notifyObservers();
		SkinLog.log("SkinManager", "onLoadSuccess()| notify update");
		if(this.callback != null)
		{
			this.callback.onLoadSuccess(this.skinName);
		}
	}

	@Override
	public void onLoadFailed(final String path, final int err)
	{
		// A failed load still changes state: the provider is given a null path and resources
		// instead of keeping the old skin's entry.
		this.manager.resources.addSkinResources(null, null);
		if(this.callback != null)
		{
			this.callback.onLoadFailed(this.skinName);
		}
	}
}
