/*
 * Handles the result of a hot-express refresh request. A result updates hasMore and adds the
 * server's total to the daily update count. When the first card holds articles, it also saves that
 * card to the cache, replaces the readable list with its articles without touching the playing
 * queue, and posts a hot-express event on the NEWS bus. Error code 999998 clears the cache and
 * posts the same event; other errors and cancels only log. It never changes the model's requesting
 * flag.
 */
package com.iflytek.readassistant.biz.hotexpress.model;

import com.iflytek.readassistant.biz.hotexpress.event.HotExpressEvent;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.readassistant.route.common.entities.SearchResult;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.log.SdkLog;

import java.util.List;

class HotExpressRefreshCallback implements ResultCallback<SearchResult> {
    private final HotExpressModelImpl model;

    HotExpressRefreshCallback(HotExpressModelImpl model) {
        this.model = model;
    }

    @Override
    public void onResult(SearchResult result, long id) {
        if (result == null) {
            SdkLog.debug("HotExpressModelImpl", "onResult() | result is null");
            return;
        }

        model.hasMore = result.hasMore();
        int updateCount = result.getTotal();
        // Added before any early return, so the count grows even when the result carries no usable
        // articles.
        model.cacheHelper.addUpdateCount(updateCount);//更新数量
        List<CardsInfo> cardsInfos = result.getItems();
        SdkLog.debug("HotExpressModelImpl", "onResult() | updateCount = " + updateCount
                + ", hasMore = " + model.hasMore
                + ", cardsInfos = " + cardsInfos);

        if (CollectionUtils.isEmpty(cardsInfos)) {
            return;
        }

        // Only the first card is used, as in load-more.
        CardsInfo cardsInfo = cardsInfos.get(0);
        if (cardsInfo == null) {
            SdkLog.debug("HotExpressModelImpl", "onResult() | cardsInfo is null");
            return;
        }

        List<ArticleInfo> articleInfoList = cardsInfo.getArticleList();
        if (CollectionUtils.isEmpty(articleInfoList)) {
            SdkLog.debug("HotExpressModelImpl", "onResult() | articleInfoList is null");
            return;
        }

        // 缓存热点资讯内容
        model.cacheHelper.saveCache(cardsInfo);
        //文章播放列表创建
        model.readableList.clearArticles();
        // false keeps the current play queue as it is; the new articles reach the player on the
        // next load-more refresh or when readables are fetched again.
        model.readableList.addArticles(articleInfoList, false);

        //发送热点资讯刷新成功事件
        EventBusManager.getEventBus(EventBusType.NEWS).post(new HotExpressEvent("0", ""));
    }

    @Override
    public void onError(String errorCode, String messageFromURSLib, long id) {
        SdkLog.debug("HotExpressModelImpl", "onError() | errorCode = " + errorCode);

        // 错误码为999998时清空缓存中的数据
        if ("999998".equals(errorCode)) {
            model.cacheHelper.clearCache();
            // The same success event follows the clear, so listeners re-read the now cleared
            // hot-express data.
            EventBusManager.getEventBus(EventBusType.NEWS)
                    .post(new HotExpressEvent("0", ""));
        }
    }

    @Override
    public void onCancel(long id) {
        SdkLog.debug("HotExpressModelImpl", "onCancel() | id = " + id);
    }

}
