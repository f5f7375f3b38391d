/*
 * Main-thread task that only stops the pull-up loading indicator, posted when no more results
 * exist.
 */
package com.iflytek.readassistant.biz.search.result;

class RefreshRunnable implements Runnable {
	final LoadMoreListener owner;

	RefreshRunnable(LoadMoreListener l) {
		owner = l;
	}

	@Override
	public void run() {
		owner.presenter.listPresenter.showPullUpLoadingState(false);
	}
}
