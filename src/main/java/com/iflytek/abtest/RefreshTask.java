/*
 * Delayed job posted by AbTestManager.scheduleNext that triggers one sendRequest.
 */
package com.iflytek.abtest;

final class RefreshTask implements Runnable {
	private AbTestManager manager;

	RefreshTask(AbTestManager manager) {
		this.manager = manager;
	}

	@Override
	public final void run() {
		manager.sendRequest();
	}
}
