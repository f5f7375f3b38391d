/*
 * Describes an article attached to an outgoing sync request. It travels between Android components
 * as a Parcelable and is turned into the protobuf Article for the request body. The parcel
 * constructor and writeToParcel must handle the seven strings and the flag in the same order,
 * because Parcel fields are positional. toProtoArticle copies only non-empty strings, so empty or
 * null text fields stay at the protobuf object's defaults, while hasServerContent is always
 * copied.
 */
package com.iflytek.readassistant.biz.listenfavorite.entities.sync;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.iflytek.readassistant.dependency.generated.proto.ContentProtos;

public class ReqArticle implements Parcelable {
    /* 文章ID */
    private String articleId;

    /* 标题 */
    private String title;
    /* 内容 */
    private String content;
    /* 订阅名称 */
    private String subscribeName;
    /* 文章原始链接地址 */
    private String sourceUrl;
    /* 文章内容url */
    private String contentUrl;
    /* 文章其他业务数据 */
    private String businessData;
    /* 服务端是否有文章内容 */
    private boolean hasServerContent = true;

    public ReqArticle() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: articleId, title, content,
     * subscribeName, sourceUrl, contentUrl, businessData, then the flag byte. Adding a field means
     * changing both methods in step.
     */
    protected ReqArticle(Parcel in) {
        articleId = in.readString();
        title = in.readString();
        content = in.readString();
        subscribeName = in.readString();
        sourceUrl = in.readString();
        contentUrl = in.readString();
        businessData = in.readString();
        // The flag travels as one byte, 1 for true and 0 for false. Any nonzero byte reads back as
        // true.
        hasServerContent = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(articleId);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(subscribeName);
        dest.writeString(sourceUrl);
        dest.writeString(contentUrl);
        dest.writeString(businessData);
        dest.writeByte((byte) (hasServerContent ? 1 : 0));
    }

    /**
     * Android looks up this static CREATOR field to rebuild ReqArticle instances from a parcel.
     * ReqListenItem relies on it when reading its nested article.
     */
    public static final Creator<ReqArticle> CREATOR = new ReqArticleCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns null for a null input. Each string is copied only when non-empty, so an empty title
     * leaves article.title unset instead of writing an empty value.
     */
    public static ContentProtos.Article toProtoArticle(ReqArticle reqArticle) {
        if (reqArticle == null) {
            return null;
        }

        ContentProtos.Article article = new ContentProtos.Article();
        if (!TextUtils.isEmpty(reqArticle.getArticleId())) {
            article.articleId = reqArticle.getArticleId();
        }
        if (!TextUtils.isEmpty(reqArticle.getTitle())) {
            article.title = reqArticle.getTitle();
        }
        if (!TextUtils.isEmpty(reqArticle.getContent())) {
            article.content = reqArticle.getContent();
        }
        if (!TextUtils.isEmpty(reqArticle.getSourceUrl())) {
            article.sourceUrl = reqArticle.getSourceUrl();
        }
        // The subscribeName field maps to the protobuf field named subName.
        if (!TextUtils.isEmpty(reqArticle.getSubscribeName())) {
            article.subName = reqArticle.getSubscribeName();
        }
        if (!TextUtils.isEmpty(reqArticle.getContentUrl())) {
            article.contentUrl = reqArticle.getContentUrl();
        }
        if (!TextUtils.isEmpty(reqArticle.getBusinessData())) {
            article.businessData = reqArticle.getBusinessData();
        }
        // Copied unconditionally, so a default-constructed ReqArticle sends true.
        article.hasServerContent = reqArticle.isHasServerContent();
        return article;
    }

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSubscribeName() {
        return subscribeName;
    }

    public void setSubscribeName(String subscribeName) {
        this.subscribeName = subscribeName;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public String getBusinessData() {
        return businessData;
    }

    public void setBusinessData(String businessData) {
        this.businessData = businessData;
    }

    public boolean isHasServerContent() {
        return hasServerContent;
    }

    public void setHasServerContent(boolean hasServerContent) {
        this.hasServerContent = hasServerContent;
    }

    @Override
    public String toString() {
        return "ReqArticle{" +
                "mArticleId='" + articleId + '\'' +
                ", mTitle='" + title + '\'' +
                ", mContent='" + content + '\'' +
                ", mSubscribeName='" + subscribeName + '\'' +
                ", mSourceUrl='" + sourceUrl + '\'' +
                ", mContentUrl='" + contentUrl + '\'' +
                ", mBusinessData='" + businessData + '\'' +
                ", mHasServerContent=" + hasServerContent +
                '}';
    }
}
