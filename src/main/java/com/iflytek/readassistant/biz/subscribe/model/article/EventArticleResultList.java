/*
 * Carries one feed load result on the event bus. It holds the base error code and message, the
 * pull direction and the filtered cards. It also holds flags telling receivers whether to clear
 * earlier data, whether the cards came from the local cache and whether the server has more.
 */
package com.iflytek.readassistant.biz.subscribe.model.article;

import com.iflytek.readassistant.route.common.EventBase;
import com.iflytek.readassistant.route.common.entities.CardsInfo;

import java.util.List;

public class EventArticleResultList extends EventBase {
    // 滑动方向，向上或者向下滑动
    private int mSlideDirection;
    // 当前的卡片列表
    private List<CardsInfo> cardInfoList;
    // 是否是缓存数据
    private boolean mIsCache = false;
    // 是否是初始化数据
    private boolean mIsInit;
    // 是否是需要清除缓存的数据
    private boolean mClearCacheFlag = false;

    /**
     * Defaults to true, so an event whose setHasMore is never called reports more data available.
     */
    private boolean mHasMore = true;

    /**
     * @param errorCode errorCode
     * @param errorMsg errorMsg
     * @param slideDirection 滑动方向，向上或者向下
     * @param clear 是否需要清除缓存
     */
    public EventArticleResultList(String errorCode, String errorMsg, int slideDirection,
                                  boolean clear) {
        // Only the direction and clear flag are set here; the card list stays null, and the cache
        // and init flags stay false until their setters run.
        super(errorCode, errorMsg);
        mSlideDirection = slideDirection;
        mClearCacheFlag = clear;
    }

    public int getSlideDirection() {
        return mSlideDirection;
    }

    public void setSlideDirection(int slideDirection) {
        this.mSlideDirection = slideDirection;
    }

    public boolean isCache() {
        return mIsCache;
    }

    public void setIsCache(boolean isCache) {
        mIsCache = isCache;
    }

    public boolean isInit() {
        return mIsInit;
    }

    public void setIsInit(boolean isInit) {
        mIsInit = isInit;
    }

    public List<CardsInfo> getCardInfoList() {
        return cardInfoList;
    }

    public void setCardInfoList(List<CardsInfo> cardInfoList) {
        this.cardInfoList = cardInfoList;
    }

    public boolean isClearCacheFlag() {
        return mClearCacheFlag;
    }

    public void setClearCacheFlag(boolean mClearCacheFlag) {
        this.mClearCacheFlag = mClearCacheFlag;
    }

    public boolean hasMore() {
        return mHasMore;
    }

    public void setHasMore(boolean mHasMore) {
        this.mHasMore = mHasMore;
    }

    @Override
    public String toString() {
        // Appends the base class's string after the closing brace.
        return "EventArticleResultList{" +
                "mSlideDirection=" + mSlideDirection +
                ", cardInfoList=" + cardInfoList +
                ", mIsCache=" + mIsCache +
                ", mIsInit=" + mIsInit +
                ", mClearCacheFlag=" + mClearCacheFlag +
                ", mHasMore=" + mHasMore +
                '}' + super.toString();
    }
}
