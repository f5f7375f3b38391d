/*
 * Holds visibility flags for the parts of a list item, plus the article category, and is built
 * through a builder. Builder.create makes one config, and each setter writes straight into it, so
 * chained calls configure a single instance. build returns that same instance rather than a copy,
 * so setters called later on the builder still change a config already handed out. The config has
 * no setters of its own, so once the builder is dropped the config cannot change.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article.view.item;

/**
 * 控制列表Item中的内容是否可见
 */
public class ItemViewShowConfig {

    /**
     * Private so that instances come only from the nested builder.
     */
    private ItemViewShowConfig() {
    }

    /**
     * Defaults: share, add-next button, read progress and listen-count part start shown; the other
     * flags start hidden.
     */
    private boolean showSubscribeInfo = false;
    private boolean showSourceName = false;
    private boolean showTitleHighLight = false;
    private boolean showShare = true;
    private boolean showUpdateTime = false;
    private boolean showBroadcastCount = false;
    private boolean showSubscribeBtn = false;
    private boolean showAddNextBtn = true;
    private boolean showReadProgress = true;
    private boolean showListenNumPart = true;
    // 控制文章类型显示，默认是微信文章
    private ArticleCategory articleCategory = ArticleCategory.wx_article;


    public boolean isShowSubscribeInfo() {
        return showSubscribeInfo;
    }

    public boolean isShowSourceName() {
        return showSourceName;
    }

    public boolean isShowTitleHighLight() {
        return showTitleHighLight;
    }

    public boolean isShowShare() {
        return showShare;
    }

    public boolean isShowUpdateTime() {
        return showUpdateTime;
    }

    public ArticleCategory getArticleCategory() {
        return articleCategory;
    }

    public boolean isShowBroadcastCount() {
        return showBroadcastCount;
    }

    public boolean isShowSubscribeBtn() {
        return showSubscribeBtn;
    }

    public boolean isShowListenNumPart() {
        return showListenNumPart;
    }

    public boolean isShowAddNextBtn() {
        return showAddNextBtn;
    }

    public boolean isShowReadProgress() {
        return showReadProgress;
    }

    public static class Builder {

        /**
         * The one config this builder writes into and later returns.
         */
        private ItemViewShowConfig mConfig;

        private Builder() {
            mConfig = new ItemViewShowConfig();
        }


        public static Builder create() {
            return new Builder();
        }

        public Builder setShowSubscribeInfo(boolean showSubscribeInfo) {
            mConfig.showSubscribeInfo = showSubscribeInfo;
            return this;
        }

        public Builder setShowSourceName(boolean showSourceName) {
            mConfig.showSourceName = showSourceName;
            return this;
        }

        public Builder setShowTitleHighLight(boolean showTitleHighLight) {
            mConfig.showTitleHighLight = showTitleHighLight;
            return this;
        }

        public Builder setShowShare(boolean showShare) {
            mConfig.showShare = showShare;
            return this;
        }

        public Builder setShowUpdateTime(boolean showUpdateTime) {
            mConfig.showUpdateTime = showUpdateTime;
            return this;
        }

        public Builder setArticleCategory(ArticleCategory articleCategory) {
            // A null category is ignored, keeping wx_article or the last category set.
            if (articleCategory != null) {
                mConfig.articleCategory = articleCategory;
            }
            return this;
        }

        public Builder setShowBroadcastCount(boolean showBroadcastCount) {
            mConfig.showBroadcastCount = showBroadcastCount;
            return this;
        }


        public Builder setShowSubscribeBtn(boolean showSubscribeBtn) {
            mConfig.showSubscribeBtn = showSubscribeBtn;
            return this;
        }

        public Builder setShowAddNextBtn(boolean showAddNextBtn) {
            mConfig.showAddNextBtn = showAddNextBtn;
            return this;
        }

        public Builder setShowReadProgress(boolean showReadProgress) {
            mConfig.showReadProgress = showReadProgress;
            return this;
        }

        public Builder setShowListenNumPart(boolean showListenNumPart) {
            mConfig.showListenNumPart = showListenNumPart;
            return this;
        }

        /**
         * Returns the live instance, not a copy, so calling build twice gives the same object.
         */
        public ItemViewShowConfig build() {
            return mConfig;
        }

    }

    @Override
    public String toString() {
        // Lists every flag and the category, for logging.
        return "ItemViewShowConfig{" +
                "showSubscribeInfo=" + showSubscribeInfo +
                ", showSourceName=" + showSourceName +
                ", showTitleHighLight=" + showTitleHighLight +
                ", showShare=" + showShare +
                ", showUpdateTime=" + showUpdateTime +
                ", showBroadcastCount=" + showBroadcastCount +
                ", showSubscribeBtn=" + showSubscribeBtn +
                ", showAddNextBtn=" + showAddNextBtn +
                ", showReadProgress=" + showReadProgress +
                ", showListenNumPart=" + showListenNumPart +
                ", articleCategory=" + articleCategory +
                '}';
    }
}
