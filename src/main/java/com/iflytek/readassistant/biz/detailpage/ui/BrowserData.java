/*
 * Holds the parameters a browser detail page is opened with: article identity and text, source,
 * images, a show flag per toolbar button, entry type and operation-article values. Callers start
 * from create() or one of the three factory methods and then chain setters, since every setter
 * returns the same instance. The factories copy fields from an ArticleInfo or a DocumentItem and
 * return null when given null. Button state is read through the isXShown and isXWithAction helpers
 * rather than from the raw flags. Being Serializable, all its non-transient fields are written out
 * together, so any field added must be serializable too.
 */
package com.iflytek.readassistant.biz.detailpage.ui;

import java.io.Serializable;
import java.util.List;

import com.iflytek.readassistant.biz.data.convert.MetaDataUpdateHelper;
import com.iflytek.readassistant.biz.data.convert.MetaDataUtils;
import com.iflytek.readassistant.biz.detailpage.util.DetailPageUtils;
import com.iflytek.readassistant.biz.subscribe.ui.article.util.TemplateViewUtils;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.ArticleSource;
import com.iflytek.readassistant.route.common.entities.DocumentItem;
import com.iflytek.readassistant.route.common.entities.ImageData;
import com.iflytek.ys.core.json.JsonUtils;

/**
 * 浏览页面入口参数实体类
 */
public class BrowserData implements Serializable {
	/**
	 * 打开Browser入口类型
	 */
	public enum EntryType{
		/**
		 * 默认，无需跳转
		 */
		DEFAULT,
		/**
		 * URL直接跳转
		 */
		URL,
		/**
		 * 受配置项管理的活动URL跳转
		 */
		ACTIVITY_URL
	}

    /**
     * 播放、收藏/添加到文库、分享、更多按钮是否显示标志
     */
    public enum ShowFlag{
        /**
         * The helpers read these values in two ways: isXShown is true for this value and
         * FLAG_SHOW_WITHOUT_ACTION, while isXWithAction is true only for this value.
         */
        FLAG_SHOW_WITH_ACTION,      // 显示并有动作
        FLAG_SHOW_WITHOUT_ACTION,   // 显示但无动作
        FLAG_NOT_SHOW               // 不显示
    }

    private String mId; // 文章id
    private String mTitle; // 标题
    private String mContent; // 正文内容
    private String mUrl; // 原始网页地址
    private String mImageUrl; // 主要的图片的地址
    private String mSubscribeName; //订阅名
    private String mSourceName;//来源名
    private String mSourcePage;//来源页
    /**
     * Copied from the article by the factories; fromDocumentItem stores 4 when no article can be
     * derived from the item's metadata.
     */
    private int mResultFrom;
    private ArticleSource mSource; // 来源
    private List<ImageData> mLargeImageDataList;//大图列表
    /**
     * All four button flags start as FLAG_SHOW_WITH_ACTION, so a bare create() shows every button
     * with its action; fromArticleWithFlag overrides play and add-to-doc with the share flag.
     */
    private ShowFlag mPlayFlag = ShowFlag.FLAG_SHOW_WITH_ACTION; // 播放按钮标志
    private ShowFlag mAddToDocFlag = ShowFlag.FLAG_SHOW_WITH_ACTION;// 收藏按钮标志
    private ShowFlag mShareFlag = ShowFlag.FLAG_SHOW_WITH_ACTION;// 分享按钮标志
    private ShowFlag mMoreFlag = ShowFlag.FLAG_SHOW_WITH_ACTION;// 更多按钮标志
    /**
     * No factory sets this, so it stays false unless a caller uses setFromCache.
     */
    private boolean mIsFromCache; // 是否来自缓存
    /**
     * All three factories set this to false explicitly, the same as its default.
     */
    private boolean mShowTitle; // 是否显示标题
    private boolean mIsOriginArticle; // 是否是原始文章
    /**
     * Starts true; among the factories only fromArticleWithFlag turns it off.
     */
    private boolean mVisible = true;//webview是否可见
    private String mBusinessData;//扩展数据

    /**
     * No factory sets this, so it is null rather than DEFAULT until setEntry is called; readers
     * must handle null.
     */
    private EntryType mEntry;//打开入口类型
    private boolean mIsOperationArticle;//是否是运营文章(活动)
    private String mOperationSource;//运营文章活动来源(统计)
    private String mOperationEntry;//运营文章跳转入口
    private boolean mShowRelativeNews = true;// 是否请求相关推荐；默认为true（列表可能为空）
    private DocumentItem mDocumentItem;//文档对象
    private String mChannelId;//频道ID
    private String mExtra;//扩展数据
    /**
     * Starts true; the factories copy the article's flag, and fromDocumentItem keeps true when it
     * has no article.
     */
    private boolean mHasServerContent = true;//是否已获取过服务端内容
    /**
     * Starts true and no factory changes it.
     */
    private boolean mShouldReportUserClick = true;

