/*
 * Turns the list's pull gestures into page requests: pull-down asks the presenter for a refresh
 * with direction 1, and pull-up asks for older items with direction 2. Each gesture first checks
 * its preconditions. On failure it shows a tip and posts a Runnable to the UI handler to end the
 * loading indicator instead of ending it inline. Scroll state changes are ignored.
 */
package com.iflytek.readassistant.biz.subscribe.presenter;

import com.iflytek.readassistant.biz.subscribe.ui.article.entities.ArticlePosition;
import com.iflytek.ys.common.contentlist.interfaces.IListActionListener;
import com.iflytek.ys.core.thread.TaskRunner;
import com.iflytek.ys.core.util.system.IflyEnviroment;

class SubscribeHotPresenter$1 implements IListActionListener<ArticlePosition> {
    final SubscribeHotPresenter mPresenter;

    SubscribeHotPresenter$1(SubscribeHotPresenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void onPullDown(ArticlePosition category, boolean showLoadingAnima) {
        // When offline, a refresh sends no request; the tip appears at the top of the list instead
        // of as a toast.
        if (!IflyEnviroment.isNetworkAvailable()) {
            mPresenter.mListViewPresenter.showListTopTip("网络未连接");
            TaskRunner.getUIHandler().post(new SubscribeHotPresenter$1$1(this));
            return;
        }
        // The caller's flag decides whether the refresh request is sent with the loading
        // animation.
        if (showLoadingAnima) {
            mPresenter.sendNewsRequestWithAnimation(1);
        } else {
            mPresenter.sendNewsRequest(1);
        }
    }

    @Override
    public void onPullUp(ArticlePosition category, boolean showLoadingAnima) {
        // The more-pages check runs before the network check, so once the last page is reached the
        // no-more message wins even when offline.
        if (!mPresenter.mHasMore) {
            mPresenter.showToast("没有更多了呢");
            TaskRunner.getUIHandler().post(new SubscribeHotPresenter$1$2(this));
            return;
        }
        if (!IflyEnviroment.isNetworkAvailable()) {
            mPresenter.showToast("网络未连接");
            TaskRunner.getUIHandler().post(new SubscribeHotPresenter$1$3(this));
            return;
        }
        // Direction 2 appends older items; onResult clears the old cards only for direction 1.
        mPresenter.sendNewsRequest(2);
    }

    @Override
    public void onScrollStateChanged(ArticlePosition category, int scrollState) {
    }
}
