/*
 * Implements IFastNewsModel by forwarding list state and paging to the shared
 * FastNewsListController singleton, so every FastNewsModel instance sees the same articles and
 * request flag. Only checkArticleUpdate goes elsewhere, creating a new
 * GetShortNewsUpdateRequestHelper for each call.
 */
package com.iflytek.readassistant.biz.fastnews.model;

import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.ys.core.resultlistener.IResultListener;

import java.util.List;

/**
 * 描述：资讯的Model类
 */
public class FastNewsModel implements IFastNewsModel {
    private IFastNewsList mNewsList;

    public FastNewsModel() {
        // The first call creates the singleton, which also starts its init.
        mNewsList = FastNewsListController.getInstance();
    }

    @Override
    public boolean isInited() {
        return mNewsList.isInited();
    }

    @Override
    public void addInitListener(IFastNewsResultListener listener) {
        mNewsList.addInitListener(listener);
    }

    @Override
    public List<CardsInfo> getArticles() {
        return mNewsList.getArticles();
    }

    @Override
    public void requestArticles(int direction, IFastNewsResultListener resultListener) {
        mNewsList.requestArticles(direction, resultListener);
    }

    @Override
    public void checkArticleUpdate(long updateTime, IResultListener<Long> resultListener) {
        new GetShortNewsUpdateRequestHelper().sendRequest(updateTime, resultListener);
    }
}
