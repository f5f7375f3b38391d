/*
 * Describes a single share record: who shared which article with which speaker and speed, plus an
 * id, type, status code, share time, visit counts and channel. It is a plain Serializable bean of
 * getters and void setters with no validation, and ShareCardInfo holds lists of these under one
 * card.
 */
package com.iflytek.readassistant.biz.userprofile.model;

import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.readassistant.route.common.entities.UserInfo;

import java.io.Serializable;

/**
 * Every field is private and starts at Java defaults, so a fresh record has null references and
 * zero counts and time.
 */
public class ShareInfo implements Serializable {
    private String shareId;
    private String type;
    private UserInfo userInfo;
    private ArticleInfo articleInfo;
    private SpeakerInfo speakerInfo;
    private int rate;
    /**
     * Kept as a raw int; no status values are defined in this class.
     */
    private int status;
    private long shareTime;

    /**
     * pv and uv share their names with the totals in ShareCardInfo, but nothing in this class sums
     * them into a card.
     */
    private int pv;

    private int uv;

    private String channel;

    public String getShareId() {
        return shareId;
    }

    public void setShareId(String shareId) {
        this.shareId = shareId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public ArticleInfo getArticleInfo() {
        return articleInfo;
    }

    public void setArticleInfo(ArticleInfo articleInfo) {
        this.articleInfo = articleInfo;
    }

    public SpeakerInfo getSpeakerInfo() {
        return speakerInfo;
    }

    public void setSpeakerInfo(SpeakerInfo speakerInfo) {
        this.speakerInfo = speakerInfo;
    }

    public int getRate() {
        return rate;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getShareTime() {
        return shareTime;
    }

    public void setShareTime(long shareTime) {
        this.shareTime = shareTime;
    }

    public int getPv() {
        return pv;
    }

    public void setPv(int pv) {
        this.pv = pv;
    }

    public int getUv() {
        return uv;
    }

    public void setUv(int uv) {
        this.uv = uv;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    /**
     * Covers every field; the nested user, article and speaker objects are printed through their
     * own toString, or as null when unset.
     */
    @Override
    public String toString() {
        return "ShareInfo{" +
                "mShareId='" + shareId + '\'' +
                ", mType='" + type + '\'' +
                ", mUserInfo=" + userInfo +
                ", mArticleInfo=" + articleInfo +
                ", mSpeakerInfo=" + speakerInfo +
                ", mRate=" + rate +
                ", mStatus=" + status +
                ", mShareTime=" + shareTime +
                ", mPv=" + pv +
                ", mUv=" + uv +
                ", mChannel='" + channel + '\'' +
                '}';
    }
}
