/*
 * Task that, when run, passes its title string to showError on the presenter's view; setTitle
 * submits it.
 */
package com.iflytek.ys.common.listview2;

import com.iflytek.ys.core.task.ConditionTask;

class SetLabelTask extends
		ConditionTask {
	final ContentPresenter presenter;
	final String title;

	SetLabelTask(ContentPresenter presenter, String title) {
		this.presenter = presenter;
		this.title = title;
	}

	@Override
	public void run() {
		presenter.view.showError(title);
	}
}
