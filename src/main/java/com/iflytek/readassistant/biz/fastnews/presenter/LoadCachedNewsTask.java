/*
 * Runs on the main handler, posted by loadCachedNews. It reads the model's stored articles, takes
 * latestArticleTime from them, appends them with the top flag, and enables pull-up only when at
 * least one article is present.
 */
package com.iflytek.readassistant.biz.fastnews.presenter;

import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.ys.core.util.CollectionUtils;

import java.util.List;

class LoadCachedNewsTask implements Runnable {
    final FastNewsPresenter presenter;

    LoadCachedNewsTask(FastNewsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        List<CardsInfo> articles = presenter.model.getArticles();
        presenter.latestArticleTime = presenter.findLatestArticleTime(articles);
        presenter.listView.appendContent(articles, true);
        presenter.listView.setPullUpEnabled(!CollectionUtils.isEmpty(articles));
    }
}
