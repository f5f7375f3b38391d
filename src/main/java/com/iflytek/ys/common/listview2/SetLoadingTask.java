/*
 * Task that holds a flag: when run, true calls hideNetworkError on the presenter's view and false
 * calls stopRefreshWithTip; showPullDownLoadingState submits it.
 */
package com.iflytek.ys.common.listview2;

import com.iflytek.ys.core.task.ConditionTask;

class SetLoadingTask extends
		ConditionTask {
	final ContentPresenter presenter;
	final boolean value;

	SetLoadingTask(ContentPresenter presenter, boolean value) {
		this.presenter = presenter;
		this.value = value;
	}

	@Override
	public void run() {
		if (value) {
			presenter.view.hideNetworkError();
		} else {
			presenter.view.stopRefreshWithTip();
		}
	}
}
