/*
 * Holds one ranking-list reply: the column it belongs to, the cards returned, and the list's
 * update timestamp. GetRankArticleRequestHelper's parser fills it through the three setters from
 * the protobuf response.
 */
package com.iflytek.readassistant.biz.column.model.entities;

import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.readassistant.route.common.entities.ColumnInfo;

import java.util.List;

/**
 * 排行榜卡片数据
 */
public class ResponseRankArticleResult {
    //排行栏目信息
    private ColumnInfo mColumnInfo;
    //卡片信息
    private List<CardsInfo> mCardsResultList;

    //排行榜更新时间戳
    private long mUpdateTime;

    /**
     * 获取排行栏目对象
     */
    public ColumnInfo getColumnInfo() {
        return mColumnInfo;
    }

    /**
     * 设置排行栏目对象
     */
    public void setColumnInfo(ColumnInfo columnInfo) {
        this.mColumnInfo = columnInfo;
    }

    /**
     * 获取此次请求的卡片列表
     */
    public List<CardsInfo> getCardsResultList() {
        return mCardsResultList;
    }

    /**
     * 设置此次请求的卡片列表
     */
    public void setCardsResultList(List<CardsInfo> cardsResultList) {
        this.mCardsResultList = cardsResultList;
    }

    /**
     * 获取排行榜更新时间戳
     */
    public long getUpdateTime() {
        return mUpdateTime;
    }

    /**
     * 设置排行榜更新时间戳
     */
    public void setUpdateTime(long updateTime) {
        this.mUpdateTime = updateTime;
    }

    /**
     * Concatenates all three fields; a null column or null list prints as "null".
     */
    @Override
    public String toString() {
        return "ResponseRankArticleResult{" +
                "mColumnInfo=" + mColumnInfo +
                ", mCardsResultList=" + mCardsResultList +
                ", mUpdateTime=" + mUpdateTime +
                '}';
    }
}
