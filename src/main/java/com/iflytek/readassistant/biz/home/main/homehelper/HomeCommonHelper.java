/*
 * Runs the home screen's core startup work and keeps a few shared services in step with its
 * lifecycle. onCreate starts a fixed sequence of data, channel, config and module refreshes,
 * including a main-account query whose result AccountQueryCallback applies to the user session.
 * onResume queues a ResumeIdleHandler that logs once the queue goes idle, onPause flushes the two
 * monitor singletons, and onRelease clears the read-duration cache and releases the channel
 * manager.
 */
package com.iflytek.readassistant.biz.home.main.homehelper;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.iflytek.drip.passport.sdk.AccountPlatform;
import com.iflytek.drip.passport.sdk.model.UserInfo;
import com.iflytek.readassistant.biz.campaign.activity.CurrentActivityManager;
import com.iflytek.readassistant.biz.channel.manager.impl.ChannelManagerFactory;
import com.iflytek.readassistant.biz.explore.home.cache.ReadDurationCache;
import com.iflytek.readassistant.biz.home.main.ContextHolder;
import com.iflytek.readassistant.biz.listenfavorite.model.AddDocumentCountManager;
import com.iflytek.readassistant.biz.listenfavorite.model.sync.SyncHelper;
import com.iflytek.readassistant.biz.monitor.RequestMonitorHelper;
import com.iflytek.readassistant.biz.monitor.SynthesizeMonitorManager;
import com.iflytek.readassistant.biz.polyphony.service.PolyphonyManager;
import com.iflytek.readassistant.biz.session.user.UserSessionProvider;
import com.iflytek.readassistant.biz.session.request.UserIndexDataManager;
import com.iflytek.readassistant.biz.statistics.RecommendStatisticsHelper;
import com.iflytek.readassistant.biz.subscribe.guidesite.GuideSiteInfoManager;
import com.iflytek.readassistant.route.ModuleFactory;
import com.iflytek.readassistant.route.alias.AliasRoute;
import com.iflytek.readassistant.route.broadcast.BroadcastRoute;
import com.iflytek.readassistant.route.config.ConfigRoute;
import com.iflytek.readassistant.route.home.HomeRoute;
import com.iflytek.readassistant.route.hotexpress.HotExpressRoute;
import com.iflytek.ys.common.lbs.location.LocationData;
import com.iflytek.ys.common.util.FlySettings;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.log.SdkLog;

/**
 * 首页涉及核心业务模块的构建
 */
class HomeCommonHelper extends HomeHelper {
    private static final String LOG_TAG = "HomeCommonHelper";

    // 定位权限申请标志
    private static final String LOCATION_PERMISSION_FLAG = "HAVE_APPLIED_LOCATION_PERMISSION";

    /**
     * 定位结果回调
     */
    private ResultCallback2<LocationData> locationCallback = new LocationCallback(this);

    /**
     * Both are obtained when the helper is constructed, so getInstance is called before onCreate.
     * onPause checks them for null.
     */
    private RequestMonitorHelper playerManager = RequestMonitorHelper.getInstance();
    private SynthesizeMonitorManager sessionManager = SynthesizeMonitorManager.getInstance();

    /**
     * Construction fetches both monitor singletons through the field initialisers; all startup
     * work waits for onCreate.
     */
    HomeCommonHelper(ContextHolder contextHolder) {
        super(contextHolder);
    }


    @Override
    protected void onInit() {

    }

    @Override
    protected void onPrepare() {

    }

    @Override
    protected void onRelease() {
        ReadDurationCache.getInstance().clear();
        ChannelManagerFactory.getManager().release();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The steps below run in the written order on each onCreate; a call that throws stops
        // every step after it.
        SyncHelper.getInstance().handleLaunch();

        // 获取当前activity Name
        CurrentActivityManager.getInstance().requestCurrentActivity();

        // 拉取首页全部数据
        UserIndexDataManager.getInstance().requestUserIndexData();

        // 更新新增文章数本地数据
        AddDocumentCountManager.getInstance().init();

        // 更新频道到本地缓存和数据库
        ChannelManagerFactory.getManager().checkChannel();
        // The channel manager checks its channels before the second manager requests the full
        // channel list.
        ChannelManagerFactory.getSpManager().requestAllChannels();

        // 更新推荐统计数据到本地缓存
        RecommendStatisticsHelper.getInstance().refreshSsid();

        // 更新开启导读除收藏外其他网站信息
        GuideSiteInfoManager.getInstance().refresh();

        // 更新用户信息
        tryUpdateUserInfo();

        // 更新可异音种的信息
        PolyphonyManager.getInstance().refreshPolyphony();

        // 热词首页初始化
        ModuleFactory.getModule(
                HotExpressRoute.class).init();

        // 首页生命周期方法
        ModuleFactory.getModule(HomeRoute.class).handleHomeCreate();

        // 获取开关配置
        ConfigRoute configRoute = ModuleFactory
                .getModule(ConfigRoute.class);
        configRoute.init();
        // 获取文件播报引擎配置
        BroadcastRoute broadcastRoute = ModuleFactory.getModule(BroadcastRoute.class);
        broadcastRoute.updateEngineConfig();

        // 更新标签
        ModuleFactory.getModule(
                AliasRoute.class).updateTags(getActivityContext());

    }

    @Override
    public void onResume() {
        // Looper.myQueue uses the calling thread's looper, so onResume must be called on a looper
        // thread; each call adds a new one-shot idle handler.
        Looper.myQueue().addIdleHandler(new ResumeIdleHandler(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }


    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onPause() {
        SdkLog.d(LOG_TAG, "onHomePause");
        if (null != playerManager) {
            playerManager.flushMemoryCache();
        }
        if (null != sessionManager) {
            sessionManager.flushAll();
        }

    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public void onStop() {

    }

    @Override
    protected String getLogTag() {
        return LOG_TAG;
    }

    @Override
    public void selectTab(int pagePosition) {
    }

    /**
     * 触发更新用户信息
     */
    private void tryUpdateUserInfo() {
        SdkLog.d(LOG_TAG, "tryUpdateUserInfo");
        SdkLog.d(LOG_TAG, "tryUpdateUserInfo() | have user head picture cache");
        // Without stored original user info no account query is made and the session keeps what it
        // has; otherwise the query's outcome is handled by AccountQueryCallback.
        UserInfo userInfo = UserSessionProvider
                .getUserSession().getOriginalUserInfo();
        if (userInfo == null) return;
        // The callback holds this helper as owner but updates the session through
        // UserSessionProvider directly.
        AccountPlatform.queryMainAccount(userInfo, new AccountQueryCallback(this));
    }

    /**
     * 清除已申请定位权限标志
     */
    private void clearLocationPermissionFlag() {
        // Resets the stored location-permission flag to false under its fixed key in FlySettings.
        FlySettings.getSettings().setBoolean(LOCATION_PERMISSION_FLAG, false);
    }

}
