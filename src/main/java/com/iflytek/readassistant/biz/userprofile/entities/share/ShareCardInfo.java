/*
 * Describes one share card: the article that was shared, a list of individual ShareInfo records
 * for it, and totals such as pv, uv, share count and last share time. Four boolean flags record
 * list state for display: whether more records exist, whether the last request failed, whether a
 * request is running and whether the card is expanded. The setters return void, so unlike
 * ShareArticleInfo the fields are set one statement at a time. Nothing here computes the totals
 * from the list; each value is whatever the caller last stored.
 */
package com.iflytek.readassistant.biz.userprofile.entities.share;

import com.iflytek.readassistant.route.common.entities.ArticleInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 分享卡片的相应数据
 */
public class ShareCardInfo implements Serializable {
    /** 是否有更多 **/
    private boolean mHasMore;
    /** 是否请求失败 **/
    private boolean mRequestFail;
    /** 当前是否正在请求 **/
    private boolean mRequesting;
    /** 是否展开 **/
    private boolean mExpand;

    /**
     * Null until setShareInfoList is called; the list passed in is kept by reference, not copied.
     */
    private List<ShareInfo> mShareInfoList;
    private ArticleInfo mArticleInfo;
    //卡片类型
    private String mType;
    //最后一次分享时间
    private long mLastShareTime;
    /**
     * These three counters start at 0, and the class never derives them from the size or contents
     * of mShareInfoList.
     */
    private int mPv;
    private int mUv;
    private int mShareCount;

    public boolean isHasMore() {
        return mHasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.mHasMore = hasMore;
    }

    public boolean isRequestFail() {
        return mRequestFail;
    }

    public void setRequestFail(boolean mRequestFail) {
        this.mRequestFail = mRequestFail;
    }

    public boolean isRequesting() {
        return mRequesting;
    }

    public void setRequesting(boolean mRequesting) {
        this.mRequesting = mRequesting;
    }

    public boolean isExpand() {
        return mExpand;
    }

    public void setExpand(boolean mExpand) {
        this.mExpand = mExpand;
    }

    public List<ShareInfo> getShareInfoList() {
        return mShareInfoList;
    }

    public void setShareInfoList(List<ShareInfo> mShareInfoList) {
        this.mShareInfoList = mShareInfoList;
    }

    public ArticleInfo getArticleInfo() {
        return mArticleInfo;
    }

    public void setArticleInfo(ArticleInfo articleInfo) {
        this.mArticleInfo = articleInfo;
    }

    public String getType() {
        return mType;
    }

    public void setType(String type) {
        this.mType = type;
    }

    public long getLastShareTime() {
        return mLastShareTime;
    }

    public void setLastShareTime(long lastShareTime) {
        this.mLastShareTime = lastShareTime;
    }

    public int getPv() {
        return mPv;
    }

    public void setPv(int pv) {
        this.mPv = pv;
    }

    public int getUv() {
        return mUv;
    }

    public void setUv(int uv) {
        this.mUv = uv;
    }

    public int getShareCount() {
        return mShareCount;
    }

    public void setShareCount(int shareCount) {
        this.mShareCount = shareCount;
    }

    @Override
    public String toString() {
        // Prints only the article, type, last share time and the three counters; the four flags
        // and the share list do not appear in the output.
        return "ShareCardInfo{" +
                "mArticleInfo=" + mArticleInfo +
                ", mType='" + mType + '\'' +
                ", mLastShareTime=" + mLastShareTime +
                ", mPv=" + mPv +
                ", mUv=" + mUv +
                ", mShareCount=" + mShareCount +
                '}';
    }
}
