/*
 * Runs the app's startup in two stages from a lazily created singleton. initApp runs only in the
 * main process and only while not yet initialized. It records whether every permission in
 * ALL_PERMISSIONS is granted. It then runs the high-priority stage at once on the calling thread
 * and queues a message that runs the low-priority stage after DELAY_MS. The nested handler holds
 * the loader weakly and reads its context and hasPermission flag, which gates the statistics and
 * device-identifier steps. Helper classes in this package get the handler or loader as callbacks.
 */
package com.iflytek.readassistant;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.Message;

import com.iflytek.account.thirdlogin.sns.model.SnsPlatformConfig;
import com.iflytek.drip.passport.sdk.AccountPlatform;
import com.iflytek.drip.passport.sdk.model.AccountPlatformConfig.AccountPlatformConfigBuilder;
import com.iflytek.readassistant.biz.broadcast.model.LogRecorder;
import com.iflytek.readassistant.biz.broadcast.model.document.history.ReadHistoryManager;
import com.iflytek.readassistant.biz.broadcast.model.document.readable.cache.PlayListCacheManager;
import com.iflytek.readassistant.biz.broadcast.model.document.stat.BroadcastDurationHelper;
import com.iflytek.readassistant.biz.broadcast.model.document.stat.BroadcastInterruptCollectHelper;
import com.iflytek.readassistant.biz.broadcast.model.document.stat.BroadcastStatHelper;
import com.iflytek.readassistant.biz.broadcast.model.offline.OfflineSpeakerManager;
import com.iflytek.readassistant.biz.broadcast.model.prepare.PlaylistPrepareController;
import com.iflytek.readassistant.biz.broadcast.model.voice.UserVoiceManager;
import com.iflytek.readassistant.biz.broadcast.offline.OfflineUpdateUtils;
import com.iflytek.readassistant.biz.common.miit.MiitHelper;
import com.iflytek.readassistant.biz.common.helper.UserActivityRequestHelper;
import com.iflytek.readassistant.biz.detailpage.ui.copy.CopyReadSettingUploader;
import com.iflytek.readassistant.biz.home.ShortCutUtils;
import com.iflytek.readassistant.biz.listenfavorite.model.RedDotManager;
import com.iflytek.readassistant.biz.listenfavorite.model.document.DocumentListController;
import com.iflytek.readassistant.biz.listenfavorite.model.sync.SyncHelper;
import com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.DocumentFilterManager;
import com.iflytek.readassistant.biz.novel.chapter.NovelListController;
import com.iflytek.readassistant.biz.offline.download2.OfflineUpdateHelper;
import com.iflytek.readassistant.biz.push.ui.DefaultNoticeShowHelper;
import com.iflytek.readassistant.biz.session.user.UserSessionProvider;
import com.iflytek.readassistant.biz.subscribe.ui.subscribe.SubscribeManager;
import com.iflytek.readassistant.biz.vip.manager.VipInfoManager;
import com.iflytek.readassistant.dependency.base.constants.BaseConstants;
import com.iflytek.readassistant.dependency.crash.CrashHelperFactory;
import com.iflytek.readassistant.dependency.download.DownloadDispatcher;
import com.iflytek.readassistant.dependency.font.FontModeHelper;
import com.iflytek.readassistant.dependency.lifecycle.monitor.ActivityMonitor;
import com.iflytek.readassistant.dependency.event.EventMonitor;
import com.iflytek.readassistant.dependency.mutiprocess.KeepAliveUtils;
import com.iflytek.readassistant.dependency.permission.PermissionHandlers;
import com.iflytek.readassistant.dependency.permission.group.PermissionGroups;
import com.iflytek.readassistant.dependency.permission.recorder.PermissionRecorder;
import com.iflytek.readassistant.dependency.permission.request.PermissionUtils;
import com.iflytek.readassistant.dependency.skin.NightModeManager;
import com.iflytek.readassistant.dependency.skin.attr.SkinAttrRegistry;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.umeng2.UMengStatsHelper;
import com.iflytek.readassistant.dependency.statisitics.umeng.UmengEventHelper;
import com.iflytek.readassistant.dependency.statisitics.umeng.UmengInitHelper;
import com.iflytek.readassistant.dependency.token.TokenManager;
import com.iflytek.readassistant.dependency.uid.UidManager;
import com.iflytek.readassistant.route.ModuleFactory;
import com.iflytek.readassistant.route.abtest.IABTestModule;
import com.iflytek.readassistant.route.account.AccountRoute;
import com.iflytek.readassistant.route.alias.AliasRoute;
import com.iflytek.readassistant.route.broadcast.BroadcastRoute;
import com.iflytek.readassistant.route.common.entities.UserInfo;
import com.iflytek.readassistant.route.offlinevoice.OfflineVoiceRoute;
import com.iflytek.readassistant.route.startup.StartupRoute;
import com.iflytek.readassistant.route.user.UserRoute;
import com.iflytek.readassistant.route.voicemake.VoiceMakeRoute;
import com.iflytek.ys.common.bluetooth.BluetoothUtil;
import com.iflytek.ys.common.font.FontFactory;
import com.iflytek.ys.common.multidex.MultiDexHelper;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;
import com.iflytek.ys.common.tts.SynthesizeConfig;
import com.iflytek.ys.common.tts.SynthesizerFactory;
import com.iflytek.ys.common.tts.TtsSynthesizerProvider;
import com.iflytek.ys.common.speech.base.EngineType;
import com.iflytek.ys.common.speech.listener.SynthesizerControl;
import com.iflytek.ys.common.util.DeviceUuid;
import com.iflytek.ys.common.util.FlySettings;
import com.iflytek.ys.common.util.TimedLog;
import com.iflytek.ys.core.task.TaskDispatcher;
import com.iflytek.ys.core.thread.ForwardingHandler;
import com.iflytek.ys.core.thread.ThreadType;
import com.iflytek.ys.core.device.EnvironmentInfo;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.bitmap.ProcessUtils;
import com.iflytek.ys.core.util.common.StringUtils;

