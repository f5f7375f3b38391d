/*
 * Observer callback that SkinManagerImpl.notifyObservers dispatches. It calls apply() on each
 * SkinLoaderConfig it is given, ignores the filter and extra arguments, and returns false.
 */
package com.iflytek.ys.common.skin.manager.impl;

import com.iflytek.ys.common.skin.manager.SkinLoaderConfig;
import com.iflytek.ys.common.skin.manager.observer.base.ObserverCallback;

class NotifyObserverCallback implements ObserverCallback<SkinLoaderConfig>
{
	final SkinManagerImpl manager;
	NotifyObserverCallback(final SkinManagerImpl manager)
	{
		this.manager = manager;
	}
	
	@Override
	public boolean onNotify(final SkinLoaderConfig obj,final String broadcastFilter,final Object... params)
	{
		obj.apply();
		return false;
	}
}
