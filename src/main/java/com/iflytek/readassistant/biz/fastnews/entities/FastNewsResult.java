/*
 * Carries one batch of fast-news cards with flags for whether it came from cache, whether it is
 * initial data, and whether more pages remain; FastNewsListController fills it from each server
 * response, marking it as not cached.
 */
package com.iflytek.readassistant.biz.fastnews.entities;

import com.iflytek.readassistant.route.common.entities.CardsInfo;

import java.util.List;

/**
 * 描述：资讯结果的封装
 *
 */
public class FastNewsResult {
    private boolean mIsCache = false;           //是否是缓存结果
    private boolean mIsInit;                    //是否是初始化数据
    private List<CardsInfo> mCardInfoList;       //当前获取的资讯列表
    /**
     * Starts true, so a result whose setter is never called reports that more data is available.
     */
    private boolean mHasMore = true;             //是否还有更多，默认为true

    public boolean isCache() {
        return mIsCache;
    }

    public void setIsCache(boolean isCache) {
        mIsCache = isCache;
    }

    public boolean isInit() {
        return mIsInit;
    }

    public void setIsInit(boolean mIsInit) {
        this.mIsInit = mIsInit;
    }

    public List<CardsInfo> getCardInfoList() {
        return mCardInfoList;
    }

    /**
     * Stores the list reference as given; FastNewsListController may pass null when the server
     * sent no usable cards.
     */
    public void setCardInfoList(List<CardsInfo> articleInfoList) {
        this.mCardInfoList = articleInfoList;
    }

    public boolean hasMore() {
        return mHasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.mHasMore = hasMore;
    }
}
