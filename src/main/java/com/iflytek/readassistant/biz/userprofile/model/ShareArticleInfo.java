/*
 * Holds what is needed to share one article: text, cover image, speaker and speed, source names,
 * URLs, a custom title and summary, and speaker-unlock and reward options. Every setter returns
 * the same instance, so callers build one with create() followed by a chain of setters. It is
 * Serializable, so it can go through Java serialization, and toString gives a one-line dump for
 * logs.
 */
package com.iflytek.readassistant.biz.userprofile.model;

import com.iflytek.readassistant.route.common.entities.ArticleSource;

import java.io.Serializable;
import java.util.List;

/**
 * Fields start at Java defaults except documentSource and shareContentType, so an unset instance
 * reads as an unknown-source web share with rate 0 and every flag false.
 */
public class ShareArticleInfo implements Serializable {

    /**
     * 文章id
     */
    private String articleId;
    /**
     * 文章标题
     */
    private String title;
    /**
     * 文字正文
     */
    private String content;
    /**
     * 文章封面图
     */
    private String imageUrl;
    /**
     * 发音人ID
     */
    private String speakerId;
    /**
     * 发音人昵称
     */
    private String speakerNickName;
    /**
     * 播放音频的速度
     */
    private int rate;
    /**
     * 文章来源订阅名称
     */
    private String subscribeName;
    /**
     * 文章来源名称
     */
    private String sourceName;
    /**
     * 分享出去的文章URL地址
     */
    public String sourceUrl;
    /**
     * 文档来源
     */
    private ArticleSource documentSource = ArticleSource.unknown;
    /**
     * 分享内容类型
     */
    private ShareContentType shareContentType = ShareContentType.web;
    /**
     * 是否自定义分享标题和摘要
     */
    private boolean customShare;
    /**
     * 自定义分享标题
     */
    private String customTitle;
    /**
     * 自定义分享摘要
     */
    private String customDescription;
    /**
     * 自定义分享URL地址
     */
    private String customShareUrl;

    /**
     * 是否可以解锁发音人
     */
    private boolean unlockSpeaker;
    /**
     * 解锁发音人ID列表
     */
    private List<String> unlockSpeakerIdList;

    /**
     * 是否分享赚取奖励
     */
    private boolean shareEarnAward;
    /**
     * 分享活动策略
     */
    private String activityStr;
    /**
     * 是否只分享音频
     **/
    private boolean audioOnly;

    /**
     * Equivalent to the no-argument constructor; it lets a chain begin with a static call, e.g.
     * ShareArticleInfo.create().setTitle(t).setRate(r).
     */
    public static ShareArticleInfo create() {
        return new ShareArticleInfo();
    }

    public String getArticleId() {
        return articleId;
    }

    /**
     * Like every setter here, it stores the value as given and returns this, with no null or range
     * check.
     */
    public ShareArticleInfo setArticleId(String articleId) {
        this.articleId = articleId;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public ShareArticleInfo setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getContent() {
        return content;
    }

    public ShareArticleInfo setContent(String content) {
        this.content = content;
        return this;
    }

    /**
     * audioOnly is not part of the toString output, so logs do not show it.
     */
    public ShareArticleInfo setAudioOnly(boolean audioOnly) {
        this.audioOnly = audioOnly;
        return this;
    }

    /**
     * speakerId and speakerNickName are separate fields and are not checked against each other.
     */
    public String getSpeakerId() {
        return speakerId;
    }

    public ShareArticleInfo setSpeakerId(String speakerId) {
        this.speakerId = speakerId;
        return this;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public ShareArticleInfo setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }


    public String getSpeakerNickName() {
        return speakerNickName;
    }

    public ShareArticleInfo setSpeakerNickName(String speakerNickName) {
        this.speakerNickName = speakerNickName;
        return this;
    }

    /**
     * Returned as stored; nothing here limits the speed value, and it reads 0 when unset.
     */
    public int getRate() {
        return rate;
    }

    public boolean isAudioOnly() {
        return audioOnly;
    }

    public ShareArticleInfo setRate(int rate) {
        this.rate = rate;
        return this;
    }

    /**
     * sourceUrl is also a public field, so it can change without this setter; both paths write the
     * same storage.
     */
    public String getSourceUrl() {
        return sourceUrl;
    }

    public ShareArticleInfo setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
        return this;
    }

    /**
     * Non-null unless a caller passes null to the setter, because the field starts as
     * ArticleSource.unknown.
     */
    public ArticleSource getDocumentSource() {
        return documentSource;
    }

