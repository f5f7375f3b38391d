/*
 * Task that, when run, passes its flag to setPullUpEnabled on the presenter's view;
 * setPullUpEnabled submits it.
 */
package com.iflytek.ys.common.listview2;

import com.iflytek.ys.core.task.ConditionTask;

class SetHasMoreTask extends
		ConditionTask {
	final ContentPresenter presenter;
	final boolean value;

	SetHasMoreTask(ContentPresenter presenter, boolean value) {
		this.presenter = presenter;
		this.value = value;
	}

	@Override
	public void run() {
		presenter.view.setPullUpEnabled(value);
	}
}