    /**
     * 实时获取的文章内容
     */
    private String mPageData;

    /**
     * 获取类实例
     * @return BrowserData
     */
    public static BrowserData create() {
        // Every field starts at its declared default: all button flags show with action, and
        // visible, relative news, server content and click reporting are true.
        return new BrowserData();
    }

    /**
     * 从文章构造浏览数据
     * @param article
     * @param source
     * @param shareFlag
     * @return
     */
    public static BrowserData fromArticle(ArticleInfo article, ArticleSource source, ShowFlag shareFlag){
        // A null article gives a null result, so callers must check before chaining further
        // setters.
        if(article == null){
            return null;
        }

        // The title is stored but not shown in the header, business data is the whole article as
        // JSON, and the article is marked original. The play, add-to-doc and more flags keep their
        // defaults, so only share follows the argument.
        return create()
                .setId(article.getArticleId())
                .setTitle(article.getTitle())
                .setShowTitle(false)
                .setContent(article.getContent())
                .setUrl(DetailPageUtils.getDetailUrl(article))
                .setImageUrl(TemplateViewUtils.getFirstImageUrl(article))
                .setSubscribeName(article.getSubscribeInfoName())
                .setSourceName(article.getSourceName())
                .setSourcePage(article.getSourcePage())
                .setResultFrom(article.getResultFrom())
                .setSource(source)
                .setShareFlag(shareFlag)
                .setLargeImageDataList(article.getLargeImageDataList())
                .setBusinessData(JsonUtils.toJsonStringOpt(article))
                .setOriginArticle(true)
                .setHasServerContent(article.isHasServerContent());
    }

    /**
     * 从文章构造浏览数据，webview不可见，播放、收藏按钮使用同一标志
     * @param article 文章对象
     * @param source 源
     * @param shareFlag 分享标志
     * @return
     */
    public static BrowserData fromArticleWithFlag(ArticleInfo article, ArticleSource source, ShowFlag shareFlag) {
        // Same null rule as fromArticle: no article, no instance.
        if (article == null) {
            return null;
        }

        // Differs from fromArticle only in hiding the webview and giving play and add-to-doc the
        // share flag. Passing FLAG_NOT_SHOW therefore hides share, play and add-to-doc, while more
        // stays shown with its action.
        return create()
                .setId(article.getArticleId())
                .setTitle(article.getTitle())
                .setShowTitle(false)
                .setContent(article.getContent())
                .setUrl(DetailPageUtils.getDetailUrl(article))
                .setImageUrl(TemplateViewUtils.getFirstImageUrl(article))
                .setSubscribeName(article.getSubscribeInfoName())
                .setSourceName(article.getSourceName())
                .setSourcePage(article.getSourcePage())
                .setResultFrom(article.getResultFrom())
                .setSource(source)
                .setShareFlag(shareFlag)
                .setLargeImageDataList(article.getLargeImageDataList())
                .setBusinessData(JsonUtils.toJsonStringOpt(article))
                .setOriginArticle(true)
                .setVisible(false)
                .setAddToDocFlag(shareFlag)
                .setPlayFlag(shareFlag)
                .setHasServerContent(article.isHasServerContent());
    }

