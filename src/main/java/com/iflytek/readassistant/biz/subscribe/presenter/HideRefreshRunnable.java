/*
 * Hides the pull-down refresh indicator when posted to the main handler, and does nothing once
 * destroy has cleared the list presenter.
 */
package com.iflytek.readassistant.biz.subscribe.presenter;

class HideRefreshRunnable implements Runnable{

    final HotListCallback listener;
    
    HideRefreshRunnable(HotListCallback callback){
    	this.listener = callback;
    }
    
	@Override
	public void run() {
		if(listener.presenter.listPresenter!=null){
			listener.presenter.listPresenter.showPullDownLoadingState(false);
		}
	}
}
