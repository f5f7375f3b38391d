/*
 * Serializable holder for one category's right-list state: the category id, the subscriptions
 * loaded so far, whether a request is in flight, and whether more results remain.
 */
package com.iflytek.readassistant.biz.subscribe.ui.main.manage;

import com.iflytek.readassistant.route.common.entities.SubscribeInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 订阅分类的相关数据
 */
public class SubscribeCategoryInfo implements Serializable {

    private String categoryId; // 分类id
    private List<SubscribeInfo> subscribeInfoList; // 该分类下的公众号集合
    /**
     * Starts as false and is left untouched by reset, so a flag set before reset survives it.
     */
    private boolean isRequesting = false;
    private boolean hasMore;

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public List<SubscribeInfo> getSubscribeInfoList() {
        return subscribeInfoList;
    }

    public void setSubscribeInfoList(List<SubscribeInfo> subscribeInfoList) {
        this.subscribeInfoList = subscribeInfoList;
    }

    public boolean isRequesting() {
        return isRequesting;
    }

    public void setRequesting(boolean requesting) {
        isRequesting = requesting;
    }

    public boolean hasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    /**
     * Clears the loaded list and the more-results flag but keeps the id and the requesting flag.
     * After this, getSubscribeInfoList returns null rather than an empty list.
     */
    public void reset(){
        subscribeInfoList = null;
        hasMore = false;
    }

    @Override
    public String toString() {
        // The labels use m-prefixed names, and mIsRequest for the requesting flag, rather than the
        // field names.
        return "SubscribeCategoryInfo{" +
                "mCategoryId='" + categoryId + '\'' +
                ", mSubscribeInfoList=" + subscribeInfoList +
                ", mIsRequest=" + isRequesting +
                ", mHasMore=" + hasMore +
                '}';
    }
}
