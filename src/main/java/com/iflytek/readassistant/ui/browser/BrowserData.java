/*
 * A serializable holder for what the browser page shows: content id, title, body, source URL,
 * subscription name, document source, and flags for sharing, playing, showing the title and hiding
 * the share button. Instances are built with create() and chained setters, or through the two
 * factories. Both factories return null for null input, set showTitle to false and canPlay to
 * true, and leave hideShareBtn at its default of false.
 */
package com.iflytek.readassistant.ui.browser;

import com.iflytek.readassistant.business.article.ArticleInfo;
import com.iflytek.readassistant.business.document.model.DocumentInfo;
import com.iflytek.readassistant.business.document.model.DocumentSource;
import com.iflytek.readassistant.business.document.model.DocumentUtils;

import java.io.Serializable;

/**
 * 浏览页使用的数据结构体
 */
public class BrowserData implements Serializable {

    /**
     * 正文内容 ID
     */
    private String mId;

    /**
     * 标题
     */
    private String mTitle;

    /**
     * 正文内容
     */
    private String mContent;

    /**
     * 原文链接
     */
    private String mUrl;

    /**
     * 订阅号名称
     */
    private String mSubscribeName;

    /**
     * 是否支持分享
     */
    private boolean mCanShare;

    /**
     * 可播放的
     */
    private boolean mCanPlay;

    /**
     * 是否显示标题
     */
    private boolean mShowTitle;

    /**
     * 是否隐藏分享按钮
     */
    private boolean mHideShareBtn;

    /**
     * 正文内容所属文档的来源信息
     */
    private DocumentSource mSource;

    /**
     * Returns a blank instance with null strings and source and all flags false, ready for chained
     * setters.
     */
    public static BrowserData create() {
        return new BrowserData();
    }

    /**
     * Copies the article's id, title, content, URL and subscription name, and takes the document
     * source and canShare from the caller.
     */
    public static BrowserData createFromArticle(ArticleInfo article, DocumentSource docSource, boolean canShare) {
        if (article == null) {
            return null;
        }
        return BrowserData.create()
                .setId(article.getId())
                .setTitle(article.getTitle())
                .setShowTitle(false)
                .setContent(article.getContent())
                .setUrl(article.getUrl())
                .setSubscribeName(article.getSubscribeName())
                .setSource(docSource)
                .setCanPlay(true)
                .setCanShare(canShare);
    }

    /**
     * Mirrors createFromArticle, except that the id and subscription name come through
     * DocumentUtils and the source is the document's own.
     */
    public static BrowserData createFromDocument(DocumentInfo document, boolean canShare) {
        if (document == null) {
            return null;
        }
        return BrowserData.create()
                .setId(DocumentUtils.getContentId(document))
                .setTitle(document.getTitle())
                .setShowTitle(false)
                .setContent(document.getContent())
                .setUrl(document.getUrl())
                .setSubscribeName(DocumentUtils.getSubscribeName(document))
                .setSource(document.getSource())
                .setCanPlay(true)
                .setCanShare(canShare);
    }

    public String getId() {
        return mId;
    }

    /**
     * Every setter stores its value and returns this, which is what lets the factories chain
     * calls.
     */
    public BrowserData setId(String mId) {
        this.mId = mId;
        return this;
    }

    public String getTitle() {
        return mTitle;
    }

    public BrowserData setTitle(String mTitle) {
        this.mTitle = mTitle;
        return this;
    }

    public String getContent() {
        return mContent;
    }

    public BrowserData setContent(String mContent) {
        this.mContent = mContent;
        return this;
    }

    public String getUrl() {
        return mUrl;
    }

    public BrowserData setUrl(String mUrl) {
        this.mUrl = mUrl;
        return this;
    }

    public String getSubscribeName() {
        return mSubscribeName;
    }

    public BrowserData setSubscribeName(String mSubscribeName) {
        this.mSubscribeName = mSubscribeName;
        return this;
    }

    public boolean canShare() {
        return mCanShare;
    }

    public BrowserData setCanShare(boolean mCanShare) {
        this.mCanShare = mCanShare;
        return this;
    }

    public DocumentSource getSource() {
        return mSource;
    }

    public BrowserData setSource(DocumentSource mSource) {
        this.mSource = mSource;
        return this;
    }

    public boolean canPlay() {
        return mCanPlay;
    }

    public BrowserData setCanPlay(boolean canPlay) {
        this.mCanPlay = canPlay;
        return this;
    }

    public boolean isShowTitle() {
        return mShowTitle;
    }

    public BrowserData setShowTitle(boolean showTitle) {
        this.mShowTitle = showTitle;
        return this;
    }

    /**
     * Independent of mCanShare. Neither flag's setter changes the other, so a page can allow
     * sharing and still hide the button.
     */
    public boolean isHideShareBtn() {
        return mHideShareBtn;
    }

    public BrowserData setHideShareBtn(boolean mHideShareBtn) {
        this.mHideShareBtn = mHideShareBtn;
        return this;
    }

    @Override
    public String toString() {
        // Includes the full body text, so the result can be as long as the article itself.
        return "BrowserData{" +
                "mId='" + mId + '\'' +
                ", mTitle='" + mTitle + '\'' +
                ", mContent='" + mContent + '\'' +
                ", mUrl='" + mUrl + '\'' +
                ", mSubscribeName='" + mSubscribeName + '\'' +
                ", mCanShare=" + mCanShare +
                ", mCanPlay=" + mCanPlay +
                ", mShowTitle=" + mShowTitle +
                ", mHideShareBtn=" + mHideShareBtn +
                ", mSource=" + mSource +
                '}';
    }
}