import java.lang.ref.WeakReference;

/**
 * @ClassName:AppLoader
 * @Description: App加载控制类
 */

public final class AppLoader {
    private static final String LOG_TAG = "AppLoader";

    /**
     * Created on the first getInstance call; every later call returns the same object.
     */
    private static AppLoader sInstance;

    /**
     * Set true at the end of initApp; any later initApp call returns early once it is set.
     */
    private boolean initialized = false;
    /**
     * Written by initApp before the high-priority stage starts, because executeHighImpl reads it
     * through getInstance. It decides whether Umeng, the OAID lookup and the Umeng statistics
     * helpers are set up.
     */
    private boolean hasPermission = false;

    /**
     * Passed as the delay to sendEmptyMessageDelayed, so the low-priority stage runs this long
     * after initApp rather than inside it.
     */
    private static final long DELAY_MS = 2000;

    /**
     * Package-visible so AppLoadHandler and UmengInitCallback can read it; the handler's entry
     * points return without work when it is null.
     */
    Context context;
    private AppLoadHandler loadHandler;

    /**
     * The context comes from ReadAssistantApp.getAppContext at first getInstance. If it is null
     * then, both handler stages do nothing. The handler built here holds this loader weakly.
     */
    private AppLoader() {
        context = ReadAssistantApp.getAppContext();
        loadHandler = new AppLoadHandler(this);
    }

