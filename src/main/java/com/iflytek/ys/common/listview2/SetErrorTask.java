/*
 * Task that, when run, passes its flag to setHasMore on the presenter's view; setHasMore submits
 * it.
 */
package com.iflytek.ys.common.listview2;

import com.iflytek.ys.core.task.ConditionTask;

class SetErrorTask extends
		ConditionTask {
	final ContentPresenter presenter;
	final boolean value;

	SetErrorTask(ContentPresenter presenter, boolean value) {
		this.presenter = presenter;
		this.value = value;
	}

	@Override
	public void run() {
		presenter.view.setHasMore(value);
	}
}
