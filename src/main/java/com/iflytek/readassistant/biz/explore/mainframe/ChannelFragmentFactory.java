/*
 * Creates the fragment for a channel by asking three route modules in a fixed order: fast news,
 * then subscribe, then the general fragment route. The first module to return a non-null fragment
 * wins, so a channel claimed by both earlier modules becomes a fast-news fragment. The last
 * module's result is returned unchecked, even when it is null. A null channel returns null before
 * any module is asked.
 */
package com.iflytek.readassistant.biz.explore.mainframe;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.iflytek.readassistant.route.ModuleFactory;
import com.iflytek.readassistant.route.common.entities.Channel;
import com.iflytek.readassistant.route.fastnews.FastNewsRoute;
import com.iflytek.readassistant.route.fragment.FragmentRoute;
import com.iflytek.readassistant.route.subscribe.SubscribeRoute;

/**
 * 各频道业务fragment创建工厂
 */
public class ChannelFragmentFactory {
	// 频道fragment
	public static Fragment createFragment(Context context, Channel channel) {
		if (channel == null) {
			return null;
		}

		// 快讯
		FastNewsRoute fastModule = ModuleFactory.getModule(FastNewsRoute.class);
		Fragment fastNewsFrg = fastModule.createFastNewsFragment(channel);
		if (fastNewsFrg != null) {
			return fastNewsFrg;
		}

		// 订阅
		SubscribeRoute subscribeModule = ModuleFactory.getModule(SubscribeRoute.class);
		Fragment subscribeFrg = subscribeModule.createSubscribeFragment(channel);
		if (subscribeFrg != null) {
			return subscribeFrg;
		}

		// 资讯
		FragmentRoute newsModule = ModuleFactory.getModule(FragmentRoute.class);
		return newsModule.createFragment(context, channel);
	}
}
