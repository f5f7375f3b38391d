/*
 * Receives the card list that the cache filter produces from a network result for a channel, and
 * turns it into a reply to the caller plus a NEWS bus event. A non-empty list is also saved back
 * into the cache for the request's direction. The caller always gets the filtered list paired with
 * the network result's hasMore flag, and the event is posted only after the caller has been told.
 */
package com.iflytek.readassistant.biz.news.channel;

import com.iflytek.readassistant.biz.explore.event.NewsListEvent;
import com.iflytek.readassistant.biz.news.cache.NewsListCallback;
import com.iflytek.readassistant.dependency.base.util.CallbackUtils;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.route.common.entities.BookDetailInfo;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.log.SdkLog;

import java.util.List;

class FilterCallback implements NewsListCallback {
    /**
     * The request-side callback. It supplies the channel id, the direction and the caller's
     * callback, and through getModel it gives access to the model whose cache is written.
     */
    final NewsModelImpl.CardsResultCallback outer;
    /**
     * The unfiltered network result. Only its hasMore flag is reused; the items come from the
     * filter.
     */
    final BookDetailInfo result;

    FilterCallback(NewsModelImpl.CardsResultCallback cb, BookDetailInfo result0) {
        this.outer = cb;
        this.result = result0;
    }

    @Override
    public void onNewsLoaded(List<CardsInfo> result1) {
        // The event carries the success code whether or not anything survived filtering; only its
        // size and list differ.
        NewsListEvent event = new NewsListEvent("000000", "success", outer.channelId, outer.direction);
        if (!CollectionUtils.isEmpty(result1)) {
            SdkLog.debug("NewsModelImpl", "onFilter cacheList size = " + result1.size());
            event.setNewsSize(result1.size());
            event.setNewsList(result1);

            // 更新数据库
            outer.getModel().cache.saveNewsCache(false, outer.direction, result1);
        } else {
            // An empty or null filtered list is still reported as success, with size 0 and no
            // list, and nothing is saved to the cache.
            event.setNewsSize(0);
        }

        // The caller receives result1 exactly as delivered, even when it is empty or null.
        CallbackUtils.notifyResult(outer.callback, new BookDetailInfo(result1, result.hasMore()));
        EventBusManager.getEventBus(EventBusType.NEWS).post(event);
    }
}
