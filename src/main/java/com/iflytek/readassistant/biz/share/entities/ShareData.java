/*
 * Value object bundling what a share action needs: title, URL, speaker id, description, image
 * data, metadata, document source and source type. It is filled in through the nested Builder, and
 * afterwards every field is read-only except the speaker id. The builder writes straight into one
 * ShareData instance and hands that same instance out from build().
 */
package com.iflytek.readassistant.biz.share.entities;

import com.iflytek.readassistant.route.common.entities.DocumentSource;
import com.iflytek.readassistant.route.common.entities.MetaData;
import com.iflytek.readassistant.route.share.entities.ShareSourceType;

/**
 * @description 用于记录分享传递的数据
 *
 */

public class ShareData {
    private String mTitle;
    private String mUrl;
    private String mSpeakerId;
    private String mDescription;
    private String mImageData;
    private MetaData mMetaData;
    private DocumentSource mDocumentSource;
    /**
     * Defaults to DEFAULT, so a ShareData built without setShareSourceType still has a non-null
     * type unless null is passed explicitly.
     */
    private ShareSourceType mShareSourceType = ShareSourceType.DEFAULT;

    public String getTitle() {
        return mTitle;
    }

    public String getUrl() {
        return mUrl;
    }

    public String getSpeakerId() {
        return mSpeakerId;
    }

    /**
     * The only setter on the built object, so the speaker id can be changed after build() while
     * all other fields stay as the builder left them.
     */
    public void setSpeakerId(String speakerId) {
        this.mSpeakerId = speakerId;
    }

    public String getDescription() {
        return mDescription;
    }

    public String getImageData() {
        return mImageData;
    }

    public MetaData getMetaData() {
        return mMetaData;
    }

    public DocumentSource getDocumentSource() {
        return mDocumentSource;
    }

    public ShareSourceType getShareSourceType() {
        return mShareSourceType;
    }

    @Override
    public String toString() {
        // Lists every field, including nested metadata and document source through their own
        // toString, which suits the debug logging of share data.
        return "ShareData{" +
                "mTitle='" + mTitle + '\'' +
                ", mUrl='" + mUrl + '\'' +
                ", mSpeakerId='" + mSpeakerId + '\'' +
                ", mDescription='" + mDescription + '\'' +
                ", mImageData='" + mImageData + '\'' +
                ", mMetaData=" + mMetaData +
                ", mDocumentSource=" + mDocumentSource +
                ", mShareSourceType=" + mShareSourceType +
                '}';
    }

    /**
     * @description (ShareData的构建器)
     */
    public static final class Builder {
        /**
         * Created once per Builder, so setters called after build() still change the object
         * already returned, and repeated build() calls return the same instance.
         */
        ShareData mShareData = new ShareData();

        /**
         * Private so that instances come only from create().
         */
        private Builder() {
        }

        public static Builder create() {
            return new Builder();
        }

        public Builder setTitle(String title) {
            mShareData.mTitle = title;
            return this;
        }

        public Builder setUrl(String url) {
            mShareData.mUrl = url;
            return this;
        }

        public Builder setSpeakerId(String speakerId) {
            mShareData.mSpeakerId = speakerId;
            return this;
        }

        public Builder setDescription(String description) {
            mShareData.mDescription = description;
            return this;
        }

        /**
         * The argument is named imageUrl but is stored as-is in mImageData, which getImageData
         * returns.
         */
        public Builder setImageData(String imageUrl) {
            mShareData.mImageData = imageUrl;
            return this;
        }

        public Builder setMetaData(MetaData metaData) {
            mShareData.mMetaData = metaData;
            return this;
        }

        public Builder setDocumentSource(DocumentSource documentSource) {
            mShareData.mDocumentSource = documentSource;
            return this;
        }

        public Builder setShareSourceType(ShareSourceType shareSourceType) {
            mShareData.mShareSourceType = shareSourceType;
            return this;
        }

        public ShareData build() {
            return mShareData;
        }
    }
}
