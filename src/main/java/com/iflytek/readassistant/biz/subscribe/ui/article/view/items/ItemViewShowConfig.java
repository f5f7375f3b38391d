/*
 * Holds display flags that decide which parts of an article list item are shown, plus the article
 * category, with defaults set on the fields. Instances are made only through the nested builder:
 * builder() starts a fresh config, each setter writes one field and returns the builder for
 * chaining, and build() hands back that same object. The config has no setters of its own, so it
 * can change after build only through the builder that made it.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article.view.items;

import com.iflytek.readassistant.biz.subscribe.ui.article.view.item.ArticleCategory;

/**
 * 样式展示相关配置
 */

public class ItemViewShowConfig {
	private boolean showSubscribeInfo = false;// 是否显示订阅源的一些信息（头像、名字、订阅按钮）
	private boolean  showSourceName= false;// 是否显示来源
	private boolean showTitleHighLight = false;// 是否高亮显示标题
	/**
	 * showShare, showAddNextBtn, showReadProgress and showListenNumPart start true; every other
	 * flag starts false.
	 */
	private boolean showShare = true;// 是否显示分享按钮
	private boolean showUpdateTime = false;//是否显示更新时间
	private boolean showBroadcastCount = false;//是否显示新闻播报次数
	private boolean showSubscribeBtn = false;//是否显示一键订阅按钮
	private boolean showAddNextBtn = true;//显示添加下一个按钮
	private boolean showReadProgress = true;//精选页面显示听的人数
	private boolean showListenNumPart = true;//精选页面显示听的进度
	/**
	 * Flags that the list screens set and that no item view reads yet; they are kept as given.
	 */
	private boolean showFavorite = false;
	private boolean showListen = false;
	private boolean showWebViewWhiteList = false;
	private boolean showLabel = false;
	private boolean showSubTitle = false;
	private boolean showCreator = false;
	private boolean showCategory = false;
	private boolean showTags = false;
	private boolean showComment = false;
	private boolean showImage = false;
	private boolean showPlayButton = false;
	/**
	 * Defaults to wx_article, and the builder keeps this value when given null, so the category is
	 * never null.
	 */
	private ArticleCategory articleCategory = ArticleCategory.wx_article;

	/**
	 * Private so configs come only from ItemViewShowConfigBuilder, which as a nested class may
	 * call it and write the private fields directly.
	 */
	private ItemViewShowConfig() {
	}

	public boolean isShowSubscribeInfo() {
		return showSubscribeInfo;
	}

	public boolean isShowSourceName(){
		return showSourceName;
	}

	public boolean isShowTitleHighLight() {
		return showTitleHighLight;
	}

	public boolean isShowShare() {
		return showShare;
	}

	public boolean isShowUpdateTime(){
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

	public boolean isShowAddNextBtn() {
		return showAddNextBtn;
	}

	public boolean isShowProgress(){
		return showListenNumPart;
	}

	public boolean isShowListenNumPart(){return showReadProgress;}

	/**
	 * Owns one config from creation. It is not copied on build, so setters called after build
	 * change the config already returned, and every build on one builder returns the same
	 * instance.
	 */
	public static class ItemViewShowConfigBuilder {
		private ItemViewShowConfig config = new ItemViewShowConfig();

		private ItemViewShowConfigBuilder() {
		}

		/**
		 * Each call makes a new builder and so a new config with all defaults.
		 */
		public static ItemViewShowConfigBuilder builder() {
			return new ItemViewShowConfigBuilder();
		}

		/**
		 * Flag setters assign unconditionally, so the last call for a flag wins; only
		 * setArticleCategory filters its input.
		 */
		public ItemViewShowConfigBuilder setShowSubscribeInfo(boolean showSubscribeInfo) {
			config.showSubscribeInfo = showSubscribeInfo;
			return this;
		}

		public ItemViewShowConfigBuilder setShowSourceName(boolean showSourceName){
			config.showSourceName = showSourceName;
			return this;
		}

		public ItemViewShowConfigBuilder setShowTitleHighLight(boolean showTitleHighLight) {
			config.showTitleHighLight = showTitleHighLight;
			return this;
		}

		public ItemViewShowConfigBuilder setShowShare(boolean showShare) {
			config.showShare = showShare;
			return this;
		}

		public ItemViewShowConfigBuilder setShowUpdateTime(boolean showUpdateTime) {
			config.showUpdateTime = showUpdateTime;
			return this;
		}

		/**
		 * Null is ignored rather than stored; for example, setArticleCategory(null) on a fresh
		 * builder leaves wx_article.
		 */
		public ItemViewShowConfigBuilder setArticleCategory(ArticleCategory articleCategory) {
			if (articleCategory != null) {
				config.articleCategory = articleCategory;
			}
			return this;
		}

		public ItemViewShowConfigBuilder setShowBroadcastCount(boolean showBroadcastCount) {
			config.showBroadcastCount = showBroadcastCount;
			return this;
		}

		public ItemViewShowConfigBuilder setShowSubscribeBtn(boolean showSubscribeBtn){
			config.showSubscribeBtn = showSubscribeBtn;
			return this;
		}

		public ItemViewShowConfigBuilder setShowAddNextBtn(boolean showAddNextBtn){
			config.showAddNextBtn = showAddNextBtn;
			return this;
		}

		public ItemViewShowConfigBuilder setShowReadProgress(boolean isShowReadProgress){
			config.showReadProgress = isShowReadProgress;
			return this;
		}

		public ItemViewShowConfigBuilder setShowListenNumPart(boolean isShowListenNum){
			config.showListenNumPart = isShowListenNum;
			return this;
		}

		/**
		 * From here on the builder methods drop the set prefix and write flags that this class has
		 * no getter for.
		 */
		public ItemViewShowConfigBuilder showFavorite(boolean showFavorite) {
			config.showFavorite = showFavorite;
			return this;
		}

		public ItemViewShowConfigBuilder showListen(boolean showListen) {
			config.showListen = showListen;
			return this;
		}

		public ItemViewShowConfigBuilder showWebViewWhiteList(boolean showWebViewWhiteList) {
			config.showWebViewWhiteList = showWebViewWhiteList;
			return this;
		}

		public ItemViewShowConfigBuilder showLabel(boolean showLabel) {
			config.showLabel = showLabel;
			return this;
		}

		public ItemViewShowConfigBuilder showSubTitle(boolean showSubTitle) {
			config.showSubTitle = showSubTitle;
			return this;
		}

		public ItemViewShowConfigBuilder showCreator(boolean showCreator) {
			config.showCreator = showCreator;
			return this;
		}

		public ItemViewShowConfigBuilder showCategory(boolean showCategory) {
			config.showCategory = showCategory;
			return this;
		}

		public ItemViewShowConfigBuilder showTags(boolean showTags) {
			config.showTags = showTags;
			return this;
		}

		public ItemViewShowConfigBuilder showComment(boolean showComment) {
			config.showComment = showComment;
			return this;
		}

		public ItemViewShowConfigBuilder showImage(boolean showImage) {
			config.showImage = showImage;
			return this;
		}

		public ItemViewShowConfigBuilder showPlayButton(boolean showPlayButton) {
			config.showPlayButton = showPlayButton;
			return this;
		}

		public ItemViewShowConfig build() {
			return config;
		}
	}

	/**
	 * Prints the category and ten flags. The eleven flags set by the builder's show... methods,
	 * showFavorite through showPlayButton, are left out, so two configs that differ only there
	 * print alike.
	 */
	@Override
	public String toString() {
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
