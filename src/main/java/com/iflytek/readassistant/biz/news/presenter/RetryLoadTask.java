/*
 * Runs on the main thread after an offline refresh and hides the pull-down loading indicator if
 * the cache exists.
 */
package com.iflytek.readassistant.biz.news.presenter;

class RetryLoadTask implements Runnable{
	final RefreshListener refreshListener;
	
	RetryLoadTask(RefreshListener refreshListener){
		this.refreshListener = refreshListener;
	}
	
	@Override
	public void run() {
		if(refreshListener.presenter.cache != null)
			refreshListener.presenter.cache.showPullDownLoadingState(false);
	}

}
