/*
 * Task that, when run, asks the presenter's view to refresh its visible items; refreshShowingItem
 * submits it.
 */
package com.iflytek.ys.common.listview2;

import com.iflytek.ys.core.task.ConditionTask;

class RefreshListTask extends
		ConditionTask {
	final ContentPresenter presenter;

	RefreshListTask(ContentPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void run() {
		presenter.view.refreshVisibleItems();
	}
}
