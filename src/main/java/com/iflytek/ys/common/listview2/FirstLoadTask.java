/*
 * Task that, when run, calls postAutoRefresh on the presenter's view; pullDownRefreshList submits
 * it.
 */
package com.iflytek.ys.common.listview2;

import com.iflytek.ys.core.task.ConditionTask;

class FirstLoadTask extends
		ConditionTask {
	final ContentPresenter presenter;

	FirstLoadTask(ContentPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void run() {
		presenter.view.postAutoRefresh();
	}
}
