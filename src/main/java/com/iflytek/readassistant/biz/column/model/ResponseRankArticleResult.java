/*
 * Carries the parsed rank-list reply. The handler in RankArticleRequestHelper fills in the column,
 * the card list and the update time from the server response, then passes this object to the
 * caller's callback.
 */
package com.iflytek.readassistant.biz.column.model;

import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.readassistant.route.common.entities.ColumnInfo;

import java.util.List;

/**
 * RankArticleRequestHelper.java的Result
 */
public class ResponseRankArticleResult {
    /**
     * 栏目
     */
    private ColumnInfo mColumnInfo;
    /**
     * 文章列表
     */
    private List<CardsInfo> mCardsResultList;
    /**
     * 该排行列表更新时间戳
     */
    private long mUpdateTime;

    public ColumnInfo getColumnInfo() {
        return mColumnInfo;
    }

    public void setColumnInfo(ColumnInfo columnInfo) {
        mColumnInfo = columnInfo;
    }

    /**
     * Returns the stored list itself rather than a copy, so a caller that changes it changes this
     * result too.
     */
    public List<CardsInfo> getCardsResultList() {
        return mCardsResultList;
    }

    public void setCardsResultList(List<CardsInfo> cardsResultList) {
        mCardsResultList = cardsResultList;
    }

    public long getUpdateTime() {
        return mUpdateTime;
    }

    /**
     * Filled from the response's updateTime field, so it always holds the server's value rather
     * than a time taken on the client.
     */
    public void setUpdateTime(long updateTime) {
        mUpdateTime = updateTime;
    }

    @Override
    public String toString() {
        return "ResponseRankArticleResult{" +
                "mColumnInfo=" + mColumnInfo +
                ", mCardsResultList=" + mCardsResultList +
                ", mUpdateTime=" + mUpdateTime +
                '}';
    }
}
