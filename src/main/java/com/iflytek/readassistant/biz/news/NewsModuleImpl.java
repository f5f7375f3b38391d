/*
 * Fragment route for news channels. init() starts every channel whose id LocalChannelRoute lists
 * for pre-init. init(Channel, callback) starts one channel unless it is already initializing.
 * createFragment builds a NewsFragment and wires it to a presenter and to the channel model for
 * that id. Models come from NewsChannelManager, so callers that pass the same non-empty id share
 * one NewsChannel instance.
 */
package com.iflytek.readassistant.biz.news;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.iflytek.readassistant.biz.news.channel.NewsChannel;
import com.iflytek.readassistant.biz.news.channel.NewsChannelManager;
import com.iflytek.readassistant.biz.news.presenter.NewsView;
import com.iflytek.readassistant.biz.news.presenter.NewsFragmentPresenter;
import com.iflytek.readassistant.biz.news.presenter.RecommendFragmentPresenter;
import com.iflytek.readassistant.biz.news.ui.NewsFragment;
import com.iflytek.readassistant.route.ModuleFactory;
import com.iflytek.readassistant.route.localchannel.LocalChannelRoute;
import com.iflytek.readassistant.route.common.entities.BookDetailInfo;
import com.iflytek.readassistant.route.common.entities.Channel;
import com.iflytek.readassistant.route.fragment.FragmentRoute;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.log.SdkLog;

import java.util.List;

public class NewsModuleImpl implements FragmentRoute {
	
	private static final String TAG = "NewsModuleImpl";
	
	@Override
	public void init() {
		LocalChannelRoute localInfoRoute = ModuleFactory.getModule(LocalChannelRoute.class);
		List<String> preReloadChannels = localInfoRoute.getPreInitChannels();
		// A null or empty pre-init list leaves nothing to start, and only a debug line is logged.
		if (CollectionUtils.isEmpty(preReloadChannels)) {
			SdkLog.d(TAG,"init()| preload id list is empty");
			return;
		}
		for (String channelId : preReloadChannels) {
			NewsChannelManager.getChannel(channelId).initChannel(null);
		}
	}
	
	@Override
	public void init(Channel channel, ResultCallback<BookDetailInfo> callback) {
		if (channel == null) {
			return;
		}

		NewsChannel newsChannel = NewsChannelManager.getChannel(channel.getId());
		// A call made while the channel is still initializing returns without starting another
		// load, so this caller's callback is never invoked.
		if (newsChannel.isIniting()) {
			SdkLog.d(TAG,"init()| initing return");
			return;
		}
		
		newsChannel.initChannel(callback);
	}
	
	@Override
	public Fragment createFragment(Context context, Channel channelInfo) {
		SdkLog.d(TAG,"createFragment()| channel= " + channelInfo);
		if (channelInfo == null) {
			return null;
		}
		
		String channelId = channelInfo.getId();
		NewsFragment fragment = new NewsFragment();
		fragment.setLazyEnabled(false);
		NewsView newsFragmentPresenter;

		// recommend channels use their own presenter
		if(!channelInfo.isRec()&& !"1000001".equals(channelId)) {
			newsFragmentPresenter = new NewsFragmentPresenter(context, channelInfo);
		} else {
			newsFragmentPresenter = new RecommendFragmentPresenter(context, channelInfo);
		}

		// The model is the shared per-id channel, so a fragment recreated for the same id works on
		// the same channel object and its state.
		NewsChannel newsChannel = NewsChannelManager.getChannel(channelId);
		// The fragment and the presenter are linked both ways: the fragment gets the presenter,
		// and the presenter gets the channel as its model and the fragment as its view.
		fragment.setPresenter2(newsFragmentPresenter);
		newsFragmentPresenter.setModel(newsChannel);
		newsFragmentPresenter.setView(fragment);
		return fragment;
	}
}