    /**
     * 获取单例
     */
    public static AppLoader getInstance() {
        // Double-checked lazy creation. The outer test skips the lock once the instance exists.
        // The inner test stops two threads that both saw null from each creating a loader.
        if (sInstance == null) {
            synchronized (AppLoader.class) {
                if (sInstance == null) {
                    sInstance = new AppLoader();
                }
            }
        }
        return sInstance;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void initApp() {
        // Other processes of the app stop here, so the startup stages run only in the main
        // process.
        if (!ProcessUtils.isMainProcess(context)) {
            SdkLog.info(LOG_TAG, "initApp but not in main process return");
            return;
        }

        if (initialized) {
            SdkLog.info(LOG_TAG, "initApp but app has initialized return");
            return;
        }

        // Because initialized blocks a second run, a permission granted later in the same process
        // leaves hasPermission as computed here.
        if (PermissionHandlers.getCustomRequest().hasPermissions(context, PermissionGroups.ALL_PERMISSIONS)) {
            hasPermission = true;
        } else {
            hasPermission = false;
        }

        long t = System.currentTimeMillis();
        SdkLog.info(LOG_TAG, "start  initApp");
        // startHighPriority runs synchronously, so its time is part of the logged duration. The
        // low-priority stage is only queued here and is not counted.
        if (loadHandler != null) {
            loadHandler.startHighPriority();
            // 后续初始化任务延迟执行。
            loadHandler.scheduleLowPriority();
        }
        initialized = true;
        t = System.currentTimeMillis() - t;
        SdkLog.info(LOG_TAG, "initApp end waste time =" + t);
    }

    /**
     * Clears the activity monitor and stops all event monitors. If stopSpeech is true, it also
     * releases the shared synthesizer; with false, speech keeps running.
     */
    public void stopServices(boolean stopSpeech) {
        ActivityMonitor.getInstance().clear();
        EventMonitor.getInstance(context).stopAll();
        // The null check lets this run before initSpeechSdk has created a synthesizer.
        if (stopSpeech && TtsSynthesizerProvider.getSynthesizer() != null) {
            TtsSynthesizerProvider.getSynthesizer().release();
        }
    }

    /**
     * Same as stopServices(true), so speech is released too; StatisticsInitCallback also calls it.
     */
    public void onTerminate() {
        stopServices(true);
    }

    /**
     * Builds one config for two synthesizers: the shared one from TtsSynthesizerProvider, whose
     * results go to LogRecorder, and a separate MSC engine that is initialized only when the
     * factory returns one.
     */
    private static void initSpeechSdk(Context context) {
        SynthesizeConfig config = new SynthesizeConfig();
        config.setDownloadFrom("YOUR_DOWNLOAD_ID");
        config.setTimeout(10000);
        // 开发者需要在这填入自己申请的msc AppId
        config.setMscAppId("YOUR_MSC_APP_ID");
        config.setDripMscAppId("YOUR_DRIP_AID");
        // 开发者需要在这填入自己申请的msc服务地址
        config.setMscServerUrl("http://msc-api.example:1028/msp.do");
        config.setDripMscServerUrl("synth.example:80");
        // 开发者需要在这填入自己申请的引擎下载地址
        config.setMscEngineDir("http://msc-api.example:1028/msp.do");

        config.setPttsEngineDir("http://voice-engine.example:1028/msp.do");

        // The uid is read at call time. In executeHighImpl this runs before the uid request
        // further down, so on a launch with no stored uid the config can get an empty one.
        config.setUid(UidManager.getInstance().getUid());

        TtsSynthesizerProvider.createSynthesizer(context, config).setResultListener(new LogRecorder());

        SynthesizerControl synthesizerControl = SynthesizerFactory.createSynthesizer(context, EngineType.MSC, config);
        if (synthesizerControl != null) {
            synthesizerControl.init();
        }
    }

    /**
     * 初始化友盟
     */
    public void initUmeng() {
        TimedLog.debug(LOG_TAG, "initUmeng isMainProcess=" + ProcessUtils.isMainProcess(context));
        // The callback gets this loader so UmengInitCallback can use its context once Umeng is
        // ready.
        UmengInitHelper.initUmeng(context, new UmengInitCallback(AppLoader.this));
    }

    /**
     * 开启后台保活服务
     */
    private static void startKeepAliveService(Context context) {
        // Any exception from starting the service is logged and swallowed, so the rest of the
        // high-priority stage still runs.
        try {
            if (ProcessUtils.isMainProcess(context)) {
                SdkLog.info(LOG_TAG, "app on create start background keep service");
                KeepAliveUtils.startKeepService(context);
            }
        } catch (Exception e) {
            SdkLog.error(LOG_TAG, "initApp()", e);
        }
    }

    /**
     * Drives both stages. startHighPriority runs on the caller's thread; executeLowImpl runs when
     * the delayed MSG_LOW_PRIORITY message reaches onMessage. The handler passes itself to the
     * callback helpers in this package.
     */
    static class AppLoadHandler extends ForwardingHandler {
        private static final int MSG_LOW_PRIORITY = 2;

        /**
         * Weak, so a pending delayed message does not hold the loader; each entry point returns if
         * it has been collected.
         */
        private WeakReference<AppLoader> appRef;

        AppLoadHandler(AppLoader appLoader) {
            super(ThreadType.APP_LOAD_THREAD, 0);
            this.appRef = new WeakReference<>(appLoader);
        }

        @Override
        protected void onMessage(Message msg) {
            AppLoader appLoader = appRef.get();
            if (appLoader == null || appLoader.context == null) {
                return;
            }

            Context context = appLoader.context;
            // Only MSG_LOW_PRIORITY is handled; any other what value is ignored.
            if (msg.what == MSG_LOW_PRIORITY) {
                SdkLog.debug(LOG_TAG, "MSG_LOW_PRIORITY");
                executeLowImpl(context);
            }
        }

        public void startHighPriority() {
            AppLoader appLoader = appRef.get();
            if (appLoader == null || appLoader.context == null) {
                return;
            }

            Context context = appLoader.context;
            executeHighImpl(context);
        }

        /**
         * Only queues the message; the work happens later in onMessage.
         */
        public void scheduleLowPriority() {
            sendEmptyMessageDelayed(MSG_LOW_PRIORITY, DELAY_MS);
        }

        /**
         * Steps run in the order written. hasPermission must already be set by initApp.
         * ModuleRegistry.registerModules runs before the first ModuleFactory.getModule lookup
         * here. The uid is read for the speech and crash configs before the uid request further
         * down.
         */
        private void executeHighImpl(Context context) {
            TimedLog.debug(LOG_TAG, "executeHighImpl start");
            // If the installed version is not recorded as current, DexOptRunnable installs
            // MultiDex and records the version on a new thread, so startup does not wait for it.
            boolean dexOpted = MultiDexHelper.isInstalledVersionCurrent(context);
            if (dexOpted) {
                SdkLog.debug(LOG_TAG, "onCreate() dex opted, start home");
            } else {
                SdkLog.debug(LOG_TAG, "onCreate() dex not opted, opt it");
                new Thread(new DexOptRunnable(this, context)).start();
            }
            // 友盟统计初始化
            if (AppLoader.getInstance().hasPermission) {
                // Skipped when any permission in ALL_PERMISSIONS was missing at initApp.
                AppLoader.getInstance().initUmeng();
            }
            startKeepAliveService(context);
            // 创建通知渠道
            NotificationManager notificationManager = (NotificationManager)
                    context.getSystemService(Context.NOTIFICATION_SERVICE);
            TimedLog.debug(LOG_TAG, "NotificationChannel");
            // Channels exist only from Android 8.0 (API 26), so older versions create none.
            // Android keeps the importance of a channel that already exists, so changing
            // IMPORTANCE_LOW here does not change devices that already have this id.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // 创建渠道
                NotificationChannel channel = new NotificationChannel(
                        "xfyousheng",
                        "应用通知",
                        NotificationManager.IMPORTANCE_LOW);
                channel.enableVibration(false);
                // A pattern of one zero-length step adds no vibration on top of
                // enableVibration(false).
                channel.setVibrationPattern(new long[]{0});
                if (notificationManager != null) {
                    notificationManager.createNotificationChannel(channel);
                }
            }
            // Drip数据统计初始化
            DataStatisticsHelper.setLogEnabled(SdkLog.isEnabled());
            SdkLog.debug(LOG_TAG, "onCreate() data statistics " +
                    ((SdkLog.isEnabled()) ? "is" : "isn't") + " debug mode");
            DataStatisticsHelper.init(context);

            // 初始化FlySettings
            FlySettings.init(context);

            // 初始化设备信息
            EnvironmentInfo.init(context);
            // The custom identifier is the device UUID, set right after EnvironmentInfo.init.
            EnvironmentInfo.setCustomIdentifier(DeviceUuid.getUuid());

            // 初始化获取OAID
            if (AppLoader.getInstance().hasPermission) {
                // DeviceIdListener handles the result and stores the OAID as EnvironmentInfo extra
                // info.
                MiitHelper.init(context, new DeviceIdListener(this));
            }

            //模块注册
            ModuleRegistry.registerModules();
            // 检测当前登录账号
            com.iflytek.drip.passport.sdk.model.UserInfo accountInfo = UserSessionProvider.getUserSession().getOriginalUserInfo();
            // With no stored account, the flag becomes true. With an account and the flag still
            // false, the id and name are saved and the user is logged out. Example: a stored
            // account and an unset flag lead to save and logout; a later launch with no account
            // sets the flag; after that, a new login is left untouched.
            if (accountInfo == null) {
                // 未登录时，将"是否更新账号"设置为true
                FlySettings.getSettings().putBoolean(
                        "com.iflytek.readassistant.KEY_HANDLE_ACCOUNT_UPDATE", true);
            } else {
                // 尚未处理时保存旧账号信息并登出
                if (!FlySettings.getSettings().getBoolean(
                        "com.iflytek.readassistant.KEY_HANDLE_ACCOUNT_UPDATE", false)) {
                    // Only a non-empty id or name is saved; logout runs in this branch either way.
                    String userId = accountInfo.getUserId();
                    String userName = accountInfo.getUserName();
                    if (!StringUtils.isEmpty(userId)) {
                        FlySettings.getSettings().putString("com.iflytek.readassistant.KEY_ACCOUNT_UPDATE_USERID", userId);
                    }
                    if (!StringUtils.isEmpty(userName)) {
                        FlySettings.getSettings().putString("com.iflytek.readassistant.KEY_ACCOUNT_UPDATE_USERNAME", userName);
                    }
                    ModuleFactory.getModule(UserRoute.class).logout();
                }
            }

            // 检测离线语音更新
            OfflineUpdateUtils.updateOfflineVoice();

            // 本地加载个人语音
            UserVoiceManager.getInstance().load();
            OfflineSpeakerManager.getInstance().loadSpeakers();
            // 检查语音离线资源更新
            OfflineUpdateHelper.updateOfflineSpeaker();

            // Same permission gate as the Umeng start above; without it, neither Umeng helper nor
            // StatisticsInitCallback is set up.
            if (AppLoader.getInstance().hasPermission) {
                UmengEventHelper.init(context);
                UMengStatsHelper.getInstance().init();
                // When the dispatcher runs StatisticsInitCallback, it reports a process kill to
                // the statistics helper and then calls onTerminate, which stops services and
                // releases speech.
                TaskDispatcher.getInstance().dispatch(new StatisticsInitCallback(this));
            }

            // 各种单例预加载
            // 1. 通知栏消息展示方式管理类
            DefaultNoticeShowHelper.getInstance();
            // 2. 播音页待合成队列信息管理类
            PlayListCacheManager.getInstance();
            // 3. 用户在听历史详情管理类
            ReadHistoryManager.getInstance();
            // 4. 预加载SyncHelper
            SyncHelper.getInstance();
            // 5. 预加载DocumentListController
            DocumentListController.getInstance().init();
            // 6. 预加载小说章节列表Controller
            NovelListController.getInstance().loadData();

            // Only an Application context can register the foreground/background monitor; any
            // other context skips it.
            if (context instanceof Application) {
                // 应用前后台监听初始化
                ActivityMonitor.init((Application) context);
            }

            // 异常捕捉处理器
            CrashHelperFactory.getHelper()
                    .setChannel("YOUR_DOWNLOAD_ID")
                    .setUserId(UidManager.getInstance().getUid())
                    .init(context);

            org.b.c_2.a(context);

            // 语音合成SDK初始化
            initSpeechSdk(context);

            // 初始化蓝牙
            BluetoothUtil.init(context);

            // 账号平台的初始化
            AccountPlatformConfigBuilder builder = new AccountPlatformConfigBuilder();
            builder.withAid("YOUR_DRIP_AID");
            builder.withDownloadId("YOUR_DOWNLOAD_ID");
            builder.withDebugMode(BaseConstants.IS_DEBUG);
            builder.withQqAppId("YOUR_QQ_APP_ID");
            builder.withWxAppId("YOUR_WX_APP_ID");
            builder.withWbAppId("YOUR_WB_APP_ID");
            builder.withWbKey("YOUR_WB_APP_ID");
            builder.withWbRedirectUrl("http://www.redirect.example");
            builder.setExtraDebugUrl(TokenManager.getInstance().getSn());
            AccountPlatform.initialize(context, builder.build());
            // The token is applied after initialize, taken from TokenManager's current value.
            AccountPlatform.setToken(TokenManager.getInstance().getToken());
            // 第三方登录平台初始化
            SnsPlatformConfig.Builder snsBuilder = new SnsPlatformConfig.Builder();
            snsBuilder.setQqAppId("YOUR_QQ_APP_ID");
            snsBuilder.setWxAppId("YOUR_WX_APP_ID");
            snsBuilder.setWbAppId("YOUR_WB_APP_ID");
            snsBuilder.setWxAppSecret("YOUR_WB_APP_ID");
            snsBuilder.setWbRedirectUrl("http://www.redirect.example");
            snsBuilder.setQqScope(TokenManager.getInstance().getSn());
            com.iflytek.account.thirdlogin.sns.AccountPlatform.initialize(context, snsBuilder.build());

            //登录模块初始化
            ModuleFactory.getModule(AccountRoute.class).init();

            //初始化别名模块
            ModuleFactory.getModule(AliasRoute.class).init(context);
            String uId = UidManager.getInstance().getUid();
            // With a stored uid, AccountPlatform.setUid, the uid alias and the A/B test all start
            // now. Otherwise AbTestInitListener waits for requestUid and starts only the A/B test
            // when the uid arrives.
            if (!StringUtils.isEmpty(uId)) {
                AccountPlatform.setUid(uId);
                // 别名更新
                ModuleFactory.getModule(AliasRoute.class).setAlias(context, uId, "haitunvoice_android_uid");
                // ABTest 初始化
                ModuleFactory.getModule(IABTestModule.class).init(context);
                ModuleFactory.getModule(IABTestModule.class).queryABTest();
            } else {
                // 获取uid
                UidManager.getInstance().addListener(new AbTestInitListener(this, context));
                UidManager.getInstance().requestUid(context);
            }
            // 初始化Drip用户信息
            UserInfo driptUserInfo = UserSessionProvider.getUserSession().getUserInfo();
            // Only a logged-in session has user info; without it no user id goes to statistics and
            // no user alias is set.
            if (driptUserInfo != null) {
                // 设置用户信息
                DataStatisticsHelper.setUserId(driptUserInfo);
                // 设置别名
                ModuleFactory.getModule(AliasRoute.class).
                        setAlias(context, driptUserInfo.getUserId(), "haitunvoice_user_id");
            }
            // 刷新用户订阅信息
            SubscribeManager.getInstance().refreshSubscribes();
            // 初始化播音统计
            BroadcastStatHelper.getInstance();
            BroadcastDurationHelper.getInstance();
            // 播音预处理
            PlaylistPrepareController.getInstance().register();
            BroadcastInterruptCollectHelper.getInstance();

            // 初始化文档列表文档过滤管理器
            DocumentFilterManager.getInstance().registerEventBus();

            // 换肤
            SkinManagerFactory.getSkinManager().init(context);
            SkinAttrRegistry.registerAll();
            // 字体模式
            FontFactory.getFontManager().init(context);

            // 动态路由初始化
            ModuleFactory.getModule(StartupRoute.class).init();
            ModuleFactory.getModule(BroadcastRoute.class).init();

            // 初始化下载器
            DownloadDispatcher.getInstance(context);
            // 初始化小红点管理器
            RedDotManager.getInstance().init();

            // 权限工具类初始化
            PermissionUtils.init(context);

            ModuleFactory.getModule(VoiceMakeRoute.class).init(context);

            // Ad setup runs on its own thread, so executeHighImpl returns without waiting for it.
            new Thread(new AdsInitRunnable(this, context)).start();

            TimedLog.debug(LOG_TAG, "executeHighImpl end");
        }

        /**
         * Runs through onMessage when the delayed message arrives, DELAY_MS after initApp queued
         * it.
         */
        private void executeLowImpl(Context context) {
            TimedLog.debug(LOG_TAG, "executeLowImpl start");
            // 短按键初始化
            ShortCutUtils.init(context);
            CopyReadSettingUploader.uploadSettings();
            // 获取语音列表
            UserVoiceManager.getInstance().requestVoices("0");
            // 获取用户语音列表
            OfflineSpeakerManager.getInstance().requestUserVoices("-1");
            // 发起会员接口请求
            VipInfoManager.getInstance().requestVipInfo();

            // 加载夜间模式 Skin
            NightModeManager.getInstance(context).applySkin();
            FontModeHelper.getInstance().applyMode(null);

            ModuleFactory.getModule(OfflineVoiceRoute.class).handleCreate();

            PermissionRecorder.loadCounts();

            // 调用一次冷激活统计接口
            if (!FlySettings.getSettings().getBoolean(
                    "com.iflytek.readassistant.KEY_USER_ACTIVITY_REPORT", false)) {
                // The activation report is sent once. The flag is written right after sending, not
                // in UserActivityCallback, so later launches skip it whatever the outcome.
                new UserActivityRequestHelper().sendRequest(new UserActivityCallback(this));
                FlySettings.getSettings().putBoolean("com.iflytek.readassistant.KEY_USER_ACTIVITY_REPORT", true);
            }
            TimedLog.debug(LOG_TAG, "executeLowImpl end");
        }
    }
}
