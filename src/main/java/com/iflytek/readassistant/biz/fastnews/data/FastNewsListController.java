/*
 * Package-private contract for the shared fast-news article list: readiness, a listener, a copy of
 * the loaded cards and paged requests.
 */
package com.iflytek.readassistant.biz.fastnews.data;

import com.iflytek.readassistant.route.common.entities.CardsInfo;

import java.util.List;

interface FastNewsListController {
    boolean isReady();

    void setListener(NewsResultListener listener);

    List<CardsInfo> getArticles();

    void requestArticles(int direction, NewsResultListener listener);
}
