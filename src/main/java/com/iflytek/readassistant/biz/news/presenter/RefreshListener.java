/*
 * Handles category events for a news fragment: an unchecked category means a pull-down refresh, a
 * checked one means load-more. A refresh records FT03036. When offline it shows a tip and posts a
 * RetryLoadTask. Otherwise it marks the presenter as refreshing, pulls or loads news, requests
 * banners (and weather for a local channel), then calls onFirstShow. Load-more records FT21019,
 * loads with pull_up and calls onSecondShow.
 */
package com.iflytek.readassistant.biz.news.presenter;

import com.iflytek.readassistant.biz.subscribe.ui.article.source.ArticleSourceType;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.EventExtraBuilder;
import com.iflytek.readassistant.route.ModuleFactory;
import com.iflytek.readassistant.route.localchannel.LocalChannelRoute;
import com.iflytek.readassistant.route.common.entities.PullType;
import com.iflytek.ys.common.listview.CategoryListener;
import com.iflytek.ys.core.thread.TaskRunner;
import com.iflytek.ys.core.device.EnvironmentInfo;

class RefreshListener implements CategoryListener<ArticleSourceType> {
	final  NewsFragmentPresenter presenter;
	
	RefreshListener(NewsFragmentPresenter newsFragmentPresenter) {
		this.presenter = newsFragmentPresenter;
	}

	@Override
	public void onCategoryUnchecked(ArticleSourceType category, boolean immediately) {
		// Without a channel there is no id to report or load, so nothing happens.
		if (presenter.channel == null) {
			return;
		}
		
		// 统计：频道刷新
		String channelId = presenter.channel.getId();
		DataStatisticsHelper.recordHtEventWithParams("FT03036",
				EventExtraBuilder.create().setExtra("d_channel_id", channelId)
				.getExtraMap());
		
		if(!EnvironmentInfo.isNetworkAvailable()){
			presenter.cache.showListTopTip("网络未连接");
			// Posting queues the loading-indicator reset on the main thread instead of running it
			// inside this callback.
			TaskRunner.getMainHandler().post(
					new RetryLoadTask(RefreshListener.this));
			return;
		}
		
		presenter.refreshing = true;
		// immediately picks pullNews over loadNews; both ask for pull_down data.
		if (immediately) {
			presenter.pullNews(PullType.pull_down);
		} else {
			presenter.loadNews(PullType.pull_down);
		}
		

		// 获取banner
		presenter.requestBanners();
		
		LocalChannelRoute localChannelRoute = ModuleFactory
				.getModule(LocalChannelRoute.class);
		if (localChannelRoute.isLocalChannel(presenter.channel)) {
			presenter.requestWeather();
		}

		presenter.onFirstShow();
	}

	/**
	 * 加载更多新闻
	 */
	@Override
	public void onCategoryChecked(ArticleSourceType category, boolean immediately) {
		if (presenter.channel == null) {
			return;
		}
		
		// 统计：频道加载更多
		String channelId = presenter.channel.getId();
		String channelName = presenter.channel.getName();
		DataStatisticsHelper.recordHtEventWithParams("FT21019",
				EventExtraBuilder.create().setExtra("d_channel_id", channelId)
				.setExtra("d_channel_name", channelName).getExtraMap());
		
		// Load-more does not check the network first, unlike a refresh.
		presenter.loadNews(PullType.pull_up);

		presenter.onSecondShow();
	}

	@Override
	public void onCategoryPositionChanged(ArticleSourceType type, int position) {

	}

}
