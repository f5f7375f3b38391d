/*
 * ObserverList runs this dispatch callback per registered listener after a successful skin load.
 * It calls Listener.onSuccess on each non-null listener.
 */
package com.iflytek.readassistant.dependency.skin;

import com.iflytek.ys.common.skin.manager.observer.base.ObserverCallback;

class SuccessCallback implements ObserverCallback<NightModeManager.Listener>{

	final NotifySuccessTask task;

	SuccessCallback(NotifySuccessTask task) {
		this.task = task;
	}

	@Override
	public boolean onNotify(NightModeManager.Listener listener, String name, Object... args) {
		if (listener == null) {
			return false;
		}
		listener.onSuccess();
		return false;
	}
}
