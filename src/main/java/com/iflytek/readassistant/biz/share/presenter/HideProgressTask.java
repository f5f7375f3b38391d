/*
 * Runnable that, when run, calls showLoading on task.presenter.presenter.
 */
package com.iflytek.readassistant.biz.share.presenter;

class HideProgressTask implements Runnable {

	final SharePictureTask task;

	HideProgressTask(SharePictureTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		task.presenter.presenter.showLoading();
	}

}
