/*
 * Posted when a detail pull-up finds no network; it turns off the detail list's pull-up loading
 * state.
 */
package com.iflytek.readassistant.biz.userprofile.share.presenter;

class NetworkErrorStopTask implements Runnable {
	final DetailPullUpListener listener;

	NetworkErrorStopTask(DetailPullUpListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.presenter.listPresenter.showPullUpLoadingState(false);
	}
}
