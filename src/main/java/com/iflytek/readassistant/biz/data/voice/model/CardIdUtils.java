/*
 * Builds kind-specific keys for card ids by prefixing the raw id, and stamps a source-page name
 * onto every article of one or more card lists. Each key builder returns null for a null or empty
 * id instead of a bare prefix, so callers must handle a missing key.
 */
package com.iflytek.readassistant.biz.data.voice.model;

import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils2;

import java.util.List;

/**
 * 资讯列表的cardid封装
 *
 */
public class CardIdUtils {
    /**
     * Prefixes keep ids of different card kinds apart, e.g. raw id "42" becomes "news_42" or
     * "column_42".
     */
    private static final String NEWS_PREFIX = "news_";
    private static final String COLUMN_PREFIX = "column_";
    private static final String THEME_PREFIX = "theme_";
    private static final String SUB_PREFIX = "sub_";
    private static final String RELATIVE_PREFIX = "relative_";

    public static String newsKey(String rawCardId) {
        if (StringUtils2.isEmpty(rawCardId)) {
            return null;
        }

        return NEWS_PREFIX + rawCardId;
    }

    public static String columnKey(String rawCardId) {
        if (StringUtils2.isEmpty(rawCardId)) {
            return null;
        }

        return COLUMN_PREFIX + rawCardId;
    }

    public static String themeKey(String rawCardId) {
        if (StringUtils2.isEmpty(rawCardId)) {
            return null;
        }

        return THEME_PREFIX + rawCardId;
    }

    public static String subKey(String rawCardId) {
        if (StringUtils2.isEmpty(rawCardId)) {
            return null;
        }

        return SUB_PREFIX + rawCardId;
    }

    public static String relativeKey(String rawCardId) {
        if (StringUtils2.isEmpty(rawCardId)) {
            return null;
        }

        return RELATIVE_PREFIX + rawCardId;
    }

    /**
     * Does nothing when sourcePage is empty, cardList is null or it has no articles; null articles
     * are skipped.
     */
    public static void applyToItems(CardsInfo cardList, String sourcePage) {
        if (StringUtils2.isEmpty(sourcePage)) {
            return;
        }

        if (cardList == null) {
            return;
        }

        List<ArticleInfo> columnInfos = cardList.getArticleList();
        if (CollectionUtils.isEmpty(columnInfos)) {
            return;
        }

        for (ArticleInfo item : columnInfos) {
            if (item == null) {
                continue;
            }

            item.setSourcePage(sourcePage);
        }
    }

    /**
     * Delegates each list to applyToItems, which also handles null entries.
     */
    public static void applyToItemsList(List<CardsInfo> cardList, String sourcePage) {
        if (StringUtils2.isEmpty(sourcePage)) {
            return;
        }

        if (CollectionUtils.isEmpty(cardList)) {
            return;
        }

        for (CardsInfo item : cardList) {
            applyToItems(item, sourcePage);
        }
    }



}
