/*
 * Posted to the main handler when a pull-up finds no more pages; it turns off the article list's
 * pull-up loading state.
 */
package com.iflytek.readassistant.biz.userprofile.share.presenter;

class ArticleNoMoreStopTask implements Runnable {
	final ArticlePullUpListener listener;

	ArticleNoMoreStopTask(ArticlePullUpListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.presenter.listPresenter.showPullUpLoadingState(false);
	}
}