	/**
	 * 从{@link DocumentItem}中获取浏览数据
	 * @param documentItem 待收藏的文档对象
	 * @param shareFlag 是否显示分享动作
	 * @return 浏览数据
	 */
	public static BrowserData fromDocumentItem(DocumentItem documentItem, ShowFlag shareFlag) {
		// A null item yields null; the metadata of a non-null item is read directly below.
		if (documentItem == null) {
			return null;
		}

		// The article derived from the metadata may be null; each field read from it below is
		// guarded by a ternary, while the URL and image helpers receive it as it is.
		ArticleInfo article = MetaDataUtils.toArticle(documentItem.getMetaData());

		// Title comes from the metadata and content from MetaDataUpdateHelper by the item's origin
		// id, not from the article. With no article, id, subscribe name, source name, source page
		// and image list are null, resultFrom is 4 and hasServerContent is true. Unlike
		// fromArticle, no business data is set, the item itself is kept, and isOriginArticle stays
		// false.
		return create()
                .setId(article != null ? article.getArticleId() : null)
                .setTitle(documentItem.getMetaData().getTitle())
                .setShowTitle(false)
                .setContent(MetaDataUpdateHelper.getInstance().getContent(
						documentItem.getOriginId()))
                .setUrl(DetailPageUtils.getDetailUrl(article))
                .setImageUrl(TemplateViewUtils.getFirstImageUrl(article))
                .setSubscribeName(article != null ? article.getSubscribeInfoName() : null)
                .setSourceName(article != null ? article.getSourceName(): null)
                .setSourcePage(article != null ? article.getSourcePage() : null)
                .setResultFrom(article != null ? article.getResultFrom() : 4)
                .setSource(documentItem.getSource())
                .setShareFlag(shareFlag)
                .setLargeImageDataList(article != null ? article.getLargeImageDataList() : null)
                .setDocumentItem(documentItem)
                .setHasServerContent(article == null ||
                        article.isHasServerContent());
	}

    /**
     * 获取文章id
     * @return String
     */
    public String getId() {
        return mId;
    }

    /**
     * 设置文章id
     * @param id 文章id
     * @return 当前实例
     */
    public BrowserData setId(String id) {
        this.mId = id;
        return this;
    }

    /**
     * 获取文章标题
     * @return String
     */
    public String getTitle() {
        return mTitle;
    }

    /**
     * 设置文章标题
     * @param title 文章标题
     * @return 当前实例
     */
    public BrowserData setTitle(String title) {
        this.mTitle = title;
        return this;
    }

    /**
     * 获取文章内容
     * @return String
     */
    public String getContent() {
        return mContent;
    }

    /**
     * 设置文章内容
     * @param content 文章内容
     * @return 当前实例
     */
    public BrowserData setContent(String content) {
        this.mContent = content;
        return this;
    }

    /**
     * 获取原网页链接
     * @return String
     */
    public String getUrl() {
        return mUrl;
    }

    /**
     * 设置原网页地址
     * @param url 原网页地址
     * @return 当前实例
     */
    public BrowserData setUrl(String url) {
        this.mUrl = url;
        return this;
    }

    /**
     * 获取文章配图地址
     * @return String
     */
    public String getImageUrl() {
        return mImageUrl;
    }

    /**
     * 设置文章配图地址
     * @param imageUrl 文章配图地址
     * @return 当前实例
     */
    public BrowserData setImageUrl(String imageUrl) {
        this.mImageUrl = imageUrl;
        return this;
    }

    public String getSubscribeName() {
        return mSubscribeName;
    }

    public BrowserData setSubscribeName(String subscribeName) {
        this.mSubscribeName = subscribeName;
        return this;
    }

    public String getSourceName() {
        return mSourceName;
    }

    public BrowserData setSourceName(String sourceName) {
        this.mSourceName = sourceName;
        return this;
    }

    public String getSourcePage() {
        return mSourcePage;
    }

    public BrowserData setSourcePage(String sourcePage) {
        this.mSourcePage = sourcePage;
        return this;
    }

    public int getResultFrom() {
        return mResultFrom;
    }

    public BrowserData setResultFrom(int resultFrom) {
        this.mResultFrom = resultFrom;
        return this;
    }

    /**
     * 获取内容来源
     * @return ArticleSource
     */
    public ArticleSource getSource() {
        return mSource;
    }

    /**
     * 设置内容来源
     * @param source 内容来源
     * @return 当前实例
     */
    public BrowserData setSource(ArticleSource source) {
        this.mSource = source;
        return this;
    }

    /**
     * 播放按钮是否显示，且带动作
     * @return
     */
    public boolean isPlayWithAction(){
        // Only FLAG_SHOW_WITH_ACTION counts here, so FLAG_SHOW_WITHOUT_ACTION gives false even
        // though the button is shown.
        return ShowFlag.FLAG_SHOW_WITH_ACTION == mPlayFlag;
    }

    /**
     * 获取播放按钮是否显示
     * @return boolean
     */
    public boolean isPlayShown(){
        // Only FLAG_NOT_SHOW hides the button, so a null flag passed to setPlayFlag counts as
        // shown here but not as having an action in isPlayWithAction.
        return ShowFlag.FLAG_NOT_SHOW != mPlayFlag;
    }

    /**
     * 设置播放按钮
     * @return 当前实例
     */
    public BrowserData setPlayFlag(ShowFlag flag ) {
        this.mPlayFlag = flag;
        return this;
    }

