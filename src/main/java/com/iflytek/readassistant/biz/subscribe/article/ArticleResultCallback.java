/*
 * Receives a feed page for ArticleListImpl: it clears the in-flight flag, filters the cards and
 * posts an ArticleResultEvent on the article bus for each result or error, while a cancel posts
 * nothing. A non-empty filtered page marks server data as back and updates the owner's lists, the
 * database and oldestTime.
 */
package com.iflytek.readassistant.biz.subscribe.article;

import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.route.common.entities.BookDetailInfo;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.log.SdkLog;

import java.util.List;

class ArticleResultCallback implements ResultCallback<BookDetailInfo> {
    final ArticleListImpl owner;

    ArticleResultCallback(ArticleListImpl owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(BookDetailInfo result, long callTime) {
        owner.isRequesting = false;

        // A success event has status 000000 and an empty description; clearCacheFlag is true
        // exactly when the request was a refresh (direction 1).
        ArticleResultEvent event = new ArticleResultEvent("000000", "", owner.direction, 1 == owner.direction);

        List<CardsInfo> list = result.getItems();
        if (SdkLog.isEnabled() && list != null) {
            for (CardsInfo c : list) {
                SdkLog.debug("ArticleListImpl", "onResult()| cardsInfo= " + c);
            }
        }

        // The event carries the filtered list, which is null when the server sent no cards;
        // hasMore is taken from the server result.
        list = owner.filterValidCards(list);
        //事件中传递过滤后的数据给UI展示
        event.setCardInfoList(list);
        event.setHasMore(result.hasMore());

        // An empty filtered page changes no state, so the cache and oldestTime survive an empty
        // refresh.
        if (!CollectionUtils.isEmpty(list)) {
            owner.isServerDataBack = true;
            long minTime = ArticleListImpl.minTimeOf(list);
            //表示最新数据，直接插入并清空already have数据
            if (1 == owner.direction) {
                // A refresh replaces the database rows and both lists with this page; articles is
                // cleared here and refilled by the addAll below.
                owner.articleDao.clear();
                owner.articleDao.insertAll(list);
                owner.articles.clear();
                owner.cachedArticles.clear();
                owner.cachedArticles.addAll(list);
                owner.oldestTime = minTime;
            } else {
                // Appends only move oldestTime back: with oldestTime 1000 and a page minimum of
                // 800 it becomes 800, while a page minimum of 1200 leaves it at 1000.
                if (owner.oldestTime > minTime) {
                    owner.oldestTime = minTime;
                }
            }
            owner.articles.addAll(list);
        }

        EventBusManager.getEventBus(EventBusType.ARTICLE).post(event);
    }

    @Override
    public void onError(String errCode, String errMsg, long callTime) {
        owner.isRequesting = false;
        // Error events carry no cards and have clearCacheFlag false.
        ArticleResultEvent event = new ArticleResultEvent(errCode, errMsg, owner.direction, false);
        EventBusManager.getEventBus(EventBusType.ARTICLE).post(event);
    }

    @Override
    public void onCancel(long callTime) {
        // A cancel only frees the request slot; no event is posted.
        owner.isRequesting = false;
    }
}
