/*
 * Fills the ModuleFactory lookup table by pairing each route or service interface with the class
 * that implements it. The calls pass Class objects, so no module is constructed here, and the
 * class keeps no state of its own. Each interface and each implementation appears exactly once
 * across the 21 calls, so the list holds no competing entries for one interface.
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
import com.iflytek.readassistant.route.abtest.IABTestModule;
import com.iflytek.readassistant.route.ModuleFactory;
import com.iflytek.readassistant.route.actionprotocol.ActionProtocolRoute;
import com.iflytek.readassistant.route.banner.BannerService;
import com.iflytek.readassistant.route.bgmusic.BgMusicRoute;
import com.iflytek.readassistant.route.broadcast.BroadcastRoute;
import com.iflytek.readassistant.route.localchannel.LocalChannelRoute;
import com.iflytek.readassistant.route.home.HomeRoute;
import com.iflytek.readassistant.route.config.ConfigRoute;
import com.iflytek.readassistant.route.startup.StartupRoute;
import com.iflytek.readassistant.route.fastnews.FastNewsRoute;
import com.iflytek.readassistant.route.hotexpress.HotExpressRoute;
import com.iflytek.readassistant.route.fragment.FragmentRoute;
import com.iflytek.readassistant.route.offlinevoice.OfflineVoiceRoute;
import com.iflytek.readassistant.route.alias.AliasRoute;
import com.iflytek.readassistant.route.search.SearchRoute;
import com.iflytek.readassistant.route.account.AccountRoute;
import com.iflytek.readassistant.route.share.ShareRoute;
import com.iflytek.readassistant.route.subscribe.SubscribeRoute;
import com.iflytek.readassistant.route.user.UserRoute;
import com.iflytek.readassistant.route.voicemake.VoiceMakeRoute;
import com.iflytek.readassistant.route.weather.WeatherService;

class ModuleRegistry {
  /**
   * To add a module, import its interface and implementation and add one register call; an
   * interface left out here gets no implementation bound by this method.
   */
  static void registerModules() {
    ModuleFactory.register(BannerService.class, BannerModuleImpl.class);
    ModuleFactory.register(SearchRoute.class, SearchModuleImpl.class);
    ModuleFactory.register(UserRoute.class, UserProfileModuleImpl.class);
    ModuleFactory.register(BgMusicRoute.class, BgMusicModuleImpl.class);
    ModuleFactory.register(HotExpressRoute.class, HotExpressModuleImpl.class);
    // Implementation names need not echo the interface. HomeRoute is served by
    // CommonAlertModuleImpl, and likewise StartupRoute by ExploreModuleImpl, AliasRoute by
    // PushModuleImpl, FragmentRoute by NewsModuleImpl, ConfigRoute by ContentGenerateModuleImpl
    // and LocalChannelRoute by ChannelModuleImpl. Find the backing class of a route from this
    // table, not from its name.
    ModuleFactory.register(HomeRoute.class, CommonAlertModuleImpl.class);
    ModuleFactory.register(ShareRoute.class, ShareModuleImpl.class);
    ModuleFactory.register(StartupRoute.class, ExploreModuleImpl.class);
    ModuleFactory.register(BroadcastRoute.class, BroadcastModuleImpl.class);
    ModuleFactory.register(ActionProtocolRoute.class, ActionProtocolModuleImpl.class);
    ModuleFactory.register(AliasRoute.class, PushModuleImpl.class);
    ModuleFactory.register(FragmentRoute.class, NewsModuleImpl.class);
    ModuleFactory.register(OfflineVoiceRoute.class, OfflineResModuleImpl.class);
    ModuleFactory.register(LocalChannelRoute.class, ChannelModuleImpl.class);
    ModuleFactory.register(ConfigRoute.class, ContentGenerateModuleImpl.class);

    // UserRoute and AccountRoute are bound separately, the first to UserProfileModuleImpl and this
    // one to SessionModuleImpl, so user-profile and session calls reach different classes.
    ModuleFactory.register(AccountRoute.class, SessionModuleImpl.class);
    ModuleFactory.register(WeatherService.class, WeatherModuleImpl.class);
    ModuleFactory.register(FastNewsRoute.class, FastNewsModuleImpl.class);
    ModuleFactory.register(VoiceMakeRoute.class, VoiceMakeModuleImpl.class);
    ModuleFactory.register(SubscribeRoute.class, SubscribeModuleImpl.class);

    ModuleFactory.register(IABTestModule.class, ABTestModuleImpl.class);
  }

}
