/*
 * Posted by PullUpListener when no pages remain; on the main thread it hides the pull-up loading
 * state.
 */
package com.iflytek.readassistant.biz.search.presenter;

class StopLoadingRunnable implements Runnable
{
    final PullUpListener listener;

    StopLoadingRunnable(PullUpListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void run()
    {
        listener.presenter.listPresenter.showPullUpLoadingState(false);
    }
}
