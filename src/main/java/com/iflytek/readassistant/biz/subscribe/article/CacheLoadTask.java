/*
 * Background job that reads the first page of cached cards from the database. If no server page
 * has arrived yet, it seeds ArticleListImpl's lists and oldestTime from that page and posts a
 * cache event on the article bus.
 */
package com.iflytek.readassistant.biz.subscribe.article;

import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.log.SdkLog;

import java.util.List;

class CacheLoadTask implements Runnable {

    final ArticleListImpl owner;

    CacheLoadTask(ArticleListImpl owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        List<CardsInfo> list = owner.articleDao.queryPage(0, null);
        // Set even when the cache turns out empty or is ignored.
        owner.isCacheLoaded = true;
        // Checked after the query, so a server page that arrived during the read still takes
        // priority.
        if (!owner.isServerDataBack) {
            if (!CollectionUtils.isEmpty(list)) {
                owner.cachedArticles.addAll(list);
                owner.articles.addAll(list);
                owner.oldestTime = ArticleListImpl.minTimeOf(list);
                // The event reports direction 1 with clearCacheFlag true and carries a copy of
                // articles taken after the addAll calls.
                ArticleResultEvent event = new ArticleResultEvent("000000", "init cache", 1, true);
                event.setCardInfoList(owner.getArticleList());
                event.setCache(true);
                EventBusManager.getEventBus(EventBusType.ARTICLE).post(event);
            } else {
                SdkLog.debug("ArticleListImpl", "run()| cache list is null");
            }
        } else {
            SdkLog.debug("ArticleListImpl", "run()| server data is back, not return");
        }
    }
}
