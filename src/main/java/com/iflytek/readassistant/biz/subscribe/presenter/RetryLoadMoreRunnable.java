/*
 * Hides the pull-up loading indicator after a load-more attempt made without network, and does
 * nothing once destroy has cleared the list presenter.
 */
package com.iflytek.readassistant.biz.subscribe.presenter;

class RetryLoadMoreRunnable implements Runnable{

    final HotListCallback listener;
    
    RetryLoadMoreRunnable(HotListCallback callback){
    	this.listener = callback;
    }
    
	@Override
	public void run() {
		if(listener.presenter.listPresenter!=null){
			listener.presenter.listPresenter.showPullUpLoadingState(false);
		}
	}
}
