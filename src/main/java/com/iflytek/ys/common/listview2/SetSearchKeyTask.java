/*
 * Task that, when run, shows its message as the list top tip on the presenter's view;
 * showListTopTip submits it.
 */
package com.iflytek.ys.common.listview2;

import com.iflytek.ys.core.task.ConditionTask;

class SetSearchKeyTask extends
		ConditionTask {
	final ContentPresenter presenter;
	final String message;

	SetSearchKeyTask(ContentPresenter presenter, String message) {
		this.presenter = presenter;
		this.message = message;
	}

	@Override
	public void run() {
		presenter.view.showListTopTip(message);
	}
}
