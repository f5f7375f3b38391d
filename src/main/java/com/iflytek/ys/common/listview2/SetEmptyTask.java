/*
 * Task that holds a flag: when run, true calls enableRefresh on the presenter's view and false
 * calls hidePullUpLoadingState.
 */
package com.iflytek.ys.common.listview2;

import com.iflytek.ys.core.task.ConditionTask;

class SetEmptyTask extends
		ConditionTask {
	final ContentPresenter presenter;
	final boolean value;

	SetEmptyTask(ContentPresenter presenter, boolean value) {
		this.presenter = presenter;
		this.value = value;
	}

	@Override
	public void run() {
		if (value) {
			presenter.view.enableRefresh();
		} else {
			presenter.view.hidePullUpLoadingState();
		}
	}
}
