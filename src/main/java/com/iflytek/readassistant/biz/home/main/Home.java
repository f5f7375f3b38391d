/*
 * Main home activity: a ViewPager paired with a five-tab MagicIndicator bar, plus a HomeBizProxy
 * that receives each lifecycle callback and the back key first. onCreate inflates the layout and
 * builds the views. It then fills a ContextHolder with the activity, the application context and
 * the root layout, hands that holder to the proxy, and registers for sticky events on the external
 * and synthesize buses. Helper classes share tab state through package-visible fields:
 * HomePageChangeListener writes selectedPage, and HomeTabAdapter reads tabTitles and tabIcons and
 * calls updateTabHint. Route events from the bus switch pages, refresh the skin or tabs, or show
 * dialogs.
 */
package com.iflytek.readassistant.biz.home.main;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.biz.broadcast.model.voice.VoiceModel;
import com.iflytek.readassistant.biz.channel.manager.impl.ChannelManagerFactory;
import com.iflytek.readassistant.biz.channel.ui.view.ChannelEditFirstView;
import com.iflytek.readassistant.biz.common.BaseActivity;
import com.iflytek.readassistant.biz.fastnews.settings.FastNewsPrefs;
import com.iflytek.readassistant.biz.fastnews.ui.FastNewsDialog;
import com.iflytek.readassistant.biz.home.HomeDefaultRoute;
import com.iflytek.readassistant.biz.home.HomeRoute;
import com.iflytek.readassistant.biz.home.ShortCutUtils;
import com.iflytek.readassistant.biz.home.main.adapter.HomePagerAdapter;
import com.iflytek.readassistant.biz.home.main.homehelper.HomeBizProxy;
import com.iflytek.readassistant.biz.home.main.homehelper.HomeMessageType;
import com.iflytek.readassistant.biz.home.main.homehelper.userguide.UserGuideManager;
import com.iflytek.readassistant.biz.home.main.homehelper.onboarding.EditGuideState;
import com.iflytek.readassistant.biz.listenfavorite.entities.FavoriteRouteEntity;
import com.iflytek.readassistant.biz.listenfavorite.model.RedDotManager;
import com.iflytek.readassistant.biz.listenfavorite.ui.event.EventHomeCurrentPage;
import com.iflytek.readassistant.biz.message.manager.MessageManager;
import com.iflytek.readassistant.biz.splash.a.SplashState;
import com.iflytek.readassistant.biz.splash.a.SplashStateManager;
import com.iflytek.readassistant.biz.subscribe.ui.article.source.ArticleNewsRoute;
import com.iflytek.readassistant.biz.vip.manager.UserActionDataManager;
import com.iflytek.readassistant.dependency.base.config.ReadConfig;
import com.iflytek.readassistant.dependency.base.event.ParagraphIndexEvent;
import com.iflytek.readassistant.dependency.base.ui.view.EnableScrollViewPager;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.route.common.EventBaseParam;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;
import com.iflytek.ys.common.skin.manager.attr.SkinAttrGroup;
import com.iflytek.ys.core.device.EnvironmentInfo;
import com.iflytek.ys.core.util.device.StatusBarUtils;
import com.iflytek.ys.core.lifecycle.ActivityLifecycleTracker;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.log.TimeTracker;
import com.iflytek.ys.core.thread.TaskRunner;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class Home extends BaseActivity implements View.OnClickListener {

    private static final String TAG7 = "Home";
    /**
     * 整个window根视图
     */
    private FrameLayout rootLayout;

    /**
     * Package-visible so TabClickListener can read and change the current page.
     */
    EnableScrollViewPager viewPager;

    private ContextHolder contextHolder;

    private HomeBizProxy homeHelper;

    String[] tabTitles = HomeTabs.TAB_TITLES;

    int[] tabIcons = HomeTabs.TAB_ICONS;

    private MagicIndicator magicIndicator;

    private CommonNavigator commonNavigator;

    /**
     * Last page reported by HomePageChangeListener; it starts at PAGE_DEFAULT and decides which
     * tab hints updateTabHint may show.
     */
    int selectedPage = HomeTabs.PAGE_DEFAULT;

    /**
     * Cleared on the first focus gain, so the cold-launch time is logged only once.
     */
    boolean firstFocus = true;
    private View statusBarView2;

    /**
     * While visible, this panel takes the back key and forces the white status bar.
     */
    private ChannelEditFirstView channelEditView;

    /**
     * Needs setContentView to have run, because every view is looked up in the inflated layout.
     */
    private void initViews(){
        rootLayout = findView(R.id.home_root_layout);
        statusBarView2 = findView(R.id.home_root_status_bar);
        channelEditView =findView(R.id.view_sp_setting);

        // 手动设置状态栏占位高度
         int statusBarHeight2 = 0;
        // Below KITKAT the status bar placeholder collapses to height 0.
        if (EnvironmentInfo.getSdkVersion() >= Build.VERSION_CODES.KITKAT) {
            statusBarHeight2 = StatusBarUtils.getStatusBarHeight(this);
        }
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) statusBarView2.getLayoutParams();
        layoutParams.height=statusBarHeight2;
        statusBarView2.setLayoutParams(layoutParams);

        viewPager = findView(R.id.home_view_pager);

        viewPager.setScrollEnabled(false);
        // With five tabs, a limit of 4 on each side keeps every page attached whichever page is
        // current.
        viewPager.setOffscreenPageLimit(4);

        viewPager.setAdapter(new HomePagerAdapter(getSupportFragmentManager()));
        viewPager.setOnPageChangeListener(new HomePageChangeListener(Home.this));

        magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator);
        commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        SkinManagerFactory.createSkinAttrBuilder(commonNavigator)
                .addAttrGroups(new SkinAttrGroup[]{new SkinAttrGroup("commonNavigatorChange")});
        commonNavigator.setAdapter(new HomeTabAdapter(Home.this));

        magicIndicator.setNavigator(commonNavigator);
        // Binding forwards pager scroll and selection to the indicator, which in turn calls each
        // tab's TabIndicatorListener.
        ViewPagerHelper.bind(magicIndicator, viewPager);

        // This local shadows the field, so the selectedPage field is not set here.
        int selectedPage = HomePagePrefs.getSelectedHomePage();
        // Reopens the page stored by HomePagePrefs, which is explore when nothing is stored.
        viewPager.setCurrentItem(selectedPage, false);

        // 初始页面为首页时记录统计
        if (selectedPage == HomeTabs.PAGE_EXPLORE) {
            if (selectedPage == HomeTabs.PAGE_DOCUMENT) {
                DataStatisticsHelper.recordOpEvent("FT01001");
            } else if (selectedPage == HomeTabs.PAGE_CONTENT) {
                DataStatisticsHelper.recordOpEvent("FT03027");
            } else if (selectedPage == HomeTabs.PAGE_NOVEL) {
                DataStatisticsHelper.recordOpEvent("FT14006");
            } else if (selectedPage == HomeTabs.PAGE_EXPLORE) {
                DataStatisticsHelper.recordOpEvent("FT21001");
            }
        }
    }

    @Override
    public boolean isFontSupported() {
        return true;
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    protected void applyPageTransition() {
    }

    @Override
    protected boolean isContentOverStatusBar() {
        return true;
    }



    /**
     * Sets one tab's red-dot view. Every call first hides the view. While the document page is
     * selected, the call clears the document red dot and leaves all hints hidden; for example,
     * with selectedPage 1 the user tab's dot stays hidden even with unread messages. Otherwise
     * index 1 shows its dot when a document red dot exists, and index 4 when MessageManager has
     * unread messages.
     */
    void updateTabHint(int index, View view){
        view.setVisibility(View.GONE);

        if (selectedPage == HomeTabs.PAGE_DOCUMENT){
            RedDotManager.getInstance().clearMyDocumentRedDot();
            return;
        }

        if(index == HomeTabs.PAGE_DOCUMENT && RedDotManager.getInstance().hasMyDocumentRedDot()) {
            view.setVisibility(View.VISIBLE);
        }

        if (index == HomeTabs.PAGE_USER && MessageManager.getInstance().hasUnread()) {
            view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        super.onCreate(savedInstanceState);

        //创建shortcut
        ShortCutUtils.addAppShortCut(this);

        // The layout must exist before initViews looks up its views.
        setContentView(R.layout.ra_activity_home);

        //初始化用户数据管理器
        UserActionDataManager.getInstance().init();
            //初始化view
        initViews();
        //Activity上下文持有者
        contextHolder = new ContextHolder();
        contextHolder.setAppContext(this.getApplicationContext());
        contextHolder.setContext(this);
        // initViews has already run, so rootLayout is non-null here; setRootView would ignore
        // null.
        contextHolder.setRootView(rootLayout);

        //初始化业务流程管理类
        homeHelper = new HomeBizProxy(contextHolder, new HomeMessageType[]{HomeMessageType.version,
                HomeMessageType.common, HomeMessageType.intent, HomeMessageType.userguide,
                HomeMessageType.clipboard, HomeMessageType.globalconfig,HomeMessageType.alertmessage,
                HomeMessageType.opendoc, HomeMessageType.accountupdate, HomeMessageType.newTypeMessage,
                HomeMessageType.desktop_float});
        // The proxy receives the holder and its message type list before its own onCreate.
        homeHelper.onCreate(savedInstanceState);
        // Sticky registration delivers sticky events that were already posted, such as a
        // ParagraphIndexEvent; that handler removes the event so it is not delivered again.
        EventBusManager.registerSticky(this, EventBusType.EXTERNAL, EventBusType.SYNTHESIZE);

        // Runs last; the SplashState it posts is queued on the main handler and is handled after
        // onCreate returns.
        initUserGuide();

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // homeHelper is null after onDestroy, so late callbacks are skipped.
        if(homeHelper != null) {
            homeHelper.onNewIntent(intent);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (homeHelper != null) {
            homeHelper.onResume();
        }

        ActivityLifecycleTracker.getInstance().onResume();

        // The content tab is hidden in the bar but can still become current, for example through
        // EventHomeCurrentPage; in that case ArticleNewsRoute is posted on each resume.
        if(viewPager.getCurrentItem() == HomeTabs.PAGE_CONTENT){
            // 当前为资讯页时发送事件
            EventBusManager.getEventBus(EventBusType.EXTERNAL).post(new ArticleNewsRoute());
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if(hasFocus && firstFocus) {
            firstFocus = false;
            // 计算冷启动时间点
            long startTime = TimeTracker.getProcessStartTime(this);
            // -1 means no process start time is stored; clearing it after logging stops the same
            // start time from being reported twice.
            if(startTime != -1) {
                long curTime = System.currentTimeMillis();
                SdkLog.debug(TAG7, "onWindowFocusChanged() coldLaunchTimeUsage = "
                                + (curTime - startTime));
                TimeTracker.clearProcessStartTime(this);
            }
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        if(homeHelper != null) {
            homeHelper.onPause();
        }

        ActivityLifecycleTracker.getInstance().onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if(homeHelper != null) {
            homeHelper.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The proxy gets its onDestroy before the reference is dropped. Afterwards, getHomeBizProxy
        // returns null.
        if(homeHelper != null) {
            homeHelper.onDestroy();
        }

        // 清空上下文引用
        if(contextHolder != null) {
            // After clear(), anything that still holds this holder gets null from every getter.
            contextHolder.clear();
            contextHolder = null;
        }

        if(homeHelper != null){
            homeHelper = null;
        }

        // 释放文档
        DocumentManager.getInstance().release();
        // Unregisters from the same two buses that onCreate registered for.
        EventBusManager.unregister(this, EventBusType.EXTERNAL,
                EventBusType.SYNTHESIZE);

        SdkLog.debug(TAG7, "----> onDestroy() end");
    }

    /**
     * Because super is not called, neither view nor fragment state is written to outState.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // 不保存状态
    }


    /**
     * Before initViews has set viewPager, the base config is used.
     */
    @Override
    protected ReadConfig buildStatusBarConfig() {
        if (viewPager == null) {
            return super.buildStatusBarConfig();
        }

        // The white bar is used while the splash is marked shown or the channel edit panel is
        // visible; otherwise a disabled level 0 config is returned.
        if (SplashStateManager.getInstance().getShown() ||
                (channelEditView != null && channelEditView.getVisibility() == View.VISIBLE)) {
            return buildWhiteStatusBarConfig();
        } else {
            return ReadConfig.newBuilder()
                    .setLevel(0)
                    .setEnabled(false)
                    .setDebug(false)
                    .build();
        }
    }

    @Override
    public void onClick(View v) {

    }

    public HomeBizProxy getHomeBizProxy(){
                return homeHelper;
    }

    public EnableScrollViewPager getViewPager(){
                return viewPager;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back is handled in this order: the proxy first, then closing the channel edit panel,
        // then swallowing the key while the edit guide shows. canExit returns true, so a back
        // press not consumed by these goes to super, as do all other keys.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(homeHelper != null && homeHelper.onKeyUp(keyCode,event)){
                return true;
            }
            if(channelEditView != null && channelEditView.getVisibility() == View.VISIBLE){
                channelEditView.setVisibility(View.GONE);
                return true;
            }
            if (EditGuideState.getInstance().getShowEditGuide()){
                return true;
            }
            if (!canExit()){
                SdkLog.info(TAG7, " onKeyDown : 两次点击返回键时间间隔大于等于2s");
                return true;
            }
            SdkLog.info(TAG7, " onKeyDown : can exit");

        }
            return super.onKeyUp(keyCode, event);

    }

    private boolean canExit(){
        return true;

    }

    /**
     * The paragraph index is used directly as the page index. The event is sticky, so it is
     * removed after use to stop it from reaching the next sticky registration.
     */
    public void onEventMainThread(ParagraphIndexEvent event) {
        if (viewPager != null) {
            viewPager.setCurrentItem(event.getParagraphIndex(), false);
        }
        EventBusManager.getEventBus(EventBusType.EXTERNAL).removeStickyEvent(event);
    }

    /**
     * 响应路由事件
     */
    @Override
    public void onEventMainThread(EventBaseParam routeEvent) {
        SdkLog.debug(TAG7, "onEventMainThread()| event = " + routeEvent);
        if (routeEvent == null) {
            SdkLog.debug(TAG7, "onEventMainThread()| event is null ");
            return;
        }else if (routeEvent instanceof EventHomeCurrentPage) {
            EventHomeCurrentPage eventHomeCurrentPage = (EventHomeCurrentPage) routeEvent;
            viewPager.setCurrentItem(eventHomeCurrentPage.getCurrentPage(), false);
        } else if (routeEvent instanceof HomeDefaultRoute) {
            refreshSkin();
        }  else if (routeEvent instanceof FavoriteRouteEntity) {
            refreshIndicator();
        } else if (routeEvent instanceof SplashState) {
            // The channel edit view is only updated when the channel manager holds at least one
            // channel.
            if (channelEditView != null
                    && ChannelManagerFactory.getSpManager().getAllChannels().size() > 0) {
                channelEditView.updateVisibility();
            }
        } else if (routeEvent instanceof HomeRoute) {
            // The fast news dialog is shown only when the cached push flag is on, and it uses the
            // cached article.
            if (FastNewsPrefs.pushEnabledCache) {
                FastNewsDialog dialog = new FastNewsDialog(this, FastNewsPrefs.cachedArticleInfo);
                dialog.show();
            }
        } else if(routeEvent instanceof VoiceModel){
            // A VoiceModel event is handed to RouteEventRunnable 100 ms later on the main thread's
            // looper.
            new Handler().postDelayed(new RouteEventRunnable(Home.this,routeEvent),100);
        }
    }

    /**
     * 刷新指示器
     */
    final void refreshIndicator() {
        // Null until initViews has built the navigator.
        if (commonNavigator == null) {
            //还未初始化tab
            return;
        }
        // Rebuilds the tab views through HomeTabAdapter, so updateTabHint re-evaluates every red
        // dot.
        commonNavigator.notifyDataSetChanged();
    }

    /**
     * 初始化新手引导
     */
    private void initUserGuide() {
        boolean isShowCoachMark = UserGuideManager.getInstance().isNeedShowGuide();
        SdkLog.debug(TAG7, "initUserGuide()| isShowGuide=" + isShowCoachMark);

        // When the guide is due, its flag is cleared so the guide is shown only once. Otherwise
        // the splash state is marked not shown, which keeps buildStatusBarConfig off the white
        // bar. In both cases a SplashState event is then posted to the main handler.
        if (isShowCoachMark) {
            UserGuideManager.getInstance().setNeedShowGuide(false);

        } else {
            SplashStateManager.getInstance().setShown(false);
        }

        //通知引导流程
        TaskRunner.getMainHandler().post(new SplashEventRunnable(this));
    }


}
