/*
 * Handles the cache query behind a pull-up load. A non-null list, even an empty one, goes to the
 * caller with hasMore true and is posted as a cache event. A null list makes the model fall back
 * to a network request in the same direction, using the load arguments held here.
 */
package com.iflytek.readassistant.biz.news.channel;

import com.iflytek.readassistant.biz.explore.event.NewsListEvent;
import com.iflytek.readassistant.biz.news.cache.NewsLoadCallback;
import com.iflytek.readassistant.dependency.base.util.CallbackUtils;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.route.common.entities.BookDetailInfo;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.readassistant.route.common.entities.PullType;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.log.SdkLog;

import java.util.List;

class QueryCallback implements NewsLoadCallback {
    final NewsModelImpl outer;
    final String channelId;
    final ResultCallback<BookDetailInfo> callback;
    final PullType direction;
    /**
     * The BannerSlot templates from loadNews, kept only for the network fallback.
     */
    final List templates;

    QueryCallback(NewsModelImpl outer1, String channelId1, ResultCallback cb, PullType dir, List templates1) {
        this.outer = outer1;
        this.channelId = channelId1;
        this.callback = cb;
        this.direction = dir;
        this.templates = templates1;
    }

    @Override
    public void onNewsLoaded(List<CardsInfo> result) {
        // This logs the list itself, not its size.
        SdkLog.debug("NewsModelImpl", "onQueryFinish channelId = " + channelId + " cacheList size = " + result);
        // Only null triggers the network; an empty list is delivered as it is, with size 0.
        if (result != null) {
            // hasMore is fixed to true for cached pages.
            CallbackUtils.notifyResult(callback, new BookDetailInfo(result, true));

            // 更新事件，将缓存通知
            NewsListEvent event = new NewsListEvent("000000", "get cache", channelId, direction);
            event.setNewsSize(result.size());
            event.setNewsList(result);
            event.setCache(true);
            EventBusManager.getEventBus(EventBusType.NEWS).post(event);
        } else {
            // The fallback goes through sendRequest, so the in-flight and network checks still
            // apply to it.
            outer.sendRequest(channelId, direction, templates, callback);
        }
    }
}
