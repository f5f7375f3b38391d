/*
 * Main-thread task that stops the pull-up loading indicator and keeps the footer shown. It is
 * posted when loading more fails for lack of network.
 */
package com.iflytek.readassistant.biz.search.result;

class RefreshFinishRunnable implements Runnable {
	final LoadMoreListener owner;

	RefreshFinishRunnable(LoadMoreListener l) {
		owner = l;
	}

	@Override
	public void run() {
		owner.presenter.listPresenter.showPullUpLoadingState(false);
		owner.presenter.listPresenter.setShowFooterWhileNotLoading(true);
	}
}
