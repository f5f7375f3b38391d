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
        // Used when offline: stops the load-more indicator, then shows the recommend URL row.
        listener.presenter.listPresenter.showPullUpLoadingState(false);
        listener.presenter.listPresenter.showRecommendUrlView(true);
    }
}