    public ShareArticleInfo setDocumentSource(ArticleSource documentSource) {
        this.documentSource = documentSource;
        return this;
    }

    public String getSubscribeName() {
        return subscribeName;
    }

    public ShareArticleInfo setSubscribeName(String subscribeName) {
        this.subscribeName = subscribeName;
        return this;
    }

    public String getSourceName() {
        return sourceName;
    }

    public ShareArticleInfo setSourceName(String sourceName) {
        this.sourceName = sourceName;
        return this;
    }

    public boolean isCustomShare() {
        return customShare;
    }

    /**
     * Only records the flag; customTitle, customDescription and customShareUrl are set separately
     * and are not cleared when it is false.
     */
    public ShareArticleInfo setCustomShare(boolean isCustomShare) {
        this.customShare = isCustomShare;
        return this;
    }

    public String getCustomTitle() {
        return customTitle;
    }

    public ShareArticleInfo setCustomTitle(String customTitle) {
        this.customTitle = customTitle;
        return this;
    }

    public String getCustomDescription() {
        return customDescription;
    }

    public ShareArticleInfo setCustomDescription(String customDescription) {
        this.customDescription = customDescription;
        return this;
    }

    public String getCustomShareUrl() {
        return customShareUrl;
    }

    public ShareArticleInfo setCustomShareUrl(String customShareUrl) {
        this.customShareUrl = customShareUrl;
        return this;
    }

    /**
     * unlockSpeaker and unlockSpeakerIdList are independent, so this class accepts a true flag
     * with a null list.
     */
    public boolean isUnlockSpeaker() {
        return unlockSpeaker;
    }

    public ShareArticleInfo setUnlockSpeaker(boolean unlockSpeaker) {
        this.unlockSpeaker = unlockSpeaker;
        return this;
    }

    /**
     * Returns the stored list itself, so changes made through it affect this object; null if never
     * set.
     */
    public List<String> getUnlockSpeakerIdList() {
        return unlockSpeakerIdList;
    }

    /**
     * Keeps the caller's list reference, not a copy.
     */
    public ShareArticleInfo setUnlockSpeakerIdList(List<String> unlockSpeakerIdList) {
        this.unlockSpeakerIdList = unlockSpeakerIdList;
        return this;
    }

    public String getActivityStr() {
        return activityStr;
    }

    public ShareArticleInfo setActivityStr(String activityStr) {
        this.activityStr = activityStr;
        return this;
    }

    public boolean isShareEarnAward() {
        return shareEarnAward;
    }

    /**
     * Stored independently of activityStr; setting one does not touch the other.
     */
    public ShareArticleInfo setShareEarnAward(boolean shareEarnAward) {
        this.shareEarnAward = shareEarnAward;
        return this;
    }

    public ShareContentType getShareContentType() {
        return shareContentType;
    }

    /**
     * Replaces the web default; passing null leaves the field null.
     */
    public ShareArticleInfo setShareContentType(ShareContentType shareContentType) {
        this.shareContentType = shareContentType;
        return this;
    }

    /**
     * Builds the string by concatenation, labelling values with m-prefixed names that differ from
     * the field names, quoting strings and printing unset references as null; content is included
     * whole, so long text makes long log lines.
     */
    @Override
    public String toString() {
        return "ShareArticleInfo{" +
                "mArticleId='" + articleId + '\'' +
                ", mTitle='" + title + '\'' +
                ", mContent='" + content + '\'' +
                ", mImageUrl='" + imageUrl + '\'' +
                ", mSpeakerId='" + speakerId + '\'' +
                ", mSpeakerNickName='" + speakerNickName + '\'' +
                ", mRate=" + rate +
                ", mDocumentSource=" + documentSource +
                ", mSubscribeName='" + subscribeName + '\'' +
                ", mSourceName='" + sourceName + '\'' +
                ", mSourceUrl='" + sourceUrl + '\'' +
                ", mShareContentType=" + shareContentType +
                ", mIsCustomShare=" + customShare +
                ", mCustomTitle='" + customTitle + '\'' +
                ", mCustomDescription='" + customDescription + '\'' +
                ", mCustomShareUrl='" + customShareUrl + '\'' +
                ", mIsUnlockSpeaker=" + unlockSpeaker +
                ", mUnlockSpeakerIdList=" + unlockSpeakerIdList +
                ", mIsShareEarnAward=" + shareEarnAward +
                ", mActivityStr='" + activityStr + '\'' +
                '}';
    }

}
