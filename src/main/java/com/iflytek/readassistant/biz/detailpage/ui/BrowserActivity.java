/*
 * Shows a web page for an article and wraps it with playback, add-to-list, sharing, a more-actions
 * menu, a native ad and, for some sources, a list of related news. The BrowserData from the
 * launching intent decides which controls appear and which URL is loaded, so onCreate reads it
 * before any view is bound. pageDataMap holds PageData per URL and links the page the WebView is
 * showing to playable readables. The play, favorite, share and subscribe-hint controls look it up
 * by the WebView's current URL, and the play and favorite actions fall back to analysing the page
 * content when nothing is stored. JavaScript bridges let the page call into the activity, and the
 * activity calls page functions on resume and destroy.
 */
package com.iflytek.readassistant.biz.detailpage.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.ads.model.AdsManager;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentType;
import com.iflytek.readassistant.biz.broadcast.model.document.model.ArticleReadable;
import com.iflytek.readassistant.biz.broadcast.model.document.model.CommonReadable;
import com.iflytek.readassistant.biz.broadcast.model.document.model.DocumentInfoConvertHelper;
import com.iflytek.readassistant.biz.broadcast.model.document.model.Readable;
import com.iflytek.readassistant.biz.broadcast.model.voice.VoiceModel;
import com.iflytek.readassistant.biz.common.BaseActivity;
import com.iflytek.readassistant.biz.common.helper.ReadContentHelper;
import com.iflytek.readassistant.biz.contentgenerate.model.WebAnalysisInfo;
import com.iflytek.readassistant.biz.contentgenerate.model.WebAnalysisWrapper;
import com.iflytek.readassistant.biz.data.convert.MetaDataUpdateHelper;
import com.iflytek.readassistant.biz.data.convert.MetaDataUtils;
import com.iflytek.readassistant.biz.data.convert.SourceIdUtils;
import com.iflytek.readassistant.biz.data.convert.SubscribeUtils;
import com.iflytek.readassistant.biz.data.voice.PlayListItem;
import com.iflytek.readassistant.biz.detailpage.state.ItemState;
import com.iflytek.readassistant.biz.detailpage.ui.moredialog.DetailMoreDialog;
import com.iflytek.readassistant.biz.detailpage.util.WebAppearanceUtils;
import com.iflytek.readassistant.biz.explore.ui.hot.SubscribeHintView;
import com.iflytek.readassistant.biz.explore.ui.hot.SubscribePageType;
import com.iflytek.readassistant.biz.listenfavorite.model.document.DocumentListController;
import com.iflytek.readassistant.biz.listenfavorite.ui.document.DocumentHandler;
import com.iflytek.readassistant.biz.listenfavorite.ui.document.DocumentUtil;
import com.iflytek.readassistant.biz.listenfavorite.ui.document.PlayMode;
import com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.DocumentSortSetting;
import com.iflytek.readassistant.biz.listenfavorite.ui.event.EventDocumentRefresh;
import com.iflytek.readassistant.biz.session.user.LoginHelper;
import com.iflytek.readassistant.biz.statistics.RecommendStatisticsHelper;
import com.iflytek.readassistant.biz.subscribe.ui.article.ItemStateRefreshPresenter;
import com.iflytek.readassistant.biz.subscribe.ui.subscribe.UserActionManager;
import com.iflytek.readassistant.biz.vip.manager.UserActionDataManager;
import com.iflytek.readassistant.biz.vip.manager.VipInfoManager;
import com.iflytek.readassistant.biz.voicemake.ui.dialogs.UserVoiceLockChecker;
import com.iflytek.readassistant.dependency.base.ui.view.IconStateButton;
import com.iflytek.readassistant.dependency.base.ui.view.WebViewEx2;
import com.iflytek.readassistant.dependency.base.util.ContentTypeUtils;
import com.iflytek.readassistant.dependency.dialog.LoadingDialog;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.dependency.features.FeatureConfig;
import com.iflytek.readassistant.dependency.features.FeatureModule;
import com.iflytek.readassistant.dependency.skin.NightModeManager;
import com.iflytek.readassistant.dependency.statisitics.drip.ArticleStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.EventExtraBuilder;
import com.iflytek.readassistant.dependency.statisitics.umeng.UmengEventHelper;
import com.iflytek.readassistant.route.ModuleFactory;
import com.iflytek.readassistant.route.common.EventBaseParam;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.ArticleSource;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.readassistant.route.common.entities.DocumentItem;
import com.iflytek.readassistant.route.common.entities.IdPrefixType;
import com.iflytek.readassistant.route.common.entities.ImageData;
import com.iflytek.readassistant.route.common.entities.MetaData;
import com.iflytek.readassistant.route.common.entities.RightInfo;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.readassistant.route.common.entities.SubscribeInfo;
import com.iflytek.readassistant.route.common.entities.VipInfo;
import com.iflytek.readassistant.route.sharing.param.FallbackSharingRoute;
import com.iflytek.readassistant.route.share.ShareListener;
import com.iflytek.readassistant.route.share.ShareRoute;
import com.iflytek.readassistant.route.share.model.ShareType;
import com.iflytek.ys.common.browser.WebViewConfig;
import com.iflytek.ys.common.browser.WebViewEx;
import com.iflytek.ys.common.glidewrapper.ImageLoader;
import com.iflytek.ys.common.share.content.ShareChannel;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;
import com.iflytek.ys.common.skin.manager.view.ShadowImageView;
import com.iflytek.ys.core.thread.TaskRunner;
import com.iflytek.ys.core.bitmap.DisplayUtils;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils2;
import com.iflytek.ys.core.device.EnvironmentInfo;
import com.iflytek.ys.core.json.JsonUtils;
import com.iflytek.ys.core.log.SdkLog;
import com.lormeno.priory.config.AdError;
import com.lormeno.priory.conn.NativeDataRef;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文档详情页，用以展示通过指定url加载的web内容
 */