    /**
     * 设置webview是否可见
     * @param visible
     * @return
     */
    public BrowserData setVisible(boolean visible){
        this.mVisible = visible;
        return this;
    }

    /**
     * 获取webview是否可见
     * @return
     */
    public boolean isVisible(){
        return mVisible;
    }


    /**
     * 设置“更多”按钮标志
     * @param flag
     * @return
     */
    public BrowserData setMoreFlag(ShowFlag flag){
        // Only isMoreShown reads this flag; no with-action query exists for it in this class.
        this.mMoreFlag = flag;
        return this;
    }

    /**
     * “添加到文库”按钮是否显示，且带动作
     * @return
     */
    public boolean isAddToDocWithAction() {
        // Same rule as the play button: only FLAG_SHOW_WITH_ACTION returns true.
        return ShowFlag.FLAG_SHOW_WITH_ACTION == mAddToDocFlag;
    }

    /**
     * “添加到文库”按钮是否显示
     * @return
     */
    public boolean isAddToDocShown() {
        return ShowFlag.FLAG_NOT_SHOW != mAddToDocFlag;
    }

    /**
     * 设置添加到文库按钮标志
     * @param flag
     * @return
     */
    public BrowserData setAddToDocFlag(ShowFlag flag) {
        this.mAddToDocFlag = flag;
        return this;
    }

    /**
     * “更多”按钮是否显示
     * @return
     */
    public boolean isMoreShown() {
        return ShowFlag.FLAG_NOT_SHOW != mMoreFlag;
    }

    /**
     * “分享”按钮是否显示
     * @return
     */
    public boolean isShareShown() {
        // Share has only this shown check here; FLAG_SHOW_WITHOUT_ACTION and FLAG_SHOW_WITH_ACTION
        // both count as shown.
        return ShowFlag.FLAG_NOT_SHOW != mShareFlag;
    }

    /**
     * 设置分享按钮标志
     * @param shareFlag 分享按钮标志
     * @return 当前实例
     */
    public BrowserData setShareFlag(ShowFlag shareFlag) {
        // The factories pass their shareFlag argument through unchanged, null included.
        this.mShareFlag = shareFlag;
        return this;
    }

    /**
     * 获取文章是否来自缓存
     * @return boolean
     */
    public boolean isFromCache() {
        return mIsFromCache;
    }

    /**
     * 设置文章是否来自缓存
     * @param fromCache 文章是否来自缓存
     * @return 当前实例
     */
    public BrowserData setFromCache(boolean fromCache) {
        this.mIsFromCache = fromCache;
        return this;
    }

    /**
     * 获取是否显示标题
     * @return boolean
     */
    public boolean isShowTitle() {
        return mShowTitle;
    }

    /**
     * 设置是否显示标题
     * @param showTitle 是否显示标题
     * @return 当前实例
     */
    public BrowserData setShowTitle(boolean showTitle) {
        this.mShowTitle = showTitle;
        return this;
    }

    /**
     * 扩展数据
     * @return
     */
    public String getBusinessData() {
        return mBusinessData;
    }

    /**
     * 设置扩展数据
     * @param data
     * @return
     */
    public BrowserData setBusinessData(String data) {
        // fromArticle fills this with the article serialized to JSON; fromDocumentItem leaves it
        // null.
        mBusinessData = data;
        return this;
    }

    /**
     * 是否原始文章
     * @return
     */
    public boolean isOriginArticle() {
        return mIsOriginArticle;
    }

    /**
     * 设置是否原始文章
     * @param isOriginArticle
     * @return
     */
    public BrowserData setOriginArticle(boolean isOriginArticle) {
        mIsOriginArticle = isOriginArticle;
        return this;
    }

    /**
     * 大图数据列表
     * @return
     */
    public List<ImageData> getLargeImageDataList() {
        return mLargeImageDataList;
    }

    /**
     * 设置大图数据列表
     * @param largeImageDataList
     * @return
     */
    public BrowserData setLargeImageDataList(List<ImageData> largeImageDataList) {
        // The list reference is stored as given, so later changes made through that same list show
        // up here.
        mLargeImageDataList = largeImageDataList;
        return this;
    }
    /**
     * 设置是否是运营消息
     * @param isOperationArticle
     * @return
     */
    public BrowserData setOperationArticle(boolean isOperationArticle) {
        mIsOperationArticle = isOperationArticle;
        return this;
    }

