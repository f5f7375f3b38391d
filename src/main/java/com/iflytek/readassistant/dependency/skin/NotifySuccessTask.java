/*
 * Runnable posted to the main handler after a successful load. It dispatches onSuccess to the
 * manager's listeners.
 */
package com.iflytek.readassistant.dependency.skin;

class NotifySuccessTask implements Runnable{

	final NightModeManager.SkinChangeCallback callback;

	NotifySuccessTask(NightModeManager.SkinChangeCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		callback.manager.notifyObservers(new SuccessCallback(this), "onSuccess");
	}
}
