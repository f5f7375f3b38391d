/*
 * Runnable posted to the main handler after a failed load. It dispatches onError to the manager's
 * listeners.
 */
package com.iflytek.readassistant.dependency.skin;

class NotifyErrorTask implements Runnable{

	final NightModeManager.SkinChangeCallback callback;

	NotifyErrorTask(NightModeManager.SkinChangeCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		callback.manager.notifyObservers(new ErrorCallback(this), "onError");
	}
}
