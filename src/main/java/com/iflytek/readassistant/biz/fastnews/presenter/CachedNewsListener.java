/*
 * Registered as the model listener by attachView when the model is not ready yet. Any news-list
 * callback, whatever its arguments, triggers loadCachedNews. Error callbacks are ignored.
 */
package com.iflytek.readassistant.biz.fastnews.presenter;

import com.iflytek.readassistant.biz.fastnews.data.NewsResultListener;
import com.iflytek.readassistant.biz.fastnews.state.FastNewsListState;

class CachedNewsListener implements NewsResultListener {
    final FastNewsPresenter presenter;

    CachedNewsListener(FastNewsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNewsList(int direction, boolean significantChange, FastNewsListState state) {
        presenter.loadCachedNews();
    }

    @Override
    public void onNewsError(int direction, boolean clear_cache, String errorCode, String errorDesc) {

    }
}
