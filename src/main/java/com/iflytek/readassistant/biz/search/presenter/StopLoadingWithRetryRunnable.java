package com.iflytek.readassistant.biz.search.presenter;

class StopLoadingWithRetryRunnable implements Runnable
{
    final PullUpListener listener;

    StopLoadingWithRetryRunnable(PullUpListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void run()
    {
        // Used when offline: stops the load-more indicator, then updates the type header with
        // true.
        listener.presenter.listPresenter.setLoadingMore(false);
        // 更新头部
        listener.presenter.listPresenter.updateTypeHeader(true);
    }
}
