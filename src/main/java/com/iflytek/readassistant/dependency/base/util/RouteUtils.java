/*
 * Helpers over card lists: find the first article, wrap one article in a new card or in a copy of
 * an existing card, and compute the earliest and latest article update times. The time methods
 * write into a two-slot array {min, max} that the caller supplies, and they treat 0 as not yet
 * set.
 */
package com.iflytek.readassistant.dependency.base.util;

import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.readassistant.route.common.entities.model.ContentType;
import com.iflytek.readassistant.route.common.entities.model.Orientation;
import com.iflytek.ys.core.util.CollectionUtils;

import java.util.List;

/**
 * route层相关工具方法
 *
 */
public class RouteUtils {

    /**
     * 寻找列表中的第一条item
     * @param routeList
     * @return
     */
    public static ArticleInfo findFirstItem(List<CardsInfo> routeList){
        if (CollectionUtils.isEmpty(routeList)) {
            return null;
        }

        // Skips cards that are null or have no articles, and returns the first element of the
        // first non-empty list as it is, even when that element is null.
        for (CardsInfo route : routeList) {
            if (route == null) {
                continue;
            }

            List<ArticleInfo> itemList = route.getArticleList();
            //选取item为空 抛弃
            if (CollectionUtils.isEmpty(itemList)) {
                continue;
            }

            return itemList.get(0);

        }

        return null;
    }

    /**
     * 快捷构建一条route entity
     * @param item
     * @return
     */
    public static CardsInfo buildRouteEntity(ArticleInfo item, ContentType contentType, String category) {

        if (item == null) {
            return null;
        }

        // A null content type defaults to article; the card is always vertical and holds only this
        // item.
        if (contentType == null) {
            contentType = ContentType.article;
        }

        CardsInfo route = new CardsInfo();

        route.setCategory(category);
        route.setCardsTemplate(Orientation.vertical);
        route.setCardsType(contentType);
        route.setArticleList(CollectionUtils.newArrayList(new ArticleInfo[]{item}));

        return route;
    }

    /**
     * 拷贝一个route，但是替换其中的item
     * @param origin
     * @param item
     * @return
     */
    public static CardsInfo copyWithItem(CardsInfo origin, ArticleInfo item) {

        // origin is used without a null check, so it must not be null. Only category, template,
        // card id, type and title are copied, and the article list is replaced by a new
        // single-item list.
        CardsInfo route = new CardsInfo();

        route.setCategory(origin.getCategory());
        route.setCardsTemplate(origin.getCardsTemplate());
        route.setCardId(origin.getCardId());
        route.setCardsType(origin.getCardsType());
        route.setArticleList(CollectionUtils.newArrayList(new ArticleInfo[]{item}));
        route.setTitle(origin.getTitle());

        return route;
    }

    /**
     * 计算列表route中的时间关系
     * @param lastRouteList
     * @param timeRanges  外部传递的数组，用于存放最大、最小值{min, max}
     */
    public static void computeListTimeRange(List<CardsInfo> lastRouteList,
                                            long[] timeRanges) {

        if (CollectionUtils.isEmpty(lastRouteList) || timeRanges == null
                || timeRanges.length < 2) {
            return;
        }

        long[] tempTimeRanges = new long[2];
        for (CardsInfo route : lastRouteList) {
            if (route == null) {
                continue;
            }

            computeItemTimeRange(route, tempTimeRanges);

            // A slot holding 0 counts as empty and is overwritten; otherwise min only shrinks and
            // max only grows. Example: cards spanning {5,9} then {3,7} leave timeRanges at {3,9}.
            if (0 == timeRanges[0] || timeRanges[0] > tempTimeRanges[0]) {
                timeRanges[0] = tempTimeRanges[0];
            }

            if (0 == timeRanges[1] || timeRanges[1] < tempTimeRanges[1]) {
                timeRanges[1] = tempTimeRanges[1];
            }
        }
    }

    /**
     * 计算item中的最大、最小时间值
     * @param route
     * @param timeRanges 外部传递的数组，用于存放最大、最小值{min, max}
     */
    public static void computeItemTimeRange(CardsInfo route, long[] timeRanges) {

        if (route == null || timeRanges == null || timeRanges.length < 2) {
            return;
        }

        List<ArticleInfo> items = route.getArticleList();
        if (CollectionUtils.isEmpty(items)) {
            return;
        }

        // 0 marks an unset min or max, so the first non-null item sets both. Example: update times
        // 4, 2, 8 give min 2 and max 8.
        long minTime = 0;
        long maxTime = 0;
        long time = 0;
        for (ArticleInfo item : items) {
            if (item == null) {
                continue;
            }

            time = item.getUpdateTime();
            if (0 == maxTime) {
                maxTime = time;
            }

            if (0 == minTime) {
                minTime = time;
            }

            if (time < minTime) {
                minTime = time;
            }

            if (time > maxTime) {
                maxTime = time;
            }
        }

        // Both slots are overwritten rather than merged with the values passed in;
        // computeListTimeRange does the merging across cards.
        timeRanges[0] = minTime;
        timeRanges[1] = maxTime;
    }
}
