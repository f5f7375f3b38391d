/*
 * Runs one news channel tab: it binds the fragment's article list to a NewsListViewPresenter
 * cache, asks the NewsChannel model for news and the banner and weather services for extras, and
 * applies their results when they arrive as EventBus events on the main thread. refreshData binds
 * the view and loads any items the model already holds; onRefreshFinished then pulls fresh news
 * and banners once the model has finished initialising. The refreshing and bannerRequesting flags
 * hold back weather results while news or banner requests are pending, and hasCachedList stops a
 * later init event from loading the cached items a second time. onDestroy unregisters from the bus
 * and releases the cache.
 */
package com.iflytek.readassistant.biz.news.presenter;

import android.content.Context;

import com.iflytek.readassistant.biz.banner.constant.BannerStyle;
import com.iflytek.readassistant.biz.data.voice.model.CardIdUtils;
import com.iflytek.readassistant.biz.explore.event.ChannelEvent;
import com.iflytek.readassistant.biz.explore.event.NewsListEvent;
import com.iflytek.readassistant.biz.explore.home.cache.ReadDurationCache;
import com.iflytek.readassistant.biz.listenfavorite.model.document.event.DocumentChangeEvent;
import com.iflytek.readassistant.biz.listenfavorite.ui.event.EventDocumentRefresh;
import com.iflytek.readassistant.biz.news.channel.NewsChannel;
import com.iflytek.readassistant.biz.newsrecsub.NewsRecSubsPage;
import com.iflytek.readassistant.biz.splash.a.SplashStateManager;
import com.iflytek.readassistant.biz.statistics.RecommendStatisticsHelper;
import com.iflytek.readassistant.biz.subscribe.ui.article.source.ArticleSourceType;
import com.iflytek.readassistant.biz.subscribe.ui.article.util.ArticleImageSizes;
import com.iflytek.readassistant.biz.subscribe.ui.article.view.ArticleListView;
import com.iflytek.readassistant.biz.subscribe.ui.article.view.items.ItemViewShowConfig;
import com.iflytek.readassistant.biz.weather.event.WeatherEvent;
import com.iflytek.readassistant.dependency.base.presenter.BasePresenter;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.EventExtraBuilder;
import com.iflytek.readassistant.route.ModuleFactory;
import com.iflytek.readassistant.route.banner.BannerService;
import com.iflytek.readassistant.route.common.EventBaseParam;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.readassistant.route.common.entities.Channel;
import com.iflytek.readassistant.route.common.entities.PullType;
import com.iflytek.readassistant.route.common.entities.TabSwitchReason;
import com.iflytek.readassistant.route.localchannel.LocalChannelRoute;
import com.iflytek.readassistant.route.weather.WeatherService;
import com.iflytek.ys.common.listview.CategoryListener;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.common.StringUtils;

import java.util.List;

/**
 * News tab content presenter.
 */