public final class BrowserActivity extends BaseActivity implements View.OnClickListener, AdsManager.AdsListener,
		RelativeNewsPresenter.RelativeNewsView, ItemStateRefreshPresenter.ItemStateRefreshView {

	private static final String TAG = "BrowserActivity";

	/** 脚本转义后的双引号 */
	public static final String QUOT_ESCAPE = "&iflyRa_quot&";

	/** 脚本转义后的单引号 */
	public static final String APOS_ESCAPE = "&iflyRa_apos&";

	/** 脚本转义后的回车 */
	public static final String LINE_END_ESCAPE = "&iflyRa_line_end&";
	/** 加载对话框 */
	LoadingDialog loadingDialog;
	/** 存储url和pageData的映射关系 */
	HashMap<String, PageData> pageDataMap = new HashMap<>();
	/** webview */
	WebViewEx2 webView;
	/** webview影子 */
	ImageView webViewShadow;
	/** 根view */
	private FrameLayout contentRoot;
	/** 广告的根view */
	FrameLayout adContainer;
	/**
	 * Views inside the inflated ad layout; initAdViews looks them up and onAdLoaded writes the ad
	 * title and image into them.
	 */
	private TextView adTitleView;
	private TextView adDownloadView;
	ShadowImageView adImageView;
	private ImageView adCloseButton;
	private ImageView adIconView;
	/** 广告实际数据 */
	NativeDataRef nativeAd;
	/** 其它主要元素 */
	private View topActions;
	/**
	 * The bottom bar and its divider are shown together, only when the play or add-to-list button
	 * is visible.
	 */
	private View bottomActions;
	private View bottomDivider;
	TextView titleView;
	private ImageView playStateIcon;
	private TextView playStateText;
	private View playButton;
	private IconStateButton addDocumentButton;
	private ImageView backButton;
	ImageView closeButton;
	/** 更多按钮 */
	private View moreButton;
	private DetailMoreDialog moreMenu;
	/** web分享入口 */
	View shareButton;
	/** url输入框 */
	EditText urlEditText;
	/** 加载进度条 */
	private WebProgressView progressBar;
	/** web分享回调的自定义属性 */
	String shareUrl = null;
	String shareTitle = null;
	String shareSubTitle = null;
	/** web分享 是否分享应用内容 */
	boolean customShareEnabled = false;
	/** web分享 是否解锁 */
	boolean isUnlocked = false;
	/** 发言人集合 **/
	private List<String> speakerNames;
	/** 网页中出现的大图片列表 **/
	private List<ImageData> relatedItems;
	/** 当前页面内容的配置信息 */
	BrowserData browserData;
	/** 文章标题 **/
	String articleTitle;
	String webTitle;
	/** 当前页面真实url */
	String pageUrl;
	/** web下订阅浮层 */
	private SubscribeHintView subscribeHint;
	/** 展示网页 */
	FrameLayout webContainer;
	/** 关联新闻结果展示列表 */
	private RecyclerView recyclerView;
	/** 关联新闻结果展示adapter */
	NewsDetailAdapter recyclerAdapter;
	/** webview错误对话框 */
	private WebErrorView errorView;
	/** 关联新闻 */
	RelativeNewsPresenter recyclerAdHelper;
	/** 内容解析工具类 */
	private WebAnalysisWrapper contentLoader = new WebAnalysisWrapper();
	/** 文章状态presenter */
	private ItemStateRefreshPresenter articleCallback;
	/** 详情页js回调 */
	private ArticleDetailJsInterface.ShareListener jsCallback = new JsCallbackListener(this);


	/**
	 * Order matters here. Without BrowserData from the intent the activity finishes before any
	 * layout is set. bindViews must run before bindPageData, which writes into the views and
	 * starts loading the URL. The JavaScript bridges and the sticky synthesize-event registration
	 * come last.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		SdkLog.d(TAG, "onCreate()");
		super.onCreate(savedInstanceState);
		if (!readIntentData(getIntent())) {
			finish();
			return;
		}
		setContentView(R.layout.ra_activity_browser);
		bindViews(this);
		bindPageData(this);
		articleCallback = new ItemStateRefreshPresenter();
		articleCallback.setController(this);
		addJsInterfaces();
		EventBusManager.registerSticky(this, EventBusType.SYNTHESIZE);
	}

	/**
	 * Applies BrowserData's show flags to the title, top bar, play, add-to-list and more buttons,
	 * then picks the URL to load. It stores the shared play list under that URL, refreshes the
	 * button states, starts the load and records open statistics. Special-source pages that were
	 * not opened from cache load the bundled HTML template instead of the given URL.
	 */
	private void bindPageData(Context context) {
		articleTitle = browserData.getTitle();
		SdkLog.d(TAG, "loading data: " + browserData);
		if (browserData.isShowTitle() && !TextUtils.isEmpty(articleTitle)) {
			titleView.setText(articleTitle);
			titleView.setVisibility(View.VISIBLE);
		} else {
			titleView.setVisibility(View.GONE);
		}

		boolean mustShowTopActions = browserData.isVisible();
		topActions.setVisibility(mustShowTopActions ? View.VISIBLE : View.GONE);

		boolean showPlay = browserData.isPlayShown();
		playButton.setVisibility(showPlay ? View.VISIBLE : View.GONE);
		// A shown play button can still be disabled when BrowserData allows no play action; the
		// add-to-list button follows the same rule.
		playButton.setEnabled(browserData.isPlayWithAction());

		boolean showAddTo = browserData.isAddToDocShown();
		addDocumentButton.setVisibility(showAddTo ? View.VISIBLE : View.GONE);
		addDocumentButton
				.setEnabled(browserData.isAddToDocWithAction());

		boolean showMore = browserData.isMoreShown();
		moreButton.setVisibility(showMore ? View.VISIBLE : View.GONE);
		boolean mustShowBottom = showPlay || showAddTo;
		bottomActions.setVisibility(mustShowBottom ? View.VISIBLE : View.GONE);
		bottomDivider.setVisibility(mustShowBottom ? View.VISIBLE : View.GONE);
		relatedItems = browserData.getLargeImageDataList();
		String realUrl = browserData.getUrl();
		// 特殊来源且不是从缓存打开时，加载本地详情页模板
		if (ContentTypeUtils.isSpecialSource(browserData.getSource())
				&& !browserData.isFromCache()) {
			realUrl = "file:///android_asset/web/base_document_detail_page.html";
		}

		// savePlayList runs before the refresh calls below because they all read pageDataMap; it
		// stores the list under realUrl, the same URL then passed to loadUrl.
		savePlayList(realUrl);
		stopLoading();
		refreshFavoriteButton();
		refreshSubscribeHint();
		updateShareButton();
		pageUrl = realUrl;
		webView.loadUrl(realUrl);

		if (browserData.isShareShown()) {
			DataStatisticsHelper.recordOpEvent("FT05001");
		}

		ArticleInfo article = new ArticleInfo();
		article.setArticleId(browserData.getId());
		article.setTitle(browserData.getTitle());
		SubscribeInfo subscribeInfo = new SubscribeInfo();
		subscribeInfo.setName(browserData.getSubscribeName());
		article.setSubscribeInfo(subscribeInfo);
		article.setSourceName(browserData.getSourceName());
		ArticleStatisticsHelper.recordArticleActionEvent(
				"FT11001", article,
				browserData.getSource());

		// A click action is reported only when BrowserData asks for it.
		if (browserData.isShouldReportUserClick()) {
			subscribeArticle(article);
		}

	}

	/**
	 * Reports a click on the article to UserActionManager with a subscribe name chosen by source.
	 * Playable sources use the subscribe name, falling back to the source name when it is empty.
	 * url_parse uses only the subscribe name. Any other source sends null.
	 */
	private void subscribeArticle(ArticleInfo article) {

		ArticleSource source = browserData.getSource();
		String subscribeName = null;
		if(ContentTypeUtils.isPlayableType(source)){
			subscribeName  = article.getSubscribeInfoName();
			if(TextUtils.isEmpty(subscribeName)){
				subscribeName = article.getSourceName();
			}
		}else if(source == ArticleSource.url_parse){
			subscribeName = article.getSubscribeInfoName();
		}

		UserActionManager.getInstance().recordClickAction(
				article.getArticleId(), ContentTypeUtils.getTypeCode(browserData.getSource()),subscribeName, null);
	}

	@Override
	protected void onResume() {
		super.onResume();
		SdkLog.d(TAG, "onResume");
		// Notifies the page script on every resume, then starts the read-time measurement that
		// onPause ends.
		if (webView != null) {
			webView.loadUrl("javascript:onPageResume()");
		}
		RecommendStatisticsHelper.getInstance().onArticleReadStart(getCurrentArticle());
	}

	@Override
	protected void onPause() {
		super.onPause();
		SdkLog.d(TAG, "onPause");
		// Pairs with onArticleReadStart in onResume and passes the channel id from BrowserData.
		RecommendStatisticsHelper.getInstance().onArticleReadEnd(browserData.getChannelId(), getCurrentArticle());

	}

	/**
	 * Builds the ArticleInfo sent to recommendation statistics. For origin articles it parses the
	 * business-data JSON. When the article is not an origin article, or parsing yields null, it
	 * makes a minimal record with only the id, source page and result source. It returns null only
	 * when browserData is missing.
	 */
	private ArticleInfo getCurrentArticle() {
		if (browserData == null) {
			return null;
		}
		ArticleInfo curArticle = null;
		if (browserData.isOriginArticle()) {
			curArticle = JsonUtils.parseModelOpt(browserData.getBusinessData(), ArticleInfo.class);
		}
		if (curArticle == null) {
			curArticle = new ArticleInfo();
			curArticle.setArticleId(browserData.getId());
			curArticle.setSourcePage(browserData.getSourcePage());
			curArticle.setResultFrom(browserData.getResultFrom());
		}
		return curArticle;
	}

	/**
	 * Matches the WebView background to the day or night theme; it runs at setup and again from
	 * refreshSkin.
	 */
	private void refreshWebViewBackground() {
		if (NightModeManager.getInstance(this).isDayMode()) {
			webView.setBackgroundColor(getResources().getColor(R.color.color_white_bg));
		} else {
			webView.setBackgroundColor(getResources().getColor(R.color.color_webview_black));
		}
	}

	/**
	 * Looks up the layout's controls and routes all toolbar clicks to onClick. It relies on
	 * browserData already being set, because initWebViewContainer reads it to choose the container
	 * layout.
	 */
	private void bindViews(Context context) {
		backButton = findView(R.id.back_btn);
		bottomDivider = findView(R.id.v_bottom_divider);
		closeButton = findView(R.id.close_btn);
		titleView = findView(R.id.title);
		progressBar = findView(R.id.progress_bar);
		subscribeHint = findView(R.id.subscribe_hint_view);
		subscribeHint.setPageType(SubscribePageType.browser_page);
		// 播放状态
		playStateIcon = findView(R.id.imgview_play_state);
		playButton = findView(R.id.play_btn);
		playStateText = findView(R.id.txtview_play_state);
		// 地址输入框
		urlEditText = (EditText) findView(R.id.subscribe_hint_url);
		// 加入文档
		addDocumentButton = findView(R.id.add_document_btn);
		// 分享
		shareButton = findView(R.id.share_btn);
		// 更多
		moreButton = findView(R.id.more_btn);

		// 失败view
		errorView = findView(R.id.web_error_view);
		// 底部操作action
		bottomActions = findView(R.id.layout_bottom_actions);
		// 顶部操作区域
		topActions = findViewById(R.id.layout_top_actions);

		backButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		closeButton.setOnClickListener(this);
		playButton.setOnClickListener(this);
		addDocumentButton.setOnClickListener(this);
		moreButton.setOnClickListener(this);

		initWebViewContainer(context);
		urlEditText.setOnEditorActionListener(
				new UrlEditorActionListener(this));
	}

	/**
	 * web容器初始化，满足条件时以关联新闻列表承载webView
	 *
	 * @param context
	 */
	private void initWebViewContainer(Context context) {
		contentRoot = (FrameLayout) findView(R.id.content_root);
		LayoutInflater inflater = LayoutInflater.from(context);
		initAdViews(inflater);
		// Related news needs the flag, a playable or unknown source, and server content. In that
		// case the WebView container is not added to contentRoot; it goes to the RecyclerView
		// adapter as an item, together with the ad layout. Otherwise a container with a scrollbar
		// is added directly and no presenter is created, so recyclerAdapter and recyclerAdHelper
		// stay null.
		if (browserData.isShowRelativeNews()
				&& (ContentTypeUtils.isPlayableType(browserData.getSource())
				|| browserData.getSource() == ArticleSource.unknown)
				&& browserData.isHasServerContent()) {
			inflater.inflate(R.layout.ra_view_browser_recyclerview, contentRoot);
			recyclerView = (RecyclerView) contentRoot
					.findViewById(R.id.recycler_view);
			webContainer = (FrameLayout) inflater.inflate(
					R.layout.ra_view_browser_web_view_no_scrollbar, null);
			initRecyclerView(context, true, adContainer);
			recyclerAdHelper = new RelativeNewsPresenter();
			recyclerAdHelper.setController(this);
			recyclerAdHelper.bindBrowserData(browserData);
		} else {
			webContainer = (FrameLayout) inflater.inflate(
					R.layout.ra_view_browser_web_view_with_scrollbar, null);
			contentRoot.addView(webContainer);
		}
		initWebView(context);
		refreshWebViewBackground();
		//设置最小高度
		webContainer.setMinimumHeight(EnvironmentInfo.getScreenHeight() - DisplayUtils.dpToPxStatic(50.0));
	}

	/**
	 * Inflates the ad layout with no parent; only the related-news adapter receives it, and the
	 * AdsListener callbacks switch its visibility. The ad area is stretched to the full screen
	 * width. The close button hides the ad, and the download label and the whole container each
	 * get their own click listener.
	 */
	private void initAdViews(LayoutInflater inflater) {
		adContainer = (FrameLayout) inflater.inflate(R.layout.ra_view_ads_details_layout, null);
		View adsArea = adContainer.findViewById(R.id.ads_area);
		android.view.ViewGroup.LayoutParams params = adsArea.getLayoutParams();
		params.width = EnvironmentInfo.getScreenWidth();
		adsArea.setLayoutParams(params);
		adTitleView = (TextView) adContainer.findViewById(R.id.ad_title);
		adDownloadView = (TextView) adContainer.findViewById(R.id.tv_ads_download_apk);
		adImageView = (ShadowImageView) adContainer.findViewById(R.id.ads_img);
		adCloseButton = (ImageView) adContainer.findViewById(R.id.close_ad_btn);
		adCloseButton.setOnClickListener(new HideViewClickListener(this));
		adDownloadView.setOnClickListener(new ForwardClickListener(this));
		adContainer.setOnClickListener(new DelegatingClickListener(this));
	}

	private void initRecyclerView(Context context, boolean hasServerContent, final FrameLayout adContainer) {
		// setHasFixedSize tells the RecyclerView that adapter changes never change its own size;
		// the adapter gets the web container first, then the related items are added later.
		LinearLayoutManager layoutManager = new NoFocusScrollLayoutManager(this, context);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setHasFixedSize(true);
		recyclerAdapter = new NewsDetailAdapter(hasServerContent, adContainer);
		recyclerAdapter.addBrowserItem(webContainer, browserData);
		recyclerView.setAdapter(recyclerAdapter);
	}

	private void initWebView(Context context) {
		webView = (WebViewEx2) webContainer.findViewById(R.id.web_view);
		// Nested scrolling is turned off so the outer RecyclerView, when present, handles
		// scrolling of the web item.
		webView.setNestedScrollingEnabled(false);
		webViewShadow = (ImageView) webContainer.findViewById(R.id.web_view_shadow);

		// The title, progress bar, page listener and error view all receive WebView events through
		// one config applied to this webView.
		WebViewConfig.newBuilder()
				.addHandler(new TitleUpdateListener(this))
				.addHandler(progressBar)
				.addHandler(new BrowserPageListener2(this))
				.addHandler(errorView)
				.apply(webView);
	}

	final void logPageUrls() {
		SdkLog.d(TAG,
				"onPageXXX() url = " + webView.getUrl() + ", currentUrl = "
						+ webView.getCurrentUrl() + ", originalUrl = "
						+ webView.getOriginalUrl());
	}

	private void savePlayList(String url) {
		List<Readable> readableList = PlayListHelper.getInstance().getPlayList();
		if (!CollectionUtils.isEmpty(readableList)) {
			PageData pageData = new PageData();
			pageData.setDataType(PageDataType.NORMAL);
			pageData.setIndex(PlayListHelper.getInstance().getIndex());
			pageData.setReadableList(readableList);
			pageDataMap.put(url, pageData);

			try {
				if (url.startsWith("https")) {
					pageDataMap.put("http" + url.substring(5), pageData);
					if (url.endsWith("/")) {
						pageDataMap.put("http" + url.substring(5, url.length() - 1), pageData);
					} else {
						String diff = url.substring(url.lastIndexOf("/") + 1);
						if(!TextUtils.isEmpty(diff)&&!diff.contains(".")){
							pageDataMap.put("http" + url.substring(5) + "/", pageData);
						}

					}
				} else if (url.startsWith("http")) {
					pageDataMap.put("https" + url.substring(4), pageData);
					if (url.endsWith("/")) {
						pageDataMap.put("http" + url.substring(4, url.length() - 1), pageData);
					} else {
						String diff = url.substring(url.lastIndexOf("/") + 1);
						if(!TextUtils.isEmpty(diff)&&!diff.contains(".")){
							pageDataMap.put("http" + url.substring(4) + "/", pageData);
						}
					}
				}
			} catch (Exception e) {
				SdkLog.d(TAG, "saveCurrentPlayList()", e);
			}
		}
		// Runs even when the list is empty. postDocumentEvent reads the helper's current item, so
		// the helper is reset only after it runs.
		postDocumentEvent();
		PlayListHelper.getInstance().reset();
	}

	/**
	 * Marks the metadata of the current play-list item as read when that item is a CommonReadable.
	 * It then posts a FallbackSharingRoute event on the READ bus in every case.
	 */
	private void postDocumentEvent() {
		Readable readable = PlayListHelper.getInstance().getCurrentItem();
		MetaData metaData = null;
		if (readable instanceof CommonReadable) {
			CommonReadable commonReadable = (CommonReadable) readable;
			PlayListItem item = commonReadable.getItem();
			metaData = item.getMetaData();
		}
		if (metaData != null) {
			MetaDataUpdateHelper.getInstance().setReadFlagMeta(metaData, true);
		}
		EventBusManager.getEventBus(EventBusType.READ).post(new FallbackSharingRoute());
	}

	/**
	 * Enables JavaScript and gives page script three bridges, named ArticleDetailUtils,
	 * OperDetailUtils and CommonUtils. The CommonUtils bridge overrides closePage so the page can
	 * finish this activity, and it receives BrowserData's page data.
	 */
	private void addJsInterfaces() {
		webView.getSettings().setJavaScriptEnabled(true);
		ArticleDetailJsInterface jsInterface = new ArticleDetailJsInterface(
				this, webView, relatedItems, jsCallback);
		webView.addJavascriptInterface(jsInterface, "ArticleDetailUtils");
		OperDetailUtils operUtils = new OperDetailUtils(this,webView);
		webView.addJavascriptInterface(operUtils,"OperDetailUtils");
		CommonUtilsJsInterface jsInterface2 = new CommonUtilsJsInterface(this,
				webView) {
			@JavascriptInterface
			@Override
			public void closePage() {
				BrowserActivity.this.finish();
			}
		};
		jsInterface2.setPageData(browserData.getPageData());
		webView.addJavascriptInterface(jsInterface2, "CommonUtils");

	}

	/**
	 * Calls the page's loadContent(title, content) function with both values escaped for a
	 * single-quoted script literal; null fields become empty strings. Does nothing without
	 * BrowserData.
	 */
	void injectContentToWebView(WebViewEx target) {
		if (browserData == null) {
			return;
		}
		String title = escapeJsString(browserData.getTitle());
		String content = escapeJsString(browserData.getContent());
		SdkLog.d(TAG, "injectContentToWebView()| title= " + title
				+ " content= " + content);
		target.loadUrl("javascript:loadContent('" + title + "', '" + content
				+ "')");
	}

	/** 字符串转义，避免脚本注入失败 */
	private static String escapeJsString(String content) {
		// Backslashes are doubled first so a literal backslash cannot escape the closing quote.
		// CRLF is replaced before a lone LF, so a Windows line end becomes one token rather than a
		// carriage return plus a token. U+2028 and U+2029 are also replaced because they end lines
		// in script source. Example: it's "ok" becomes it&iflyRa_apos&s
		// &iflyRa_quot&ok&iflyRa_quot&.
		if (content == null) {
			return "";
		}
		content = content.replace("\\", "\\\\");
		content = content.replace("'", APOS_ESCAPE);
		content = content.replace("\"", QUOT_ESCAPE);
		content = content.replace("\r\n", LINE_END_ESCAPE);
		content = content.replace("\n", LINE_END_ESCAPE);
		content = content.replace((char) 0x2028 + "", LINE_END_ESCAPE);
		content = content.replace((char) 0x2029 + "", LINE_END_ESCAPE);
		return content;
	}

	/**
	 * Looks up PageData by the WebView's current URL. The result is null when nothing was stored
	 * under that exact string, so callers check for null.
	 */
	private PageData getCurrentPageData() {
		String currUrl = webView.getCurrentUrl();
		return pageDataMap.get(currUrl);
	}

	/**
	 * Sets the add-to-list icon and the selected state from the current PageData. A CommonReadable
	 * counts as added when DocumentListController has an entry for its origin id. An
	 * ArticleReadable counts as added when SubscribeUtils builds an item from its chapter URL. No
	 * PageData, or another readable type, resets the button to the unselected icon. onClick uses
	 * the selected state to choose between removing and adding.
	 */
	final void refreshFavoriteButton() {
		PageData pageData = getCurrentPageData();
		if (pageData == null) {
			// 恢复icon为unselected图片
			SkinManagerFactory.createSkinAttrBuilder(addDocumentButton.getIconView())
					.setAttr("src", R.drawable.ra_btn_state_unselected_title_collection).apply(false);
			addDocumentButton.setSelected(false);
			return;
		}
		Readable curReadable = pageData.getCurrentItem();
		int unselected = R.drawable.ra_btn_state_unselected_title_collection;
		int selected = R.drawable.ra_btn_detail_add_to_list_selected;
		if (curReadable instanceof CommonReadable) {
			CommonReadable commonReadable = (CommonReadable) curReadable;
			PlayListItem item = commonReadable.getItem();
			String originId = item.getOriginId();
			DocumentListController controller = DocumentListController.getInstance();
			DocumentItem entry = controller.getEntry(originId);
			int addResId = entry == null ? R.drawable.ra_btn_detail_add_to_list_unselected : selected;
			SkinManagerFactory.createSkinAttrBuilder(addDocumentButton.getIconView())
					.setAttr("src", addResId).apply(false);
			addDocumentButton.setSelected(entry != null);
		} else if (curReadable instanceof ArticleReadable) {
			ArticleReadable articleReadable = (ArticleReadable) curReadable;
			String url = articleReadable.getChapter().getResUrl();
			DocumentItem documentItem = SubscribeUtils
					.createSubscribeItemByUrl(url);
			int addResId = documentItem == null ? R.drawable.ra_btn_detail_add_to_list_unselected : selected;
			SkinManagerFactory.createSkinAttrBuilder(addDocumentButton.getIconView())
					.setAttr("src", addResId).apply(false);
			addDocumentButton.setSelected(documentItem != null);
		} else {
			// 恢复icon为unselected图片
			SkinManagerFactory.createSkinAttrBuilder(addDocumentButton.getIconView())
					.setAttr("src", unselected).apply(false);
			addDocumentButton.setSelected(false);
		}
	}

	/**
	 * Shows the share button only when BrowserData allows sharing and isShareAllowed accepts the
	 * current page.
	 */
	final void updateShareButton() {
		boolean shareVisible2 = browserData.isShareShown();
		isShareAllowed();
		shareButton.setVisibility(browserData.isShareShown() && isShareAllowed() ? View.VISIBLE : View.GONE);
	}

	/**
	 * Refuses sharing when there is no PageData or the current item is an ArticleReadable. A
	 * CommonReadable passes only when isNotUrlParse accepts its item's source; a null item gives a
	 * null source. Any other readable type is allowed.
	 */
	private boolean isShareAllowed() {
		boolean allow = true;
		PageData pageData = getCurrentPageData();
		if (pageData != null) {
			Readable curReadable = pageData.getCurrentItem();
			if (curReadable instanceof ArticleReadable) {
				allow = false;
			} else if (curReadable instanceof CommonReadable) {
				CommonReadable commonReadable = (CommonReadable) curReadable;
				PlayListItem item = commonReadable.getItem();
				ArticleSource itemSource = item == null ? null : item.getSource();
				// 非url_parse
				if (!ContentTypeUtils.isNotUrlParse(itemSource)) {
					allow = false;
				}
			}
		} else {
			allow = false;
		}
		return allow;
	}

	/**
	 * Share parses the custom share fields before starting, so startShare sees current values.
	 * Back first tries web history and finishes only when there is none. Add-to-list goes straight
	 * to handleFavoriteClick when the button is already selected; otherwise it requires login
	 * through VipCheckListener.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.share_btn:// 分享
				reportShareStats();
				parseShareParams();
				startShare((ShareChannel) null, (ShareListener) null);
				break;
			case R.id.close_btn:
				DataStatisticsHelper.recordOpEvent("FT05010");
				finish();
				break;
			case R.id.back_btn:
				if (!tryGoBack()) {
					finish();
				}
				break;
			case R.id.play_btn:// 播放按钮
				checkAndPlay();
				break;
			case R.id.add_document_btn:
				if (addDocumentButton.isSelected()) {
					handleFavoriteClick();
				} else {
					LoginHelper.requireLogin(new VipCheckListener(this));
				}

				break;
			case R.id.more_btn:
				DataStatisticsHelper.recordOpEvent("FT05011");
				showMoreMenu();
				break;
			default:
				break;
		}
	}

	final ShareListener createShareCallback() {
		return new ShareStateListener(this);
	}


	/**
	 * Builds a new DetailMoreDialog on each call with up to two function items. Copy link appears
	 * when BrowserData has a URL and the source is not user-sourced or the page came from cache.
	 * Tip-off appears only while the WebView shows the PageData stored for the original URL; this
	 * reference check is also true when both lookups are null. The source must also be playable,
	 * or unknown without server content. Its JSON params carry the id, title, image and type "2",
	 * or "3" without server content.
	 */
	private void showMoreMenu() {
		List<ItemState> itemStateList = new ArrayList<>();

		// 复制链接item
		ItemState copyItem = new ItemState();
		copyItem.setPosition(R.drawable.ra_ic_function_btn_copy_link);
		copyItem.setLabel("复制链接");
		if(!TextUtils.isEmpty(browserData.getUrl()) && (!ContentTypeUtils.isUserSourced(browserData.getSource()) || browserData.isFromCache())) {
			itemStateList.add(copyItem);
		}

		// 内容投诉item
		ItemState tipOffItem = new ItemState();
		tipOffItem.setPosition(R.drawable.ra_ic_function_btn_tip_off);
		tipOffItem.setLabel("内容投诉");

		String params = null;
		PageData pageData = getCurrentPageData();
		if (pageDataMap.get(browserData.getUrl()) == pageData) {
			if(ContentTypeUtils.isPlayableType(browserData.getSource())
					|| (browserData.getSource() == ArticleSource.unknown && !browserData.isHasServerContent())) {
				itemStateList.add(tipOffItem);

				String articleId = browserData.getId();
				String type = "2";
				if (!browserData.isHasServerContent()) {
					type = "3";
				}
				String title = browserData.getTitle();
				String imgUrl = browserData.getImageUrl();

				try {
					JSONObject json = new JSONObject();
					json.put("articleId", articleId);
					json.put("type", type);
					json.put("title", title);
					json.put("imgUrl", imgUrl);

					params = json.toString();
				} catch (JSONException e) {
					SdkLog.d(TAG, "handleMoreClick()", e);
				}
			}
		}

		moreMenu = new DetailMoreDialog(this);
		// The dialog's URL comes from getUrl, falling back to getCurrentUrl when that is empty.
		String url = webView.getUrl();
		if(TextUtils.isEmpty(url)){
			url = webView.getCurrentUrl();
		}
		moreMenu.setUrl(url);
		moreMenu.setShareVisible(browserData.isShareShown() && isShareAllowed());
		moreMenu.setFunctionItems(itemStateList);
		// Both item objects and the params go to the listener even when an item was left out of
		// the list; params stays null unless tip-off was added.
		moreMenu.setArticleFilter(new MenuItemClickListener(this, copyItem, tipOffItem, params));
		moreMenu.setShareListener(new ShareItemListener(this));
		moreMenu.show();
	}

	/**
	 * Toggles the current page in the document list. An existing entry, found by origin id or, for
	 * an ArticleReadable, by chapter URL, is removed through saveFavorite. Otherwise a
	 * CommonReadable with no read URL is saved when its source is playable or it has content. An
	 * ArticleReadable with content becomes a url_parse item and is saved. If none of these apply,
	 * the current URL is analysed and ArticleParseListener continues; an empty URL shows the
	 * failure hint.
	 */
	final void handleFavoriteClick() {
		// The sort-order flag is sent as "1" when the list is reversed, else "0".
		String isSortReverse = DocumentSortSetting.isSortReversed() ? "1" : "0";
		DataStatisticsHelper.recordOpEventWithBuilder(
				"FT05004",
				EventExtraBuilder.create().setExtra("d_title", getPageTitle())
						.setExtra("d_host", getPageHost()).setExtra("d_sort_type", isSortReverse));

		String currUrl = webView.getCurrentUrl();
		PageData pageData = getCurrentPageData();
		if (pageData != null) {
			Readable curReadable = pageData.getCurrentItem();

			if (curReadable instanceof CommonReadable) {
				CommonReadable commonReadable = (CommonReadable) curReadable;

				PlayListItem item = commonReadable.getItem();
				String originId = item.getOriginId();
				DocumentListController controller = DocumentListController.getInstance();
				DocumentItem entry = controller.getEntry(originId);
				if (entry != null) {
					// 移除
					saveFavorite(entry);
					return;
				}
				String readUrl = commonReadable.getReadUrl();
				if (TextUtils.isEmpty(readUrl)
						&& (ContentTypeUtils.isPlayableType(
						item.getSource()) || !TextUtils
						.isEmpty(commonReadable.getContent()))) {
					// 添加
					saveDocument(item);
					return;
				}

			} else if (curReadable instanceof ArticleReadable) {
				ArticleReadable articleReadable = (ArticleReadable) curReadable;
				String title = articleReadable.getChapter().getChapterName();
				String content = articleReadable.getContent();
				String contentUrl = articleReadable.getChapter().getResUrl();

				DocumentItem documentItem = SubscribeUtils
						.createSubscribeItemByUrl(contentUrl);
				if (documentItem != null) {
					// 移除
					saveFavorite(documentItem);
					return;
				}
				if (!TextUtils.isEmpty(content)) {
					// 添加
					ArticleInfo articleInfo = new ArticleInfo();
					articleInfo.setTitle(title);
					articleInfo.setContent(content);
					articleInfo.setContentUrl(contentUrl);
					MetaData metaData = MetaDataUtils.buildMetaData(
							articleInfo,
							IdPrefixType.URL_PARSE);
					PlayListItem item = buildPlayItem(metaData);
					saveDocument(item);
					return;
				}

			}

		}

		if (TextUtils.isEmpty(currUrl)) {
			showTextRes(R.string.ra_web_analysix_fail);
			return;
		}
		fetchContent(currUrl, new ArticleParseListener(this, currUrl));
	}

	/**
	 * Stores a new PageData for the URL with the parsed readables and the analysis info as its
	 * extra, replacing any earlier entry for that URL. The index is not set here.
	 */
	void refreshPageData(WebAnalysisInfo data,
			List<Readable> readableList, String url) {
		PageData pageData = new PageData();
		pageData.setDataType(PageDataType.NORMAL);
		pageData.setReadableList(readableList);
		pageData.setExtraObj(data);
		pageDataMap.put(url, pageData);
	}

	/**
	 * Removes the item from the document list, then refreshes the favorite and share buttons,
	 * posts EventDocumentRefresh on the DOCUMENT bus and shows the removal toast.
	 */
	private void saveFavorite(final DocumentItem item) {
		// 取消收藏-直接删除
		DocumentListController controller = DocumentListController.getInstance();
		controller.removeItem(item);
		refreshFavoriteButton();
		updateShareButton();
		EventBusManager.getEventBus(EventBusType.DOCUMENT)
				.post(new EventDocumentRefresh());
		SubscribeUtils.showRemoveFromListToast(this);
	}

	/**
	 * Returns the editable word limit from the right info matching the user's VIP type. The limit
	 * is 2000 when there is no user info or no right matches; for example, a right with
	 * editWordNum 5000 raises it to 5000.
	 */
	private int getMaxTextLength() {
		VipInfo keeper = VipInfoManager.getInstance().getUserInfo();
		int MAX_INPUT_LENGTH = 2000;
		if (keeper != null) {
			RightInfo rightInfo = VipInfoManager.getInstance().findRightInfo(keeper.vipType);
			if (rightInfo != null) {
				MAX_INPUT_LENGTH = rightInfo.editWordNum;
			}
		}
		return MAX_INPUT_LENGTH;
	}

	/**
	 * User-edited and copied text longer than the limit is cut to its first getMaxTextLength()
	 * characters and handed to ReadContentHelper instead of being saved here. For example, 2500
	 * characters under the default limit keep 2000. All other items are saved as article documents
	 * without starting playback. For those two sources the metadata and its content must be
	 * non-null.
	 */
	void saveDocument(final PlayListItem item) {
		ArticleSource source = item.getSource();
		if (ArticleSource.user_edit == source || ArticleSource.copy_read == source) {
			MetaData metaData = item.getMetaData();
			String content = metaData.getContent();
			if (content.length() > getMaxTextLength()) {
				String str = content.substring(0,getMaxTextLength());
				ReadContentHelper.playContent(str, source, false, false, true, false,
						new FavoriteAddListener(this));
				return;
			}
		}

		DocumentHandler.getInstance()
				.saveArticleDocument(item.getMetaData(), PlayMode.noPlay,
						item.getSource(), false, true, true,
						new FavoriteAddSimpleListener(this));
	}




	@Override
	public void showRelativeNews(List<CardsInfo> articleList) {
		if (recyclerAdapter != null) {
			recyclerAdapter.addRelatedNewsItem(articleList);
		}
	}

	@Override
	public void onAdLoaded(final NativeDataRef nativeDataRef) {
		adContainer.setVisibility(View.VISIBLE);
		adDownloadView.setVisibility(View.GONE);
		Log.d(TAG, "onAdSuccess");
		if (nativeDataRef != null) {
			Log.d(TAG, "nativeDataRef != null"+ nativeDataRef.getTitle()+nativeDataRef.getImgUrl());
			nativeAd = nativeDataRef;
			adTitleView.setText(nativeDataRef.getTitle());
			ImageLoader.with(this).load(nativeDataRef.getImgUrl()).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.drawable.ra_btn_fg_rectangle_default).error(R.drawable.ra_btn_fg_rectangle_default).into(adImageView);

			new Handler().postDelayed(new AdExposureTask(this, nativeDataRef), 800);
		}
	}

	@Override
	public void onAdFailed(AdError arg0) {
		adContainer.setVisibility(View.GONE);
	}

	@Override
	public void onAdClosed() {
		this.adContainer.setVisibility(View.GONE);
	}

	@Override
	public void onAdShown() {
	}

	@Override
	public void onAdClicked() {

	}

	@Override
	public void onAdExposed() {

	}

	/**
	 * True when the activity is null, finishing or destroyed.
	 */
	private boolean isActivityGone(Activity activity) {
		return activity == null || activity.isFinishing() || activity.isDestroyed();
	}

	/**
	 * Receives the result of a page-content analysis started by fetchContent.
	 */
	interface ContentCallback {
		void onContentLoaded(WebAnalysisInfo info);
	}

	/**
	 * Shows the loading dialog, then asks WebAnalysisWrapper to analyse the URL. The given
	 * callback is wrapped in an ArticleParseCallback together with this activity.
	 */
	private void fetchContent(String url, ContentCallback callback) {
		showLoadingHint("正在加载...");
		contentLoader.getWebAnalysisResult(url,
				new ArticleParseCallback(this, callback));
	}

	/**
	 * Records play-click statistics, with d_state "1" when the current item is playing, then
	 * chooses a path. For a user-sourced page with PageData whose item is not the current
	 * document, or when nothing is playing, the user voice lock check runs first with
	 * PageDataRefreshTask as its dialog action. Otherwise handlePlayClick runs directly.
	 */
	private void checkAndPlay() {
		SdkLog.d(TAG, "handleCheckAndPlay ");
		UserActionDataManager.getInstance().init();
		UmengEventHelper.recordEvent("browser_play_click");
		PageData pageData = getCurrentPageData();
		Readable curReadable = pageData == null ? null : pageData.getCurrentItem();
		int curStatus = DocumentUtil.getPlayStatus(curReadable);
		// 状态1表示正在播放
		String isPlay = curStatus == 1 ? "1" : "0";
		DataStatisticsHelper.recordOpEventWithBuilder(
				"FT05002",
				EventExtraBuilder.create().setExtra("d_title", getPageTitle()).setExtra("d_host", getPageHost())
						.setExtra("d_state", isPlay));
		pageData = getCurrentPageData();
		if (browserData!=null&&ContentTypeUtils.isUserSourced(browserData.getSource())&&pageData != null
				&& (!DocumentUtil.isCurrentDocument(pageData.getCurrentItem()) || !DocumentManager
				.getInstance().isPlaying())) {
			UserVoiceLockChecker.create(this).setDialog(
					new PageDataRefreshTask(this, pageData)).checkCurrentUser();
		} else {
			handlePlayClick(pageData);
		}
	}

	/**
	 * Clicking while this page's item is the current document pauses it. A CommonReadable plays as
	 * an article document, from the stored index, when its source is playable, it has content, or
	 * its document-list entry has a content URL. An ArticleReadable always plays as a file
	 * document. With no PageData or no match, the current URL is analysed and
	 * ArticleParseAndSaveListener takes over; an empty URL shows the failure hint instead.
	 */
	void handlePlayClick(PageData pageData) {
		SdkLog.d(TAG, "handlePlayClick pageData=" + pageData);
		DocumentManager playerManager = DocumentManager.getInstance();
		if (pageData != null) {
			Readable curReadable = pageData.getCurrentItem();
			if (DocumentUtil.isCurrentDocument(curReadable)) {
				playerManager.pause();
				return;
			}
			if (curReadable instanceof CommonReadable) {
				SdkLog.d(TAG, "handlePlayClick xxxxxxxxxxxx");
				CommonReadable commonReadable = (CommonReadable) curReadable;

				PlayListItem item = commonReadable.getItem();
				String originId = item.getOriginId();
				DocumentListController controller = DocumentListController
						.getInstance();
				DocumentItem entry = controller.getEntry(originId);
				if (ContentTypeUtils.isPlayableType(
						item.getSource()) || !TextUtils
						.isEmpty(commonReadable.getContent())
						|| (entry != null&&!TextUtils.isEmpty(entry.getMetaData().getContentUrl()))) {
					playerManager.playDocument(pageData.getReadableList(),
							pageData.getIndex(), DocumentType.ARTICLE_DOC);
					return;
				}
			} else if (curReadable instanceof ArticleReadable) {
				SdkLog.d(TAG, "handlePlayClick wwwwwwwwww");
				playerManager.playDocument(pageData.getReadableList(),
						pageData.getIndex(), DocumentType.FILE_DOC);
				return;
			}
		}
		String currUrl = webView.getCurrentUrl();
		if (TextUtils.isEmpty(currUrl)) {
			showTextRes(R.string.ra_web_analysix_fail);
			return;
		}
		SdkLog.d(TAG, "handlePlayClick() begin analysis url: " + currUrl);
		fetchContent(currUrl, new ArticleParseAndSaveListener(this, currUrl));
	}

	/**
	 * Wraps one item in a single-entry play list and calls updateProgress(0, 1) on it before
	 * returning.
	 */
	List<Readable> buildPlayList(PlayListItem item) {
		CommonReadable commonReadable = new CommonReadable(item);
		commonReadable.updateProgress(0, 1);
		List<Readable> readableList = new ArrayList<Readable>();
		readableList.add(commonReadable);
		return readableList;
	}

	/**
	 * Chooses one of four share paths. Custom share is used when parseShareParams enabled it. An
	 * earn-reward article share is used when BrowserData's extra JSON has earnReward set to true.
	 * Otherwise the current CommonReadable's metadata is shared, or, failing that, the current URL
	 * as a url_parse item. A null channel leaves the channel list empty. Invalid extra JSON is
	 * logged and falls through to the normal paths.
	 */
	void startShare(ShareChannel channel,
			final ShareListener callback) {
		List<ShareChannel> channels = new ArrayList<ShareChannel>();
		if (channel != null) {
			channels.add(channel);
		}
		if (customShareEnabled) {
			ModuleFactory.getModule(ShareRoute.class).shareCustom(this, shareTitle,
					shareUrl, shareSubTitle, null, channels, callback);
		} else {
			// 带奖励活动的文章分享
			if(browserData != null && !TextUtils.isEmpty(browserData.getExtra())) {
				String rewardExtra = browserData.getExtra();
				try {
					JSONObject rewardExtraJson = new JSONObject(rewardExtra);

					if(rewardExtraJson.optBoolean("earnReward")) {
						String articleId = browserData.getId();
						String activityStr = rewardExtraJson.optString("activityStr");

						ArticleInfo articleInfo = new ArticleInfo();
						articleInfo.setArticleId(articleId);
						articleInfo.setTitle(browserData.getTitle());
						ImageData imageData = new ImageData();
						imageData.setImageUrl(browserData.getImageUrl());
						List<ImageData> imageDataList = new ArrayList<>();
						imageDataList.add(imageData);
						articleInfo.setMiddleImageDataList(imageDataList);
						MetaData metaData = MetaDataUtils.buildMetaData(articleInfo,
								IdPrefixType.SERVER_TTS);

						// The reward share is built from BrowserData fields with a server-TTS id
						// and the subscribe source; the callback is wrapped with the article id
						// and activity string.
						ModuleFactory.getModule(ShareRoute.class).shareArticle(
								this,
								metaData,
								ArticleSource.subscribe,
								ShareType.EARN_AWARD,
								channels,
								new ShareCallbackWrapper(this, articleId, activityStr, callback)
						);
						return;
					}

				} catch (Exception ex) {
					SdkLog.d(TAG, "handleShareClickInternal()", ex);
				}
			}

			PageData pageData = getCurrentPageData();
			if (pageData != null) {
				Readable curReadable = pageData.getCurrentItem();
				if (curReadable instanceof CommonReadable) {

					CommonReadable commonReadable = (CommonReadable) curReadable;
					PlayListItem item = commonReadable.getItem();
					ModuleFactory.getModule(ShareRoute.class).shareArticle(
							this,
							item.getMetaData(),
							item.getSource(),
							ShareType.DEFAULT,
							channels, callback);
				} else {
					shareCurrentUrl(channels, callback);
				}
			} else {
				shareCurrentUrl(channels, callback);
			}
		}
	}

	/**
	 * Shares the bare URL as url_parse metadata whose origin id is built from that URL; an empty
	 * URL shows the failure hint instead.
	 */
	private void shareCurrentUrl(List<ShareChannel> channels,
			final ShareListener callback) {
		String currUrl = webView.getCurrentUrl();
		if (TextUtils.isEmpty(currUrl)) {
			showTextRes(R.string.ra_web_analysix_fail);
			return;
		}
		MetaData metaData = new MetaData();
		String originId = SourceIdUtils.buildUrlId(currUrl);
		metaData.setOriginId(originId);
		metaData.setContentUrl(currUrl);
		ModuleFactory.getModule(ShareRoute.class).shareArticle(this,
				metaData,
				ArticleSource.url_parse,
				ShareType.DEFAULT,
				channels, callback);
	}

	/**
	 * Builds a url_parse play-list item from the metadata, copying its origin id and stamping the
	 * current time.
	 */
	PlayListItem buildPlayItem(MetaData metaData) {
		PlayListItem item = new PlayListItem();
		item.setMetaData(metaData);
		item.setOriginId(metaData.getOriginId());
		item.setSource(ArticleSource.url_parse);
		item.setUpdateTime(System.currentTimeMillis());
		return item;
	}

	private String getPageTitle() {
		return webView.getTitle();
	}

	/**
	 * Returns the host of the current URL, or null when the URL is null or cannot be parsed; it is
	 * sent as a statistics field.
	 */
	private String getPageHost() {
		String url = webView.getCurrentUrl();
		try {
			URL urlObj = new URL(url);
			return urlObj.getHost();
		} catch (Exception e) {
			SdkLog.d(TAG, "getCurrentPageHost()", e);
		}
		return null;
	}

	/**
	 * Logs the share click, and when BrowserData marks an operation article also logs a second
	 * event with its id, title and operation source.
	 */
	final void reportShareStats() {
		DataStatisticsHelper.recordOpEventWithBuilder(
				"FT05003",
				EventExtraBuilder.create().setExtra("d_title", getPageTitle())
						.setExtra("d_host", getPageHost()));
		if (browserData != null && browserData.isOperationArticle()) {
			DataStatisticsHelper.recordOpEventWithBuilder(
					"FT05007",
					EventExtraBuilder.create().setExtra("d_article_id", browserData.getId())
							.setExtra("d_title", browserData.getTitle())
							.setExtra("d_source", browserData.getOperationSource()));
		}
	}

	/** 自定义里参数解析 */
	final void parseShareParams() {
		// 解析自定义附加参数
		if (browserData.getEntry() == BrowserData.EntryType.URL) {
			// Only URL-entry pages read share overrides from the business-data JSON. Custom
			// sharing is turned on once parsing succeeds, even without a share title. Any
			// exception turns it off and clears the unlock flag, but fields read before the
			// failure keep their values. Other entries reset every share field so startShare takes
			// the default paths.
			String businessData = browserData.getBusinessData();
			try {
				shareTitle = JsonUtils.parseStringOpt(businessData, "shareTitle");
				shareSubTitle = JsonUtils.parseStringOpt(businessData, "shareSubTitle");
				isUnlocked = JsonUtils.parseBoolean(businessData, "isUnlock", false);

				JSONObject jsonData = new JSONObject(businessData);
				List<SpeakerInfo> speakerList = JsonUtils.parseModelArray(jsonData, "speakerList", SpeakerInfo.class);
				if (!CollectionUtils.isEmpty(speakerList)) {
					// Speaker ids are collected from the speaker list, skipping null entries;
					// speakerNames is left as it was when the list is empty.
					speakerNames = new ArrayList<>();
					for (SpeakerInfo info : speakerList) {
						if (info != null) {
							speakerNames.add(info.getSpeakerId());
						}
					}
				}

				shareUrl = browserData.getUrl();

				customShareEnabled = true;
				if (!TextUtils.isEmpty(shareTitle)) {
					DataStatisticsHelper.recordOpEventWithBuilder(
							"FT05009",
							EventExtraBuilder.create()
									.setExtra("d_share_title", shareTitle)
									.setExtra("d_entry", browserData.getOperationEntry()));
				}
			} catch (Exception e) {
				SdkLog.d(TAG, "parseContent()| error happened", e);
				customShareEnabled = false;
				isUnlocked = false;
			}
		} else {
			shareTitle = null;
			shareUrl = null;
			shareSubTitle = null;
			isUnlocked = false;
			customShareEnabled = false;
		}
	}

	/**
	 * Reads the serialized BrowserData extra and returns false when it is absent, so onCreate
	 * finishes. When the share feature is hidden, the share flag is forced off so the isShareShown
	 * checks hide sharing.
	 */
	private boolean readIntentData(Intent intent) {
		BrowserData data = (BrowserData) intent
				.getSerializableExtra("EXTRA_BROWSER_DATA");
		if (data == null) {
			return false;
		}
		this.browserData = data;
		if (FeatureConfig.getInstance().isHidden(FeatureModule.SHARE)) {
			this.browserData.setShareFlag(BrowserData.ShowFlag.FLAG_NOT_SHOW);
		}
		return true;
	}

	/**
	 * Shows the subscribe hint when the current item is a CommonReadable whose metadata converts
	 * to an article with a subscribe name; otherwise it clears and hides the hint. Both outcomes
	 * refresh the URL field. When the content feature is hidden it returns at once and leaves the
	 * hint and the URL field untouched.
	 */
	final void refreshSubscribeHint() {
		if (FeatureConfig.getInstance().isHidden(FeatureModule.CONTENT)) {
			SdkLog.d(TAG,
					"showSubscribeHintView() product need remove subscribeHintView");
			return;
		}
		PageData pageData = getCurrentPageData();

		if (pageData != null) {
			Readable readable = pageData.getCurrentItem();
			if (readable instanceof CommonReadable) {
				CommonReadable commonReadable = (CommonReadable) readable;
				PlayListItem item = commonReadable.getItem();
				MetaData metaData = item.getMetaData();
				ArticleInfo articleInfo = MetaDataUtils.toArticle(metaData);
				if (articleInfo != null) {
					String subName = articleInfo.getSubscribeInfoName();
					if (!TextUtils.isEmpty(subName)) {
						refreshUrlInput();
						subscribeHint.refreshData(subName,
								new SubscribeHintListener(this));
						return;
					}
				}
			}
		}
		subscribeHint.clearData();
		subscribeHint.setVisibility(View.GONE);
		refreshUrlInput();

	}

	/** 更新输入框显示的url */
	private void refreshUrlInput() {
		// The URL field is hidden when a non-blank title is showing, or when the URL starts with
		// "file", such as the bundled template. Its text is updated either way, and getUrl is used
		// when getCurrentUrl is empty.
		if (titleView.getVisibility() == View.VISIBLE
				&& !StringUtils2.isBlank(titleView.getText())) {
			urlEditText.setVisibility(View.GONE);
		} else {
			urlEditText.setVisibility(View.VISIBLE);
		}
		String currentUrl = webView.getCurrentUrl();
		if (TextUtils.isEmpty(currentUrl)) {
			currentUrl = webView.getUrl();
		}
		if (!TextUtils.isEmpty(currentUrl) && currentUrl.startsWith("file")) {
			urlEditText.setVisibility(View.GONE);
		}
		urlEditText.setText(currentUrl);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Back is handled only on a tracked, uncancelled key-up. It steps back through web history
		// first and falls to the superclass only when there is no history.
		if (event.getAction() == KeyEvent.ACTION_UP
				&& KeyEvent.KEYCODE_BACK == keyCode && event.isTracking()
				&& !event.isCanceled()) {
			SdkLog.d(TAG, "onKeyUp() back click");
			if (tryGoBack()) {
				return true;
			}
		}

		return super.onKeyUp(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		// Unregisters from the synthesize bus and tells the page script it is finishing before the
		// WebView is released. Then it dismisses the menu and detaches both presenters from this
		// activity.
		SdkLog.d(TAG, "onDestroy()");
		EventBusManager.unregister(this, EventBusType.SYNTHESIZE);
		if (webView != null) {
			webView.loadUrl("javascript:onPageFinish()");
		}
		if (webView != null) {
			webView.releaseComponents();
		}
		if (subscribeHint != null) {
			subscribeHint.destroy();
		}

		if(moreMenu != null){
			moreMenu.dismiss();
		}
		if(articleCallback!=null){
			articleCallback.clearController();
			articleCallback = null;
		}
		if(recyclerAdHelper!=null){
			recyclerAdHelper.clearController();
			recyclerAdHelper = null;
		}

		super.onDestroy();
	}

	/**
	 * When there is history, goes back one step, hides the keyboard and clears focus from the URL
	 * field. Returns false when there is none, so the caller finishes or uses the default
	 * handling.
	 */
	private boolean tryGoBack() {
		if (webView.canGoBack()) {
			SdkLog.d(TAG, "tryGoBack() go back");

			webView.goBack();

			// 隐藏键盘并取消输入框焦点
			InputMethodManager imm = (InputMethodManager) this
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(urlEditText.getWindowToken(), 0);
			urlEditText.clearFocus();
			return true;
		}
		return false;
	}

	@Override
	protected boolean isSwipeBackEnabled() {
		return true;
	}

	@Override
	protected boolean isSwipeBackFullScreen() {
		return false;
	}

	/**
	 * Fills pageDataMap for a URL that has no entry yet. If SubscribeUtils builds a document item
	 * from the URL, that item becomes a one-entry list with the item as its extra. Otherwise an
	 * entry is added only when the player's current readable is a CommonReadable whose origin id
	 * equals the url_parse source id built from the URL. In any other case nothing is stored, and
	 * empty URLs and existing entries are left alone.
	 */
	public void cacheDocumentForUrl(String currentUrl) {
		if (TextUtils.isEmpty(currentUrl)) {
			return;
		}
		PageData data = pageDataMap.get(currentUrl);
		if (data == null) {
			DocumentItem documentItem = SubscribeUtils
					.createSubscribeItemByUrl(currentUrl);
			if (documentItem != null) {
				Readable readable = DocumentInfoConvertHelper
						.parseArticleItem(null, documentItem);
				List<Readable> readableList = new ArrayList<Readable>();
				readableList.add(readable);
				PageData pageData = new PageData();
				pageData.setReadableList(readableList);
				pageData.setDataType(PageDataType.NORMAL);
				pageData.setExtraObj(documentItem);
				pageDataMap.put(currentUrl, pageData);
			} else {
				ArticleInfo article = new ArticleInfo();
				article.setContentUrl(currentUrl);
				String sourceId = SourceIdUtils.buildSourceId(article,
						IdPrefixType.URL_PARSE);

				DocumentManager playerManager = DocumentManager.getInstance();
				Readable curReadable = playerManager.getCurrentReadable();
				if (curReadable instanceof CommonReadable) {
					CommonReadable commonReadable = (CommonReadable) curReadable;
					if (sourceId
							.equals(commonReadable.getItem().getOriginId())) {
						List<Readable> readableList = new ArrayList<Readable>();
						readableList.add(commonReadable);
						PageData pageData = new PageData();
						pageData.setReadableList(readableList);
						pageData.setDataType(PageDataType.NORMAL);
						pageDataMap.put(currentUrl, pageData);
					}
				}
			}
		}
	}


	@Override
	public void showLoadingHint(String subtitle) {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}

		loadingDialog = new LoadingDialog(this);
		loadingDialog.setHintText(subtitle);
		loadingDialog.show();
	}

	@Override
	public void showErrorMessage(String error) {
		showError2(error);
	}

	@Override
	public void hideLoadingHint() {
		// Dismissal is posted through TaskRunner's main handler rather than done inline.
		TaskRunner.getMainHandler().post(new DismissDialogTask(this));
	}

	@Override
	public void onTimeRemaining(long millisUntilFinished) {

	}

	@Override
	public void onConfirm() {

	}

	@Override
	public void onCancel() {

	}

	@Override
	public void stopLoading() {
		PageData pageData = getCurrentPageData();
		int speakerAnimRes = R.drawable.ra_anim_detail_page_broadcasting_4;
		if (pageData != null) {
			Readable curReadable = pageData.getCurrentItem();
			int curStatus = DocumentUtil.getPlayStatus(curReadable);

			if (curStatus == 1) {
				speakerAnimRes = R.drawable.ra_anim_detail_page_broadcasting;
				playStateText.setText("暂停播放");
			} else {
				speakerAnimRes = R.drawable.ra_anim_detail_page_broadcasting_4;
				playStateText.setText("收听文章");
			}
			SkinManagerFactory.createSkinAttrBuilder(playStateIcon).setAttr("src", speakerAnimRes).apply(false);
			if (curStatus == 1) {
				((AnimationDrawable) playStateIcon.getDrawable()).start();
			}
		} else {
			speakerAnimRes = R.drawable.ra_anim_detail_page_broadcasting_4;
			playStateText.setText("收听文章");
		}
		SkinManagerFactory.createSkinAttrBuilder(playStateIcon).setAttr("src", speakerAnimRes).apply(false);

	}

	@Override
	public void refreshSkin() {
		super.refreshSkin();
		if(webView == null) return;
		String currentUrl = webView.getCurrentUrl();
		SdkLog.d(TAG,"handleSkinChange()| currentUrl = " + currentUrl);
		refreshWebViewBackground();
		WebAppearanceUtils.showSkinForWebView(webView,webViewShadow, currentUrl);
	}

	@Override
	public void onFontApplied() {
		if(webView != null) {
			String currentUrl =webView.getCurrentUrl();
			SdkLog.d(TAG,"handleSkinChange()| currentUrl = " + currentUrl);
			WebAppearanceUtils.switchFontSizeForWebView(webView,currentUrl);
		}
	}

	/**
	 * 接收到synthesizeEvent 事件
	 */
	@Override
	public void onEventMainThread(EventBaseParam param) {
		// Only VoiceModel events lead to action, by showing the VIP dialog route; null and other
		// events are only logged.
		SdkLog.d(TAG, "onEventMainThread()| event = " + param);
		if(param == null){
			SdkLog.d(TAG, "onEventMainThread()| event is null ");
			return;
		}

		if (param instanceof VoiceModel) {
			showVipDialogForRoute(param, this);
		}
	}

	@Override
	public boolean isFontSupported() {
		return true;

	}

}
