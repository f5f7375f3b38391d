/*
 * Holds the data a share screen shows for one article: article text and image, speaker, rate,
 * source details and content type, plus three optional groups of data for custom share text,
 * unlocking more speakers and share-to-earn awards. Every setter returns the same instance, so an
 * object is usually built by one chain that starts at ceateItem(), for example
 * ceateItem().setTitle(t).setRate(r).setShareContentType(ShareContentType.audio). The three
 * optional groups are plain fields with no link between their flags and their data, so a caller
 * must set a group's flag and its values together. Unset fields keep Java defaults (null, false,
 * 0), except the document source (unknown) and the content type (web).
 */
package com.iflytek.readassistant.biz.userprofile.entities.share;

import com.iflytek.readassistant.route.common.entities.DocumentSource;

import java.io.Serializable;
import java.util.List;

/**
 * 由分享页面UI界面需展示的数据构成
 */
public class ShareArticleInfo implements Serializable {
    private String mArticleId;
    private String mTitle;
    private String mContent;
    private String mImageUrl;
    private String mSpeakerId;
    private String mSpeakerNickName;
    /**
     * Left at 0 until setRate is called; nothing in this class checks its range.
     */
    private int mRate;
    /**
     * Written only by setRateGain and read only by isRateGain; false until set.
     */
    private boolean mRateGrain;
    /**
     * Starts as DocumentSource.unknown, so getDocumentSource returns a non-null value unless a
     * caller passes null to setDocumentSource.
     */
    private DocumentSource mDocumentSource = DocumentSource.unknown;
    private String mSubscribeName;
    private String mSourceName;
    /**
     * Can be written directly as well as through setSourceUrl; both paths use this same field, so
     * getSourceUrl returns whichever write came last.
     */
    public String mSourceUrl;

    /**
     * Stays web when setShareContentType is never called.
     */
    private ShareContentType mShareContentType = ShareContentType.web;

    /**自定义分享相关数据 **/
    //是否自定义分享内容
    private boolean mIsCustomShare;
    //自定义分享标题
    private String mCustomTitle;
    //自定义分享描述
    private String mCustomDescription;
    //自定义分享URL
    private String mCustomShareUrl;

    /**解锁更多发音人相关数据 **/
    //是否解锁更多发音人分享
    private boolean mIsUnlockSpeaker;
    //解锁的发音人Id列表
    private List<String> mUnlockSpeakerIdList;

    /**分享再赚奖励相关数据 **/
    //是否分享赚奖励
    private boolean mIsShareEarnAward;
    /**
     * Read and written only through getActivityStr and setActivityStr; null until set.
     */
    private String mActivityStr;

    /**
     * Returns a new instance with the defaults above, the same as calling the constructor; nothing
     * is shared between the instances it returns.
     */
    public static ShareArticleInfo ceateItem() {
        ShareArticleInfo info = new ShareArticleInfo();
        return info;
    }

    public String getArticleId() {
        return mArticleId;
    }

    /**
     * Like every setter in this class, it returns this so that further setters can be chained on
     * the same object.
     */
    public ShareArticleInfo setArticleId(String articleId) {
        this.mArticleId = articleId;
        return this;
    }

    public String getTitle() {
        return mTitle;
    }

    public ShareArticleInfo setTitle(String title) {
        this.mTitle = title;
        return this;
    }

    public String getContent() {
        return mContent;
    }

    public ShareArticleInfo setContent(String content) {
        this.mContent = content;
        return this;
    }

    /**
     * Stores into mRateGrain, which isRateGain reads back.
     */
    public ShareArticleInfo setRateGain(boolean rateGrain) {
        this.mRateGrain = rateGrain;
        return this;
    }

    public String getSpeakerId() {
        return mSpeakerId;
    }