public class NewsFragmentPresenter extends BasePresenter<NewsChannel, com.iflytek.readassistant.biz.news.ui.NewsView>
	implements com.iflytek.readassistant.biz.news.presenter.NewsView {
	private static final String TAG = "NewsFragmentPresenter";

	private Context context;
	Channel channel;
	/**
	 * 是否有缓存频道信息列表
	 */
	private boolean hasCachedList = false;
	/**
	 * 是否正在刷新新闻
	 */
	boolean refreshing = false;
	/**
	 * 是否正在请求banner
	 */
	private boolean bannerRequesting = false;
	/**
	 * ListView 列表总缓存
	 */
	protected NewsListViewPresenter cache;
	private ArticleListView articleListView;
	private CategoryListener<ArticleSourceType> cacheListener = new RefreshListener(this);
	private int pageNumber;

	public NewsFragmentPresenter(Context context, Channel channel) {
		this.context = context;
		this.channel = channel;
		// createCache is called from the constructor, so a subclass override runs before that
		// subclass's own field initialisers and must not rely on them.
		this.cache = createCache();
		cache.setChannel(channel);
		// Registration happens at construction, so events can arrive before refreshData binds the
		// view; the handlers that touch articleListView check it for null.
		EventBusManager.register(this, EventBusType.NEWS,
				EventBusType.DOCUMENT, EventBusType.WEATHER);
	}

	protected void onFirstShow() {
	}

	protected void onSecondShow() {
	}

	@Override
	public void setModel(NewsChannel baseModel) {
		super.setModel(baseModel);
		// super.setModel runs first so that the model field is set before initChannel is called on
		// it.
		model.initChannel(null);
	}

	/**
	 * update the articles.
	 */
	@Override
	public void refreshData() {
		SdkLog.debug(TAG, "requestFirst()");

		articleListView = view.getArticleListView();
		cache.setView(articleListView);

		cache.selectCategory(ArticleSourceType.home_news);
		cache.setCategoryListener(cacheListener);
		cache.setPullDownEnabled(false);
		// Pull-up starts enabled only if the cache already has content; when the model is ready,
		// the value set further down replaces this one.
		cache.setPullUpEnabled(!cache.isContentEmpty());

		// 列表项显示配置
		ItemViewShowConfig config = ItemViewShowConfig.ItemViewShowConfigBuilder
				.builder()
				.setShowSourceName(true)
				.setShowSubscribeInfo(true)
				.setShowSubscribeBtn(false)
				.setShowTitleHighLight(false)
				.setShowShare(false)
				.setShowBroadcastCount(false)
				.setShowUpdateTime(false).setShowReadProgress(false).build();
		articleListView.setListener(config);

		hasCachedList = false;
		// If the model has finished initialising, its items load now and hasCachedList is set so
		// the init event is ignored; otherwise handleNewsList loads the items when that event
		// arrives.
		if (!model.isIniting()) {
			hasCachedList = true;
			// 初始化缓存
			List<CardsInfo> items = model.getItems();
			cache.loadTopArticles(items, true);
			boolean hasMore = !CollectionUtils.isEmpty(items);
			cache.setPullUpEnabled(hasMore);
		}
	}

	/**
	 * 设置数据刷新状态完成
	 */
	@Override
	public void onRefreshFinished(TabSwitchReason switchReason) {
		// While the model is still initialising nothing is pulled; the init event path in
		// handleNewsList decides then whether to refresh.
		if (!model.isIniting()) {
			// 当前频为选中页面,拉去消息,重获banner图
			pullNews(PullType.pull_down);
			requestBanners();
		}
	}

	@Override
	public Channel getChannel() {
		return channel;
	}

	/**
	 * 可见且为本地频道时检查定位变化
	 * @param visible 是否可见
	 */
	@Override
	public void setLocationVisible(boolean visible) {
		if (visible) {
			if(ModuleFactory.getModule(LocalChannelRoute.class)
					.isLocalChannel(channel)) {
				ModuleFactory.getModule(
						LocalChannelRoute.class).checkLocationChange(context);
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBusManager.unregister(this, EventBusType.NEWS,
				EventBusType.DOCUMENT, EventBusType.WEATHER);
		// After this the cache is null; handleBanners, handleWeather and showMessage check for
		// that before using it.
		if (cache != null) {
			cache.onDestroy();
			cache = null;
		}
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onStop() {
	}

	public void onStart() {
	}

	/**
	 * 加载新闻数据
	 * @param fullResuest
	 */
	public void loadNews(PullType fullResuest) {
		// Stays true until handleNewsList handles a non-init result for this channel, and
		// suppresses weather handling in the meantime.
		refreshing = true;
		model.loadNews(fullResuest, ArticleImageSizes.getBannerImageSizes(), null);
	}

	/**
	 * 下拉刷新新闻数据
	 *
	 * @param fullResuest
	 */
	public void pullNews(PullType fullResuest) {
		// Scrolls back to the first item before every load, in either direction; only a pull-down
		// also reloads NewsRecSubsPage.
		cache.scrollToItem(0);
		if (fullResuest == PullType.pull_down) {
			NewsRecSubsPage.getInstance().loadData();
		}
		loadNews(fullResuest);
	}

	/**
	 * 请求banner列表
	 */
	void requestBanners() {
		// Set before the channel checks, and only handleBanners clears it.
		this.bannerRequesting = true;
		if (channel == null) {
			return;
		}
		// 频道id
		String channelId = channel.getId();
		if (StringUtils.isEmpty(channelId)) {
			SdkLog.debug(TAG, "sendBannersRequest()| channel is null");
			return;
		}
		ModuleFactory.getModule(BannerService.class)
				.requestBanners(channelId,
						BannerStyle.TYPE_ONE, ArticleImageSizes.getCardImageSizes(), null);
	}

	/**
	 * 请求天气
	 */
	void requestWeather() {
		// Returns early when there is no channel, when the weather view is not needed, or when the
		// adcode is empty; a result arrives later as a WeatherEvent.
		SdkLog.debug(TAG, "sendWeatherRequest()");

		if (channel == null) {
			return;
		}

		// 获取天气
		WeatherService weatherService = ModuleFactory
				.getModule(WeatherService.class);
		// 是否需要显示天气
		if (!weatherService.isNeedShowWeatherView()) {
			SdkLog.debug(TAG, "sendWeatherRequest()| is not need show weather");
			return;
		}

		String cityAdCode = channel.getAdcode();
		if (StringUtils.isEmpty(cityAdCode)) {
			SdkLog.debug(TAG, "sendWeatherRequest()| adcode is null");
			return;
		}

		weatherService.requestCityWeather(cityAdCode, null);
	}

	private void endRefresh(PullType fullRequest) {
		// Any direction other than pull_down is treated as pull-up when hiding the loading
		// indicator.
		if (PullType.pull_down == fullRequest) {
			cache.showPullDownLoadingState(false);
		} else {
			cache.showPullUpLoadingState(false);
		}
	}

	public void onEventMainThread(EventBaseParam event) {
		SdkLog.debug(TAG, "onEventMainThread()| event = " + event);

		if (event instanceof NewsListEvent) {
			handleNewsList((NewsListEvent) event);
		} else if (event instanceof ChannelEvent) {
			handleBanners((ChannelEvent) event);
		} else if (event instanceof DocumentChangeEvent) {
			// DocumentChangeEvent and EventDocumentRefresh both simply redraw the list rows, and
			// only once a view is bound.
			if (articleListView != null) {
				articleListView.refresh();
			}
		} else if (event instanceof EventDocumentRefresh) {
			if (articleListView != null) {
				articleListView.refresh();
			}
		} else {
			if (event instanceof WeatherEvent) {
				// A weather result that arrives while news or banners are pending is dropped, not
				// queued.
				if (refreshing || bannerRequesting) {
					SdkLog.debug(TAG,
							"onEventMainThread()| EventWeatherResult，news or banner requesting");
					return;
				}
				handleWeather();
			}
		}
	}

	/**
	 * 处理新闻列表结果
	 * @param event
	 */
	private void handleNewsList(NewsListEvent event) {
		if (channel == null) {
			return;
		}

		String channelId = channel.getId();
		// Events for other channels, and every event when this channel has no id, are ignored.
		if (event == null || StringUtils.isEmpty(channelId) ||
				!channelId.equals(event.getChannelId())) {
			SdkLog.debug(TAG, "handleEventNewsList()| other channel data");
			return;
		}

		SdkLog.debug(TAG, "handleEventNewsList()| event= " + event);

		// 判断是否是缓存还是后台刷取的信息
		if (event.isInit()) {
			// The items were already loaded in refreshData, so the init event has nothing left to
			// add.
			if (hasCachedList) {
				SdkLog.debug(TAG, "handleResultCardList()| init cache added, do nothing");
				return;
			}
			SdkLog.debug(TAG, "handleResultCardList()| cache return while send request");

			// 获取内容列表
			List<CardsInfo> items = model.getItems();
			// 是否可以自动刷新
			boolean autoRefresh = false;
			if (view != null) {
				autoRefresh = view.isVisibleToUser();
			}
			// 添加,缓存数据
			if (!CollectionUtils.isEmpty(items)) {
				cache.loadTopArticles(items, true);
				cache.setPullUpEnabled(!CollectionUtils.isEmpty(items));
			}
			// With the last pull 1000 ms before now and getScrollPosition() returning 5000, the
			// duration 1000 falls within [0, 5000), so no pull happens; a negative duration or one
			// of at least 5000 triggers a pull-down.
			if (autoRefresh) {
				boolean refresh = true;
				long lastTime = ReadDurationCache.getInstance()
						.getDuration(channelId);
				long duration = System.currentTimeMillis() - lastTime;
				if (duration >= 0 && duration < view.getScrollPosition()) {
					refresh = false;
				}
				if (refresh) {
					pullNews(PullType.pull_down);
				}
			}
			return;
		}

		PullType direction = event.getDirection();
		// A failure shows a top tip on pull-down and a toast otherwise; an empty success does the
		// same with "no new content" messages.
		if (!event.isSuccess()) {
			// 获取失败
			showMessage(direction, "获取数据失败，请稍后重试");
		} else {
			// 获取资讯列表
			List<CardsInfo> newsList = event.getNewsList();
			if (CollectionUtils.isEmpty(newsList)) {
				if (direction == PullType.pull_down) {
					cache.showListTopTip("已为您更新到最新内容");
				} else {
					showToast("暂无更新，休息一会儿再来");
				}
			} else {
				// Card ids are applied with this channel's news key before the items reach the
				// cache.
				CardIdUtils.applyToItemsList(newsList, CardIdUtils.newsKey(channelId));

				if (direction == PullType.pull_down) {
					// For example, 8 new items produce the tip "成功为您推荐 8 条新内容".
					cache.showListTopTip("成功为您推荐 " + newsList.size() + " 条新内容");
				}

				cache.setPullUpEnabled(true);

				cache.appendContent(newsList, PullType.pull_down == direction);

				// Statistics are recorded only for network results, never for results served from
				// cache.
				if (!event.isCache()) {
					RecommendStatisticsHelper.getInstance().onArticleRequestResult(
							newsList);

					if (getChannel() != null) {
						int count = newsList == null ? 0 : newsList.size();
						DataStatisticsHelper.recordOpEventWithBuilder(
								"FT21022",
								EventExtraBuilder
										.create()
										.setExtra("d_channel_id",
												getChannel().getId())
										.setExtra("d_channel_name",
												getChannel().getName())
										.setExtra("d_count",
												"" + count));
					}
				}
			}
			// The time is recorded after any pull-down that leaves the list non-empty, even an
			// empty result, and the auto-refresh check above reads it.
			if (direction == PullType.pull_down && cache.getContentStore().size() > 0) {
				ReadDurationCache.getInstance().setDuration(channelId, System.currentTimeMillis());
			}
		}

		// Every non-init event for this channel reaches this point, success or failure, so the
		// refreshing flag is cleared and the loading indicator is hidden.
		refreshing = false;
		endRefresh(direction);
	}

	private void showMessage(PullType direction, String msg) {
		if (direction == PullType.pull_down) {
			// 关闭下拉刷新
			if (cache != null) {
				cache.showListTopTip(msg);
			}
		} else { // 无数据
			showToast(msg);
		}
	}

	/**
	 * 首页处理页面banner
	 * @param event
	 */
	private void handleBanners(ChannelEvent event) {
		if (channel == null) {
			return;
		}
		String channelId = channel.getId();
		if (event == null || StringUtils.isEmpty(channelId)
				|| !channelId.equals(event.getChannelId())) {
			SdkLog.debug(TAG, "handleResultBanner()| other channel banner data");
			return;
		}

		SdkLog.debug(TAG, "handleResultBanner()| event= " + event);
		// 加载banner
		if (cache != null) {
			// The cache gets no new items, only the pull-down flag, and the banner flag is cleared
			// afterwards even if the cache is gone.
			cache.appendContent(null, true);
		}
		bannerRequesting = false;
	}

	/**
	 * 处理天气回传信息
	 */
	private void handleWeather() {
		SdkLog.debug(TAG, "handleResultWeather()");

		if (channel == null) {
			return;
		}
		// Weather is applied only for the local channel.
		if (!ModuleFactory.getModule(
				LocalChannelRoute.class).isLocalChannel(channel)) {
			SdkLog.debug(TAG, "handleResultWeather()| is not local channel, do nothing");
			return;
		}

		if (cache != null) {
			cache.appendContent(null, true);
		}
	}

	public void showToast(String toast) {
		boolean canShowToast = !SplashStateManager.getInstance().isShowing();
		// A null view means no toast, and so does the splash screen still showing.
		canShowToast &= (view != null) ? view.isVisibleToUser() : false;
		SdkLog.debug(TAG, "showToast()| toast = " + toast + " canShowToast= "
				+ canShowToast);

		// 判断当前页是否activity是否正在运行为前台
		if (!canShowToast) {
			return;
		}
		super.showText(toast);
	}

	/**
	 * Create list-view data cache, if more than one type of content needs displaying, this method
	 * could be overrided.
	 */
	protected NewsListViewPresenter createCache() {
		// The default single-type cache; it is called once, from the constructor.
		return new NewsListViewPresenter();
	}
}
