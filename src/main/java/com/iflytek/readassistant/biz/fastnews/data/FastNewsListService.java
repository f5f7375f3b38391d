/*
 * Public data-side contract for the fast-news screen. It offers the controller's list operations
 * plus requestUpdateTime, a separate server query, and as a ReadyObserver it exposes isReady.
 */
package com.iflytek.readassistant.biz.fastnews.data;

import com.iflytek.readassistant.dependency.base.common.ReadyObserver;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.ys.core.callback.ResultCallback2;

import java.util.List;

public interface FastNewsListService extends ReadyObserver {

    boolean isReady();

    void setListener(NewsResultListener listener);

    List<CardsInfo> getArticles();


    void requestArticles(int direction, NewsResultListener listener);

    /**
     * The result arrives as a Long through the callback. This query is not tied to the shared list
     * or its requesting guard.
     */
    void requestUpdateTime(long sort, ResultCallback2<Long> callback);
}
