/*
 * Records one share of an article: who shared it, the article, the speaker, the rate, status,
 * time, channel and that share's own pv and uv counts. ShareCardInfo keeps a list of these objects
 * for one card. All fields are plain values set through void setters, with no checks, so unset
 * strings and objects stay null and numbers stay 0.
 */
package com.iflytek.readassistant.biz.userprofile.entities.share;

import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.readassistant.route.common.entities.UserInfo;

import java.io.Serializable;

/**
 * 分享卡片对应的某次具体的分享信息
 */
public class ShareInfo implements Serializable {
    private String mShareId;
    /**
     * A free string; nothing in this class limits it to the codes declared in ShareInfoType.
     */
    private String mType;
    private UserInfo mUserInfo;
    private ArticleInfo mArticleInfo;
    private SpeakerInfo mSpeakerInfo;
    private int mRate;
    //分享状态
    private int mStatus;
    //分享时间
    private long mShareTime;
    /**
     * Counts for this single share; ShareCardInfo keeps its own pv and uv, and neither class adds
     * these into those.
     */
    private int mPv;
    private int mUv;
    /**
     * A free string; nothing here checks it against the codes declared in ShareChannelType.
     */
    private String mChannel;

    public String getShareId() {
        return mShareId;
    }

    public void setShareId(String shareId) {
        this.mShareId = shareId;
    }

    public String getType() {
        return mType;
    }

    public void setType(String type) {
        this.mType = type;
    }

    public UserInfo getUserInfo() {
        return mUserInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.mUserInfo = userInfo;
    }

    public ArticleInfo getArticleInfo() {
        return mArticleInfo;
    }

    public void setArticleInfo(ArticleInfo articleInfo) {
        this.mArticleInfo = articleInfo;
    }

    public SpeakerInfo getSpeakerInfo() {
        return mSpeakerInfo;
    }

    public void setSpeakerInfo(SpeakerInfo speakerInfo) {
        this.mSpeakerInfo = speakerInfo;
    }

    public int getRate() {
        return mRate;
    }

    public void setRate(int rate) {
        this.mRate = rate;
    }

    public int getStatus() {
        return mStatus;
    }

    public void setStatus(int status) {
        this.mStatus = status;
    }

    public long getShareTime() {
        return mShareTime;
    }

    public void setShareTime(long shareTime) {
        this.mShareTime = shareTime;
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

    public String getChannel() {
        return mChannel;
    }

    public void setChannel(String channel) {
        this.mChannel = channel;
    }

    @Override
    public String toString() {
        // The nested user, article and speaker objects are printed through their own toString, and
        // a null one prints as null without quotes.
        return "ShareInfo{" +
                "mShareId='" + mShareId + '\'' +
                ", mType='" + mType + '\'' +
                ", mUserInfo=" + mUserInfo +
                ", mArticleInfo=" + mArticleInfo +
                ", mSpeakerInfo=" + mSpeakerInfo +
                ", mRate=" + mRate +
                ", mStatus=" + mStatus +
                ", mShareTime=" + mShareTime +
                ", mPv=" + mPv +
                ", mUv=" + mUv +
                ", mChannel='" + mChannel + '\'' +
                '}';
    }
}
