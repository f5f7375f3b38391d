/*
 * ObserverList runs this dispatch callback once per registered listener when a skin load fails.
 * Each dispatch becomes a Listener.onError call, and null listeners are skipped.
 */
package com.iflytek.readassistant.dependency.skin;

import com.iflytek.ys.common.skin.manager.observer.base.ObserverCallback;

class ErrorCallback implements ObserverCallback<NightModeManager.Listener>{

	final NotifyErrorTask task;

	ErrorCallback(NotifyErrorTask task) {
		this.task = task;
	}

	@Override
	public boolean onNotify(NightModeManager.Listener listener, String name,  Object... args) {
		if (listener == null) {
			return false;
		}
		listener.onError();
		return false;
	}
}
