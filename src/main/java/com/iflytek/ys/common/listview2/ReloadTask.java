/*
 * Task that, when run, calls pullUpLoadMore on the presenter's view; pullUpLoadMore submits it.
 */
package com.iflytek.ys.common.listview2;

import com.iflytek.ys.core.task.ConditionTask;

class ReloadTask extends
		ConditionTask {
	final ContentPresenter presenter;

	ReloadTask(ContentPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void run() {
		presenter.view.pullUpLoadMore();
	}
}
