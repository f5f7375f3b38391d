/*
 * Event posted on the article bus with a page of subscribed cards or an error status. Besides the
 * status held by EventBaseParam, it carries the slide direction, whether more pages exist, whether
 * the cards came from the local cache, an init marker and a clear-cache flag.
 */
package com.iflytek.readassistant.biz.subscribe.article;

import com.iflytek.readassistant.route.common.EventBaseParam;
import com.iflytek.readassistant.route.common.entities.CardsInfo;

import java.util.List;

/**
 * 获取订阅文章eventBus
 */
public class ArticleResultEvent extends EventBaseParam {
    /**
     * 滑动方向
     */
    private int slideDirection;
    /**
     * 是否有更多
     */
    private boolean hasMore;
    /**
     * 具体的card信息
     */
    private List<CardsInfo> articleList;
    /**
     * 是否是缓存对象
     */
    private boolean isCache;
    /**
     * 是否是初始化相关逻辑
     */
    private boolean isInit;
    /**
     * 是否清除缓存标识
     */
    private boolean clearCacheFlag;

    /**
     * The defaults are: not from the cache, hasMore true and isInit false, while clearCacheFlag
     * takes the argument. CacheLoadTask, for example, builds one as ("000000", "init cache", 1,
     * true) and then marks it as cache.
     */
    public ArticleResultEvent(String errCode, String desc, int slideDirection, boolean clearCacheFlag) {
        super(errCode, desc);
        this.isCache = false;
        this.clearCacheFlag = false;
        this.hasMore = true;
        this.slideDirection = slideDirection;
        this.clearCacheFlag = clearCacheFlag;
    }

    public int getSlideDirection() {
        return slideDirection;
    }

    public void setSlideDirection(int slideDirection) {
        this.slideDirection = slideDirection;
    }

    public boolean isCache() {
        return isCache;
    }

    public void setCache(boolean cache) {
        isCache = cache;
    }

    public boolean isInit() {
        return isInit;
    }

    public void setInit(boolean init) {
        isInit = init;
    }

    public List<CardsInfo> getCardInfoList() {
        return articleList;
    }

    public void setCardInfoList(List<CardsInfo> articleList) {
        // Stores the given list reference, which may be null for an empty or error result.
        this.articleList = articleList;
    }

    public boolean isClearCacheFlag() {
        return clearCacheFlag;
    }

    public void setClearCacheFlag(boolean clearCacheFlag) {
        this.clearCacheFlag = clearCacheFlag;
    }

    /**
     * True until setHasMore says otherwise.
     */
    public boolean hasMoreCards() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    @Override
    public String toString() {
        // Prints the fields of this event followed by the base class's own text.
        return "EventArticleResultList{" +
                "mSlideDirection=" + slideDirection +
                ", cardInfoList=" + articleList +
                ", mIsCache=" + isCache +
                ", mIsInit=" + isInit +
                ", mClearCacheFlag=" + clearCacheFlag +
                ", mHasMore=" + hasMore +
                '}' + super.toString();
    }

}
