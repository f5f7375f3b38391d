/*
 * Runs on the main handler after TypeSearchPresenter.showResults appends a page. It does nothing
 * once destroy has nulled the list presenter, scrolls to the top on a reload, then hides the
 * pull-up loading state.
 */
package com.iflytek.readassistant.biz.search.presenter;

class ListRefreshRunnable implements Runnable
{
    final TypeSearchPresenter presenter;
    final boolean showLoading;

    ListRefreshRunnable(TypeSearchPresenter presenter, boolean showLoading) {
        this.presenter = presenter;
        this.showLoading = showLoading;
    }

    @Override
    public void run()
    {
        if (presenter.listPresenter == null)
        {
            return;
        }
        if (showLoading)
        {
            presenter.listPresenter.scrollToItem(0);
        }
        presenter.listPresenter.showPullUpLoadingState(false);
    }
}
