/*
 * Holds what one share action needs: title, link, speaker, description, image data, the source
 * document's metadata and origin, and the entry point that started the share. Objects are filled
 * through the nested Builder, which writes straight into one instance. After build(), speakerId is
 * the only field with a setter on the object itself.
 */
package com.iflytek.readassistant.biz.share.data;

import com.iflytek.readassistant.route.common.entities.ArticleSource;
import com.iflytek.readassistant.route.common.entities.MetaData;
import com.iflytek.readassistant.route.share.model.ShareType;

/**
 * 分享所需要的内容
 */
public class ShareData {

    /** 文档标题*/
    private String title;

    /** 文档url*/
    private String url;

    /** 发音人id*/
    private String speakerId;

    /** 文档描述*/
    private String description;

    /** 图片数据*/
    private String imageData;

    /** 此字段记录原始文档元数据*/
    private MetaData metaData;

    /** 此字段记录文档来源信息*/
    private ArticleSource documentSource;

    /** 此字段记录分享入口*/
    private ShareType shareSourceType = ShareType.DEFAULT;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getSpeakerId() {
        return speakerId;
    }

    /**
     * This is the only field that can be changed on a built object; every other field is set
     * through Builder.
     */
    public void setSpeakerId(String speakerId) {
        this.speakerId = speakerId;
    }

    public String getDescription() {
        return description;
    }

    public String getImageData() {
        return imageData;
    }

    public MetaData getMetaData() {
        return metaData;
    }

    public ArticleSource getDocumentSource() {
        return documentSource;
    }

    public ShareType getShareSourceType() {
        return shareSourceType;
    }

    @Override
    public String toString() {
        // Each field is printed under an m-prefixed label, for example mTitle='...'. Null fields
        // print as null, and metaData and documentSource use their own toString.
        return "ShareData{" +
                "mTitle='" + title + '\'' +
                ", mUrl='" + url + '\'' +
                ", mSpeakerId='" + speakerId + '\'' +
                ", mDescription='" + description + '\'' +
                ", mImageData='" + imageData + '\'' +
                ", mMetaData=" + metaData +
                ", mDocumentSource=" + documentSource +
                ", mShareSourceType=" + shareSourceType +
                '}';
    }

    public final static class Builder {
        /**
         * This is the single ShareData the builder fills. Every setter writes into it, and build()
         * hands out this same object rather than a copy.
         */
        ShareData data = new ShareData();

        private Builder() {

        }

        /**
         * Because the constructor is private, create() is the only way to start a builder.
         */
        public static Builder create(){
            return new Builder();
        }

        public Builder setTitle(String title){
            data.title = title;
            return this;
        }

        public Builder setUrl(String url){
            data.url = url;
            return this;
        }

        public Builder setSpeakerId(String speakerId){
            data.speakerId = speakerId;
            return this;
        }

        public Builder setDescription(String description){
            data.description = description;
            return this;
        }

        public Builder setImageData(String imageData){
            data.imageData = imageData;
            return this;
        }

        public Builder setMetaData(MetaData metaData){
            data.metaData = metaData;
            return this;
        }

        public Builder setDocumentSource(ArticleSource documentSource){
            data.documentSource = documentSource;
            return this;
        }

        /**
         * This overwrites the DEFAULT entry point. Passing null leaves shareSourceType null, since
         * nothing here restores the default.
         */
        public Builder setShareSourceType(ShareType shareSourceType){
            data.shareSourceType = shareSourceType;
            return this;
        }

        /**
         * This returns the live instance. A setter called on the builder after build() also
         * changes the object already returned, and calling build() twice yields the same object.
         */
        public ShareData build(){
            return data;
        }
    }
}