    public ShareArticleInfo setSpeakerId(String speakerId) {
        mSpeakerId = speakerId;
        return this;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public ShareArticleInfo setImageUrl(String imageUrl) {
        this.mImageUrl = imageUrl;
        return this;
    }

    public String getSpeakerNickName() {
        return mSpeakerNickName;
    }

    /**
     * Stores into mSpeakerNickName, so the value comes back from getSpeakerNickName.
     */
    public ShareArticleInfo setSpeakerName(String speakerNickName) {
        this.mSpeakerNickName = speakerNickName;
        return this;
    }

    public int getRate() {
        return mRate;
    }

    public boolean isRateGain() {
        return mRateGrain;
    }

    public ShareArticleInfo setRate(int rate) {
        this.mRate = rate;
        return this;
    }

    public String getSourceUrl() {
        return mSourceUrl;
    }

    public ShareArticleInfo setSourceUrl(String url) {
        this.mSourceUrl = url;
        return this;
    }

    public DocumentSource getDocumentSource() {
        return mDocumentSource;
    }

    /**
     * Passing null replaces the unknown default, after which getDocumentSource returns null.
     */
    public ShareArticleInfo setDocumentSource(DocumentSource documentSource) {
        this.mDocumentSource = documentSource;
        return this;
    }

    public String getSubscribeName() {
        return mSubscribeName;
    }

    public ShareArticleInfo setSubscribeName(String mSubscribeName) {
        this.mSubscribeName = mSubscribeName;
        return this;
    }

    public String getSourceName() {
        return mSourceName;
    }

    public ShareArticleInfo setSourceName(String mSourceName) {
        this.mSourceName = mSourceName;
        return this;
    }

    /**
     * 获取是否为自定义分享的标志
     */
    public boolean isCustomShare() {
        return mIsCustomShare;
    }

    /**
     * 设置是否为自定义分享的标志
     */
    public ShareArticleInfo setIsCustomShare(boolean mIsCustomShare) {
        // Sets only the flag; it neither fills nor clears the custom title, description or URL,
        // which must be set with their own setters.
        this.mIsCustomShare = mIsCustomShare;
        return this;
    }

    /**
     * 获取自定义分享的标题
     */
    public String getCustomTitle() {
        return mCustomTitle;
    }

    /**
     * 设置自定义分享的标题
     */
    public ShareArticleInfo setCustomTitle(String mCustomTitle) {
        this.mCustomTitle = mCustomTitle;
        return this;
    }

    /**
     * 获取自定义分享的描述
     */
    public String getCustomDescription() {
        return mCustomDescription;
    }

    /**
     * 设置自定义分享的描述
     */
    public ShareArticleInfo setCustomDescription(String mCustomDescription) {
        this.mCustomDescription = mCustomDescription;
        return this;
    }

    /**
     * 获取自定义分享的URL
     */
    public String getCustomShareUrl() {
        return mCustomShareUrl;
    }
    /**
     * 设置自定义分享的URL
     */
    public ShareArticleInfo setCustomShareUrl(String customShareUrl) {
        this.mCustomShareUrl = customShareUrl;
        return this;
    }

    public boolean isUnlockSpeaker() {
        return mIsUnlockSpeaker;
    }

    public ShareArticleInfo setIsUnlockSpeaker(boolean mIsUnlockSpeaker) {
        // Sets only the flag; the speaker ID list is set separately through
        // setUnlockSpeakerIdList.
        this.mIsUnlockSpeaker = mIsUnlockSpeaker;
        return this;
    }

    public List<String> getUnlockSpeakerIdList() {
        return mUnlockSpeakerIdList;
    }

    public ShareArticleInfo setUnlockSpeakerIdList(List<String> mUnlockSpeakerIdList) {
        // Keeps the caller's list reference without copying it, so later changes to that list show
        // through getUnlockSpeakerIdList.
        this.mUnlockSpeakerIdList = mUnlockSpeakerIdList;
        return this;
    }

    public String getActivityStr() {
        return mActivityStr;
    }

    public ShareArticleInfo setActivityStr(String mActivityStr) {
        this.mActivityStr = mActivityStr;
        return this;
    }

    public boolean isShareEarnAward() {
        return mIsShareEarnAward;
    }

    public ShareArticleInfo setShareEarnAward(boolean mIsShareEarnAward) {
        this.mIsShareEarnAward = mIsShareEarnAward;
        return this;
    }

    public ShareContentType getShareContentType() {
        return mShareContentType;
    }

    public ShareArticleInfo setShareContentType(ShareContentType mShareContentType) {
        // A null argument replaces the web default, after which getShareContentType returns null.
        this.mShareContentType = mShareContentType;
        return this;
    }

    @Override
    public String toString() {
        // Builds one line such as ShareArticleInfo{mArticleId='a1', mTitle='Hi', ...}, with string
        // fields in single quotes; a null string prints as 'null' because string concatenation
        // turns null into the text null.
        return "ShareArticleInfo{" +
                "mArticleId='" + mArticleId + '\'' +
                ", mTitle='" + mTitle + '\'' +
                ", mContent='" + mContent + '\'' +
                ", mImageUrl='" + mImageUrl + '\'' +
                ", mSpeakerId='" + mSpeakerId + '\'' +
                ", mSpeakerNickName='" + mSpeakerNickName + '\'' +
                ", mRate=" + mRate +
                ", mDocumentSource=" + mDocumentSource +
                ", mSubscribeName='" + mSubscribeName + '\'' +
                ", mSourceName='" + mSourceName + '\'' +
                ", mSourceUrl='" + mSourceUrl + '\'' +
                ", mShareContentType=" + mShareContentType +
                ", mIsCustomShare=" + mIsCustomShare +
                ", mCustomTitle='" + mCustomTitle + '\'' +
                ", mCustomDescription='" + mCustomDescription + '\'' +
                ", mCustomShareUrl='" + mCustomShareUrl + '\'' +
                ", mIsUnlockSpeaker=" + mIsUnlockSpeaker +
                ", mUnlockSpeakerIdList=" + mUnlockSpeakerIdList +
                ", mIsShareEarnAward=" + mIsShareEarnAward +
                ", mActivityStr='" + mActivityStr + '\'' +
                '}';
    }
}
