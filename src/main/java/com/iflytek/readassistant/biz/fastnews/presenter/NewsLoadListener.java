/*
 * Receives the model's answers to loadPage. On success, after an update-bar click, newer articles
 * are queued for playback, then the result goes to handleNewsListResult. On error it shows a
 * message by direction and ends the loading state. Both paths clear updateClicked.
 */
package com.iflytek.readassistant.biz.fastnews.presenter;

import com.iflytek.readassistant.biz.fastnews.data.NewsResultListener;
import com.iflytek.readassistant.biz.fastnews.state.FastNewsListState;

class NewsLoadListener implements NewsResultListener {
    final FastNewsPresenter presenter;

    NewsLoadListener(FastNewsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNewsList(int direction, boolean significantChange, FastNewsListState state) {
        if (presenter.updateClicked && null != state) {
            // This must run before handleNewsListResult, which moves latestArticleTime and would
            // make every new article look old.
            presenter.addUpdateArticleToReadable(state.getCards());
        }
        presenter.updateClicked = false;
        presenter.handleNewsListResult(direction, significantChange, state);
    }

    @Override
    public void onNewsError(int direction, boolean clear_cache, String errorCode, String errorDesc) {
        presenter.showError(direction, "获取数据失败，请稍后重试");
        presenter.finishLoading(direction);
        presenter.updateClicked = false;
    }
}
