/*
 * Binds each route interface to the class that implements it by calling
 * ModuleFactory.registerModule once per pair, 21 pairs in all, with each interface appearing once.
 * Only Class objects are passed, so building the implementations is left to ModuleFactory. Callers
 * that later fetch a module through ModuleFactory.getModule depend on these calls having run
 * first. AbTestHelper, for example, fetches IABTestModule and dereferences the result. The class
 * and its method are package-private, so registerModules can only be called from inside the
 * com.iflytek.readassistant package.
 */
package com.iflytek.readassistant;

import com.iflytek.readassistant.biz.abtest.ABTestModuleImpl;
import com.iflytek.readassistant.biz.actionprotocol.ActionProtocolModuleImpl;
import com.iflytek.readassistant.biz.banner.BannerModuleImpl;
import com.iflytek.readassistant.biz.bgmusic.BgMusicModuleImpl;
import com.iflytek.readassistant.biz.broadcast.BroadcastModuleImpl;
import com.iflytek.readassistant.biz.channel.ChannelModuleImpl;
import com.iflytek.readassistant.biz.commonalert.CommonAlertModuleImpl;
import com.iflytek.readassistant.biz.contentgenerate.ContentGenerateModuleImpl;
import com.iflytek.readassistant.biz.explore.ExploreModuleImpl;
import com.iflytek.readassistant.biz.fastnews.FastNewsModuleImpl;
import com.iflytek.readassistant.biz.hotexpress.HotExpressModuleImpl;
import com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.SubscribeModuleImpl;
import com.iflytek.readassistant.biz.news.NewsModuleImpl;
import com.iflytek.readassistant.biz.offline.OfflineResModuleImpl;
import com.iflytek.readassistant.biz.push.PushModuleImpl;
import com.iflytek.readassistant.biz.search.SearchModuleImpl;
import com.iflytek.readassistant.biz.session.SessionModuleImpl;
import com.iflytek.readassistant.biz.share.ShareModuleImpl;
import com.iflytek.readassistant.biz.userprofile.UserProfileModuleImpl;
import com.iflytek.readassistant.biz.voicemake.VoiceMakeModuleImpl;
import com.iflytek.readassistant.biz.weather.WeatherModuleImpl;
import com.iflytek.readassistant.route.ModuleFactory;
import com.iflytek.readassistant.route.abtest.IABTestModule;
import com.iflytek.readassistant.route.actionprotocol.IActionProtocolModule;
import com.iflytek.readassistant.route.banner.IBannerModule;
import com.iflytek.readassistant.route.bgmusic.IBgMusicModule;
import com.iflytek.readassistant.route.broadcast.IBroadcastModule;
import com.iflytek.readassistant.route.channel.IChannelModule;
import com.iflytek.readassistant.route.commonalert.ICommonAlertModule;
import com.iflytek.readassistant.route.contentgenerate.IContentGenerateModule;
import com.iflytek.readassistant.route.explore.IExploreModule;
import com.iflytek.readassistant.route.fastnews.IFastNewsModule;
import com.iflytek.readassistant.route.hotexpress.IHotExpressModule;
import com.iflytek.readassistant.route.news.INewsModule;
import com.iflytek.readassistant.route.offline.IOfflineResModule;
import com.iflytek.readassistant.route.push.IPushModule;
import com.iflytek.readassistant.route.search.ISearchModule;
import com.iflytek.readassistant.route.session.ISessionModule;
import com.iflytek.readassistant.route.share.IShareModule;
import com.iflytek.readassistant.route.subscribe.ISubscribeModule;
import com.iflytek.readassistant.route.userprofile.IUserProfileModule;
import com.iflytek.readassistant.route.voicemake.IVoiceMakeModule;
import com.iflytek.readassistant.route.weather.IWeatherModule;

/**
 * 模块注册类，需要在此注册各模块；
 * 模块可以是已存在的普通业务类，也可以是新的独立的业务模块
 * 
 */
class ModuleRegister {
	
	/**
	 * 注册模块方法
	 */
	static void registerModules(){
		// Adding a module means importing its route interface and its implementation, then adding
		// one call here. The first argument is the interface that callers pass to getModule; the
		// second is the class that serves it. The implementation must implement that interface for
		// lookups to be usable.
		ModuleFactory.registerModule(IBannerModule.class, BannerModuleImpl.class);
        ModuleFactory.registerModule(ISearchModule.class, SearchModuleImpl.class);
        ModuleFactory.registerModule(IUserProfileModule.class, UserProfileModuleImpl.class);
        ModuleFactory.registerModule(IBgMusicModule.class, BgMusicModuleImpl.class);
        ModuleFactory.registerModule(IHotExpressModule.class, HotExpressModuleImpl.class);
        ModuleFactory.registerModule(ICommonAlertModule.class, CommonAlertModuleImpl.class);
        ModuleFactory.registerModule(IShareModule.class, ShareModuleImpl.class);
        ModuleFactory.registerModule(IExploreModule.class, ExploreModuleImpl.class);
        ModuleFactory.registerModule(IBroadcastModule.class, BroadcastModuleImpl.class);
		ModuleFactory.registerModule(IActionProtocolModule.class, ActionProtocolModuleImpl.class);
		ModuleFactory.registerModule(IPushModule.class, PushModuleImpl.class);
		ModuleFactory.registerModule(INewsModule.class, NewsModuleImpl.class);
		ModuleFactory.registerModule(IOfflineResModule.class, OfflineResModuleImpl.class);
		ModuleFactory.registerModule(IChannelModule.class, ChannelModuleImpl.class);
		ModuleFactory.registerModule(IContentGenerateModule.class, ContentGenerateModuleImpl.class);
		ModuleFactory.registerModule(ISessionModule.class, SessionModuleImpl.class);
		ModuleFactory.registerModule(IWeatherModule.class, WeatherModuleImpl.class);
		ModuleFactory.registerModule(IFastNewsModule.class,FastNewsModuleImpl.class);
		ModuleFactory.registerModule(IVoiceMakeModule.class, VoiceMakeModuleImpl.class);
		// The implementation bound to ISubscribeModule sits under
		// biz.listenfavorite.ui.documentlist, not a biz.subscribe package, so look there when
		// tracing subscribe calls.
		ModuleFactory.registerModule(ISubscribeModule.class, SubscribeModuleImpl.class);
		// This binding must exist before any request is built. AbTestHelper fetches IABTestModule
		// and calls getAbTestInfo on the result whenever it fills a request's testcase field.
		ModuleFactory.registerModule(IABTestModule.class, ABTestModuleImpl.class);
	}
}
