/*
 * Task that, when run, scrolls the presenter's view to the stored position; scrollToItem submits
 * it.
 */
package com.iflytek.ys.common.listview2;

import com.iflytek.ys.core.task.ConditionTask;

class ShowItemTask extends
		ConditionTask {
	final ContentPresenter presenter;
	final int page;

	ShowItemTask(ContentPresenter presenter, int page) {
		this.presenter = presenter;
		this.page = page;
	}

	@Override
	public void run() {
		presenter.view.scrollToItem(page);
	}
}
