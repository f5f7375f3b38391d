/*
 * Task that, when run, hides the list top tip on the presenter's attached view.
 */
package com.iflytek.ys.common.listview2;

import com.iflytek.ys.core.task.ConditionTask;

class ClearSearchTask extends
		ConditionTask {
	final ContentPresenter presenter;

	ClearSearchTask(ContentPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void run() {
		presenter.view.hideListTopTip();
	}
}