    /**
     * 对应的文档对象
     * @return
     */
    public DocumentItem getDocumentItem() {
        return mDocumentItem;
    }

    /**
     * 设置对应的文档对象
     * @param documentItem
     * @return
     */
    public BrowserData setDocumentItem(DocumentItem documentItem) {
        this.mDocumentItem = documentItem;
        return this;
    }
    /**
     * 设置运营消息来源
     * @param operationSource
     * @return
     */
    public BrowserData setOperationSource(String operationSource) {
        mOperationSource = operationSource;
        return this;
    }

    /**
     * 是否运营跳转过来的文章
     * @return
     */
    public boolean isOperationArticle() {
        return mIsOperationArticle;
    }

    /**
     * 获取运营消息来源
     * @return
     */
    public String getOperationSource() {
        return mOperationSource;
    }

    public EntryType getEntry() {
        return mEntry;
    }

    public BrowserData setEntry(EntryType entry) {
        this.mEntry = entry;
        return this;
    }

    public String getExtra() {
        return mExtra;
    }

    public BrowserData setExtra(String extra) {
        this.mExtra = extra;
        return this;
    }

    public String getOperationEntry() {
        return mOperationEntry;
    }

    public boolean isShowRelativeNews() {
        // Starts true; a false value makes RelativeNewsPresenter skip its request entirely.
        return mShowRelativeNews;
    }

    public BrowserData setShowRelativeNews(boolean showRelativeNews) {
        mShowRelativeNews = showRelativeNews;
        return this;
    }

    /**
     * 设置跳转消息入口
     * @param operationEntry
     * @return
     */
    public BrowserData setOperationEntry(String operationEntry) {
        mOperationEntry = operationEntry;
        return this;
    }

    public BrowserData setChannelId(String channelId) {
        mChannelId = channelId;
        return this;
    }

    public String getChannelId() {
        return mChannelId;
    }

    /**
     * 是否已获取到服务端数据
     * @return
     */
    public boolean isHasServerContent() {
        return mHasServerContent;
    }

    public BrowserData setHasServerContent(boolean hasServerContent) {
        mHasServerContent = hasServerContent;
        return this;
    }

    public boolean isShouldReportUserClick() {
        return mShouldReportUserClick;
    }

    public BrowserData setShouldReportUserClick(boolean reportUserClick) {
        mShouldReportUserClick = reportUserClick;
        return this;
    }

    /**
     * 实时获取的文章内容
     * @return
     */
    public String getPageData() {
        // No factory sets this; it stays null until setPageData is called.
        return mPageData;
    }

    /**
     * 设置实时获取到的文章内容
     * @param pageData
     * @return
     */
    public BrowserData setPageData(String pageData) {
        this.mPageData = pageData;
        return this;
    }

    @Override
    public String toString() {
        // Lists every field, including the full content and page data text, so the output grows
        // with the article length.
        return "BrowserData{" +
                "mId='" + mId + '\'' +
                ", mTitle='" + mTitle + '\'' +
                ", mContent='" + mContent + '\'' +
                ", mUrl='" + mUrl + '\'' +
                ", mImageUrl='" + mImageUrl + '\'' +
                ", mSubscribeName='" + mSubscribeName + '\'' +
                ", mSourceName='" + mSourceName + '\'' +
                ", mSourcePage='" + mSourcePage + '\'' +
                ", mResultFrom=" + mResultFrom +
                ", mLargeImageDataList=" + mLargeImageDataList +
                ", mPlayFlag=" + mPlayFlag +
                ", mAddToDocFlag=" + mAddToDocFlag +
                ", mShareFlag=" + mShareFlag +
                ", mMoreFlag=" + mMoreFlag +
                ", mShowTitle=" + mShowTitle +
                ", mSource=" + mSource +
                ", mIsOriginArticle=" + mIsOriginArticle +
                ", mBusinessData='" + mBusinessData + '\'' +
                ", mEntry=" + mEntry +
                ", mExtra='" + mExtra + '\'' +
                ", mIsOperationArticle=" + mIsOperationArticle +
                ", mOperationSource='" + mOperationSource + '\'' +
                ", mOperationEntry='" + mOperationEntry + '\'' +
                ", mShowRelativeNews=" + mShowRelativeNews +
                ", mDocumentItem=" + mDocumentItem +
                ", mChannelId='" + mChannelId + '\'' +
                ", mHasServerContent=" + mHasServerContent +
                ", mShouldReportUserClick=" + mShouldReportUserClick +
                ", mPageData='" + mPageData + '\'' +
                '}';
    }
}
