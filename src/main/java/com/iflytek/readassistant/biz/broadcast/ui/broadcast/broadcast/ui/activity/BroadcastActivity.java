/*
 * Hosts the broadcast screen, a ViewPager with a two-tab MagicIndicator. Page scrolling is relayed
 * through PageChangeListener to a NavigatorHelper, which drives IndicatorAnimator. Every touch
 * also goes to a GestureDetector, so FlingListener can close the screen on a long downward fling
 * from the first page. Read and setting events from the buses re-check the keep-screen-on flag
 * against the user setting and the playing state. When EditGuideState asks for it, a highlight
 * guide is built. GuideCallback and GuideDismissTask show it, and clickPlay or clickKnown remove
 * it and mark it shown.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.broadcast.event.BlankEvent;
import com.iflytek.readassistant.biz.broadcast.event.IdleEvent;
import com.iflytek.readassistant.biz.broadcast.model.device.KeepScreenOnHelper;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.biz.broadcast.model.voice.VoiceModel;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.adapter.BroadcastPagerAdapter;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview.BroadcastTabNavigator;
import com.iflytek.readassistant.biz.common.BaseActivity;
import com.iflytek.readassistant.biz.detailpage.ui.BrowserData;
import com.iflytek.readassistant.biz.home.main.Home;
import com.iflytek.readassistant.biz.home.main.homehelper.onboarding.EditGuideState;
import com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.AddArticleUserGuideHelper;
import com.iflytek.readassistant.dependency.base.config.ReadConfig;
import com.iflytek.readassistant.dependency.base.event.ReadBeginEvent;
import com.iflytek.readassistant.dependency.base.event.ReadFinishEvent;
import com.iflytek.readassistant.dependency.base.event.ReadPauseEvent;
import com.iflytek.readassistant.dependency.base.event.ReadResumeEvent;
import com.iflytek.readassistant.dependency.base.event.ReadSeekEvent;
import com.iflytek.readassistant.dependency.base.ui.guide.HighLightGuide;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.dependency.skin.NightModeManager;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.route.common.EventBaseParam;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;
import com.iflytek.ys.core.bitmap.ViewUtils;
import com.iflytek.ys.core.device.EnvironmentInfo;
import com.iflytek.ys.core.util.device.StatusBarUtils;
import com.iflytek.ys.core.log.SdkLog;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.NavigatorHelper;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

public class BroadcastActivity extends BaseActivity {
    private static final String TAG = "BroadcastActivity";
    private static final float FLING_MIN_VELOCITY = 300;
    /**
     * Read once when the class loads, so it does not follow later size changes. For a 1920px tall
     * screen this is 320px, which makes MAX_FLING_HORIZONTAL 160px.
     */
    static final float MIN_FLING_DISTANCE = EnvironmentInfo.getScreenHeight() / 6;
    static final float MAX_FLING_HORIZONTAL = MIN_FLING_DISTANCE / 2;
    /**
     * These fields are package-private so the helper classes in this package can reach them
     * through the activity.
     */
    ViewPager viewPager;
    MagicIndicator magicIndicator;
    NavigatorHelper navigator;
    /**
     * Stays null unless showGuide ran, which is why clickPlay and clickKnown check it before
     * removing.
     */
    HighLightGuide guideView;
    private GestureDetector gestureDetector;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
       // Every event goes to the detector before normal dispatch, and the detector's result is
       // ignored. A fling is therefore seen even when a child consumes the touch, and children
       // still receive every event.
       gestureDetector.onTouchEvent(ev);
       return super.dispatchTouchEvent(ev);
    }

    /**
     * initView sets the content view, so it must run before anything touches views.
     * Keep-screen-on is applied here only when the setting is on, because the window flag starts
     * cleared.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        DataStatisticsHelper.recordOpEvent("FT06005");
        // FlingListener reads viewPager, which initView has just set.
        gestureDetector = new GestureDetector(this, new FlingListener(this));
        if (KeepScreenOnHelper.isKeepScreenOn()) {
            refreshKeepScreenOn();
        }
    }


    @Override
    protected EventBusType[] getEventBusTypes() {
        // Events from these three buses are the ones handled in onEventMainThread.
        return new EventBusType[] { EventBusType.SETTING,
                EventBusType.READ, EventBusType.SYNTHESIZE };
    }

    @Override
    public void onEventMainThread(EventBaseParam event) {
        if (event instanceof BlankEvent){
            refreshKeepScreenOn();
        }
        // Begin, resume, pause, finish and seek can each change whether a document is playing, so
        // each one recomputes the flag; BlankEvent above does the same outside this chain.
        if (event instanceof ReadBeginEvent ){
            refreshKeepScreenOn();
        }else if (event instanceof ReadResumeEvent ){
            refreshKeepScreenOn();
        }else if (event instanceof ReadPauseEvent ){
            refreshKeepScreenOn();
        } else if (event instanceof ReadFinishEvent){
            refreshKeepScreenOn();
        }else if (event instanceof ReadSeekEvent){
            refreshKeepScreenOn();
        }else if (event instanceof VoiceModel) {
                showVipDialogForRoute(event, this);
        }
    }

    /**
     * The flag is added only when the setting is on and DocumentManager reports playing; any other
     * mix clears it. For example, with the setting on, a pause event finds isPlaying false and
     * clears the flag, so the screen can time out again.
     */
    private void refreshKeepScreenOn() {
        boolean isKeepScreenOn = KeepScreenOnHelper.isKeepScreenOn();
        boolean isBroadcast = DocumentManager.getInstance().isPlaying();
        SdkLog.info(TAG,"refreshKeepScreenOn isKeep=" + isKeepScreenOn +" isPlaying="+isBroadcast);
        if (isKeepScreenOn && isBroadcast) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    private void initView() {
        setContentView(R.layout.ra_activity_broadcast);

        FrameLayout contentRoot = (FrameLayout) findView(R.id.fl_broadcast_root);
        // From API 19 on, the root is padded by the status bar height. Content laid out over the
        // status bar (see isContentOverStatusBar) then starts below it.
        if (EnvironmentInfo.getSdkVersion() >= 19) {
            ViewUtils.addPaddingTop(contentRoot, StatusBarUtils.getStatusBarHeight(this));
        }

        viewPager = (ViewPager) findView(R.id.view_pager);
        viewPager.setAdapter(new BroadcastPagerAdapter(getSupportFragmentManager()));
        magicIndicator = (MagicIndicator) findView(R.id.magic_indicator);

        initIndicator(this);

        if (EditGuideState.getInstance().getShowEditGuide()) {
            showGuide();
        }


    }

    /**
     * Only builds and configures the guide. GuideCallback adds the highlight when layout is
     * reported, and GuideDismissTask calls show two seconds later.
     */
    private void showGuide() {
        guideView  = new HighLightGuide(this).autoRemove(false)
                .interceptMode(HighLightGuide.InterceptMode.intercept_all)
                .setOnLayoutCallback(new GuideCallback(this))
                .maskColor(getResources().getColor(R.color.translucent_black_b3));
    }


    /**
     * Removes the guide if one exists and marks it shown. It then opens the guide video URL
     * through AndroidUtil.openBrowser, with the play, share, more and add-to-document actions
     * hidden.
     */
    public void clickPlay(View view) {
        if (guideView != null) {
            guideView.remove();
        }
        markGuideShown();
        DataStatisticsHelper.recordOpEvent("FT27004");

        AndroidUtil.openBrowser(this, BrowserData.create()
                .setUrl(AddArticleUserGuideHelper.getVideoGuideUrl())
               .setPlayFlag(BrowserData.ShowFlag.FLAG_NOT_SHOW)
                .setShareFlag(BrowserData.ShowFlag.FLAG_NOT_SHOW)
                .setMoreFlag(BrowserData.ShowFlag.FLAG_NOT_SHOW)
                .setAddToDocFlag(BrowserData.ShowFlag.FLAG_NOT_SHOW));
    }

    /**
     * Same dismissal as clickPlay, but it records its own event and opens nothing.
     */
    public void clickKnown(View view) {
        if (guideView != null) {
            guideView.remove();
        }
        markGuideShown();

        DataStatisticsHelper.recordOpEvent("FT27005");
    }

    /**
     * The state flags are written before IdleEvent is posted, so a SETTING subscriber reacting to
     * it reads the guide as dismissed.
     */
    private void markGuideShown() {
        EditGuideState.getInstance().setShowEditGuide(false);
        EditGuideState.getInstance().setDismissed(true);
        EventBusManager.getEventBus(EventBusType.SETTING).post(new IdleEvent());
    }

    private void initIndicator(Context context) {
        BroadcastTabNavigator indicator = new BroadcastTabNavigator(context);
        indicator.setTabCount(2);
        indicator.setSelectedColor(R.color.gray_85868F);
        indicator.setNormalColor(R.color.gray_cccccc);
        magicIndicator.setNavigator(indicator);
        ViewPagerHelper.bind(magicIndicator, viewPager);

        // Created before PageChangeListener is added, because that listener forwards every scroll
        // to this helper without a null check.
        navigator = new NavigatorHelper();

        // The widget_size_160 dimension, in pixels, is the full distance IndicatorAnimator moves
        // the indicator.
        float indicatorHeight = getResources().getDimension(R.dimen.widget_size_160);
        navigator.setNavigatorScrollListener(new IndicatorAnimator(this,indicatorHeight));

        viewPager.addOnPageChangeListener(new PageChangeListener(this));
    }

    @Override
    protected void applyPageTransition() {
        overridePendingTransition(R.anim.ra_slide_left_fade_in, R.anim.ra_broadcast_slide_down);
    }

    @Override
    protected ReadConfig buildStatusBarConfig() {
        // In night mode the config is built with enabled and debug both false, and in day mode
        // both are true. Either way the level is the skin's transparent color.
        boolean isDayTheme = NightModeManager.getInstance(this)
                .isDayMode();
        return ReadConfig.newBuilder()
                .setLevel(SkinManagerFactory.getSkinManager()
                        .getSkinResources()
                        .getColor(R.color.transparent))
                .setEnabled(isDayTheme)
                .setDebug(isDayTheme)
                .build();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // While the edit guide is still pending, back is consumed, so the screen cannot be left
        // before the guide is dismissed. Otherwise, if the temporary-shown flag is set, it is
        // cleared and Home is opened instead of the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (EditGuideState.getInstance().getShowEditGuide()) {
                return true;
            }
            if (EditGuideState.getInstance().getTempShown()) {
                EditGuideState.getInstance().setTempShown(false);
                // 跳转到首页
                AndroidUtil.gotoActivity(this, Home.class, null);
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }


    @Override
    protected boolean isContentOverStatusBar() {
        return true;
    }

    @Override
    protected boolean isOverlayEnabled() {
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

    @Override
    public boolean isFontSupported() {
        return true;
    }

}
