/*
 * Base screen class that hooks each subclass into shared app services across the activity
 * lifecycle. onCreate initialises the app, pushes the activity on ActivityStack, usually locks
 * portrait, and may wrap the content in a FrameLayout with a status-bar spacer. It then attaches
 * the skin and font handlers, registers event-bus types, and sets up volume keys, swipe-back and
 * the broadcast float view. Later callbacks report to ActivityStack and ActivityMonitor, and
 * onDestroy undoes the registrations. The setContentView overrides route layouts into the wrapper
 * when it exists and then style the status bar from buildStatusBarConfig. The boolean hooks are
 * read inside onCreate, so a subclass override must not depend on fields the subclass assigns
 * after calling super.onCreate.
 */
package com.iflytek.readassistant.biz.common;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.iflytek.readassistant.AppLoader;
import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.broadcast.model.document.SpeakerManager;
import com.iflytek.readassistant.biz.home.main.homehelper.desktopfloat.ui.FloatViewActivity;
import com.iflytek.readassistant.biz.home.main.homehelper.desktopfloat.ui.NoViewActivity;
import com.iflytek.readassistant.biz.vip.VipPurchaseDialog;
import com.iflytek.readassistant.biz.vip.manager.VipInfoManager;
import com.iflytek.readassistant.dependency.VolumeKeyHandler;
import com.iflytek.readassistant.dependency.base.config.ReadConfig;
import com.iflytek.readassistant.dependency.base.ui.view.BroadcastFloatView;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.dependency.lifecycle.monitor.ActivityLifecycle;
import com.iflytek.readassistant.dependency.lifecycle.monitor.ActivityMonitor;
import com.iflytek.readassistant.dependency.mutiprocess.BackgroundKeepService;
import com.iflytek.readassistant.dependency.mutiprocess.KeepAliveUtils;
import com.iflytek.readassistant.dependency.skin.NightModeManager;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.constant.EventType;
import com.iflytek.readassistant.dependency.statisitics.umeng2.UMengStatsHelper;
import com.iflytek.readassistant.route.ModuleFactory;
import com.iflytek.readassistant.route.alias.AliasRoute;
import com.iflytek.readassistant.route.common.EventBaseParam;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.ys.common.font.FontAwareActivity;
import com.iflytek.ys.common.font.FontEventHandler;
import com.iflytek.ys.common.font.FontFactory;
import com.iflytek.ys.common.skin.manager.SkinHost;
import com.iflytek.ys.common.skin.manager.SkinLoaderConfig;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;
import com.iflytek.ys.common.statusbar.ImmersiveStatusBar;
import com.iflytek.ys.core.app.ActivityStack;
import com.iflytek.ys.core.device.EnvironmentInfo;
import com.iflytek.ys.core.util.device.StatusBarUtils;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.bitmap.DisplayUtils;
import com.iflytek.ys.core.bitmap.ToastUtils;
import com.jude.swipbackhelper.SwipeBackHelper;
import com.jude.swipbackhelper.SwipeBackPage;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * BaseActivity是Activity的基础父类，定义了一些公用的，与UI相关的行为
 */
public abstract class BaseActivity extends FragmentActivity implements FontAwareActivity, SkinHost {
    /**
     * Log tag for the reflection fallback and for the keep-alive check in onResume.
     */
    private static final String TAG = "BaseActivity";

    /**
     * 与Skin相关的管理SkinHostView引用等的辅助类。
     */
    private SkinLoaderConfig skinManager;
    /**
     * Package-private font handler, built with build(false) in initSkinAndFont; the later uses
     * still null-check it.
     */
    FontEventHandler fontManager;

    /**
     * Created in onCreate; onKeyDown asks it first and onResume calls release on it.
     */
    private VolumeKeyHandler keyHandler;
    public VipPurchaseDialog vipDialog;

    /**
     * Created only when isOverlayEnabled returns true and null otherwise, which is why onPause,
     * onResume, onDestroy and refreshSkin all null-check it.
     */
    private BroadcastFloatView overlayView;

    /**
     * Set by onBackPressed and finish, so isFinishing reports true from then on whatever the
     * framework flag says.
     */
    private boolean finishing;
    /**
     * Set at the start of onDestroy, before super.onDestroy, and read by isActivityDestroyed.
     */
    public boolean destroyed = false;

    /**
     * 滑动操作距离屏幕边界的偏移量，单位dp
     */
    private static final int SWIPE_BACK_OFFSET = 20;

    /**
     * 与状态栏相关的设置
     */
    private FrameLayout contentContainer;
    /**
     * Spacer with a transparent background, sized to the status bar height in addStatusBarView; it
     * is non-null only when the content wrapper is built and is passed as null to the style calls
     * otherwise.
     */
    private View statusBarView;

    /**
     * Limits the full skin apply and the font view-created notice in onResume to the first resume.
     */
    private boolean firstResume = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // App-wide initialisation comes first, before super.onCreate and every manager lookup
        // below.
        AppLoader.getInstance().initApp();

        // Pushed here and popped at the start of onDestroy, so ActivityStack holds this activity
        // from creation until destroy.
        ActivityStack.getInstance().push(this);

        // Portrait is locked except on API 26 or 27 (O and O_MR1) when the theme is translucent or
        // floating. Example: on API 27 with a translucent theme both clauses are false, so no lock
        // is set; on API 28 the first clause is true, so the lock is set and
        // isTranslucentOrFloating is never called.
        if (!(Build.VERSION.SDK_INT == Build.VERSION_CODES.O || Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) || !isTranslucentOrFloating()) {
            // 设置为竖屏，不允许切换
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // super.onCreate runs after the orientation request and before any view work.
        super.onCreate(savedInstanceState);

        // The wrapper is built only when a status-bar config exists and the subclass lets content
        // draw under the status bar; the config here serves only for the null check.
        if (buildStatusBarConfig() != null && isContentOverStatusBar()) {
            contentContainer = new FrameLayout(this);

            statusBarView = new View(this);
            statusBarView.setBackgroundColor(getResources().getColor(R.color.transparent));

            // The wrapper is set through super, bypassing this class's overrides, so later
            // setContentView calls in the subclass fill the wrapper instead of replacing it.
            super.setContentView(contentContainer);
        }

        // 初始化皮肤和字体资源
        initSkinAndFont();


        // The same array is used to unregister in onDestroy; a subclass returning null from
        // getEventBusTypes skips both.
        eventBusTypes = getEventBusTypes();
        if (eventBusTypes != null) {
            EventBusManager.register(this, eventBusTypes);
        }

        // ActivityMonitor gets one dispatch per lifecycle step: onCreate here, then onStart,
        // onResume, onPause, onStop and onDestroy below.
        ActivityMonitor.getInstance().dispatchLifecycle(ActivityLifecycle.onCreate, this);

        keyHandler = new VolumeKeyHandler(this);
        // The alias route module is given a hook on each activity creation.
        AliasRoute module = ModuleFactory.getModule(AliasRoute.class);
        module.handleActivityCreate(this);

        // Swipe-back setup is paired with SwipeBackHelper.onPostCreate and onDestroy, which test
        // isSwipeBackEnabled again, so the hook should return the same value for the whole
        // lifetime.
        if (isSwipeBackEnabled()) {
            SwipeBackHelper.onCreate(this);
            SwipeBackPage frag = SwipeBackHelper.getCurrentPage(this).setSwipeBackEnable(true);
            // When swipes are not full screen, they start only within a 20 dp edge converted by
            // DisplayUtils.dpToPx; at density 3 that is 60 px.
            if (!isSwipeBackFullScreen()) {
                frag.setSwipeEdge(DisplayUtils.dpToPx(this, SWIPE_BACK_OFFSET));
            }
        }

        if (isOverlayEnabled()) {
            // The float view adds itself to this activity; onPause hides it, onResume shows it and
            // onDestroy releases it.
            overlayView = new BroadcastFloatView(this);
            overlayView.addToActivity(this);
        }

        // The VIP info lookup runs on every activity creation.
        VipInfoManager.getInstance().findRightInfo("1");
    }

    /**
     * Reads the internal Window styleable array by reflection, obtains this theme's values for it
     * and passes them to the static ActivityInfo.isTranslucentOrFloating. Any reflective failure
     * is logged and yields false, and false makes onCreate lock portrait.
     */
    private boolean isTranslucentOrFloating () {
        boolean isTranslucentOrFloating = false;
        try {
            Class<?> styleableClass = Class.forName("com.android.internal.R$styleable");
            Field windowField = styleableClass.getField("Window");

            // The styleable field is static, so the field is read with a null receiver.
            int[] styleableRes = (int[]) windowField.get(null);
            final TypedArray typedArray = obtainStyledAttributes(styleableRes);

            {
                // Called as a static method with a null receiver; accessibility is switched on
                // only around the call.
                Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
                m.setAccessible(true);
                isTranslucentOrFloating = (boolean) m.invoke(null, typedArray);
                m.setAccessible(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
            SdkLog.info(TAG,
                    "activity isTranslucentOrFloating occur exception");
        }
        return isTranslucentOrFloating;
    }

    /**
     * Only forwards to the framework.
     */
    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        super.setRequestedOrientation(requestedOrientation);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Second half of the swipe-back setup, run after the framework's post-create.
        if (isSwipeBackEnabled()) {
            SwipeBackHelper.onPostCreate(this);
        }
    }

    /**
     * With the wrapper present, the layout is inflated into it and the status-bar spacer is added
     * after it; in both branches the status-bar style is applied afterwards.
     */
    @Override
    public void setContentView(int layoutResID) {
        if (contentContainer == null) {
            super.setContentView(layoutResID);
        } else {
            LayoutInflater.from(this).inflate(layoutResID, contentContainer);
            addStatusBarView();
        }
        applyStatusBarStyle();
    }

    /**
     * Same routing as the resource version, adding the given view to the wrapper.
     */
    @Override
    public void setContentView(View view) {
        if (contentContainer == null) {
            super.setContentView(view);
        } else {
            contentContainer.addView(view);
            addStatusBarView();
        }
        applyStatusBarStyle();
    }


    /**
     * Same routing, keeping the caller's layout params for the view.
     */
    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        if (contentContainer == null) {
            super.setContentView(view, params);
        } else {
            contentContainer.addView(view, params);
            addStatusBarView();
        }
        applyStatusBarStyle();
    }

    /**
     * 初始化皮肤和字体的管理对象
     */
    private void initSkinAndFont() {
        // The skin config is built from the subclass hooks and attached first, then the font
        // handler is built from the font hooks and attached; the skin listener is set last, after
        // both exist.
        skinManager = SkinManagerFactory.newConfigBuilder()
                .setSkinEnabled(isSkinEnabled())
                .setSkinApplied(isSkinApplied())
                .setBackground(getActivityBackground())
                .build(true);
        skinManager.attach(this);
        fontManager = FontFactory.newBuilder()
                .setSupported(isFontSupported())
                .setApplied(isFontApplied())
                .build(false);
        fontManager.attach(this);
        skinManager.setSkinListener(new SkinChangeListener(this));
    }

    /*
     * begin是否支持字体的设置
     */
    @Override
    public boolean isFontSupported() {
        // Fonts are off by default and subclasses opt in.
        return false;
    }

    @Override
    public boolean isFontApplied() {
        // Applied by default; the value goes to the font builder together with isFontSupported.
        return true;
    }
    /*
     * end是否支持字体的设置
     */

    protected boolean isOverlayEnabled() {
        // Float view is on by default; onCreate reads this once.
        return true;
    }

    /**
     * 是否设置皮肤，对于特殊Activity可返回false，默认为true，子类可通过重写自定义
     *
     * @return 是否设置皮肤的标志位
     */
    @Override
    public boolean isSkinEnabled() {
        return true;
    }

    /**
     * 该页面是否需要配置皮肤，默认为true,子类可通过重写自定义
     *
     * @return 是否支持皮肤
     */
    @Override
    public boolean isSkinApplied() {
        return true;
    }

    /**
     * 获得支持皮肤的页面的背景色
     *
     * @return 背景色resId
     */
    protected int getActivityBackground() {
        // Color resource handed to the skin config as the page background.
        return R.color.ra_color_activity_bg;
    }

    /**
     * 处理事件回调接口
     *
     * @param eventParam
     */
    public void onEventMainThread(EventBaseParam eventParam) {

    }

    @Override
    public void onFontApplied() {

    }

    /**
     * 资源和视图绑定对象
     */
    public <T> T findView(@IdRes int layoutId) {
        // The cast is unchecked, so a wrong target type fails with ClassCastException where the
        // result is assigned.
        return (T) findViewById(layoutId);
    }

    /**
     * 资源和视图绑定对象
     */
    public <T> T findViewIn(View view, @IdRes int layoutId) {
        // Same cast, searching only under the given view.
        return (T) view.findViewById(layoutId);
    }

    /**
     * 关闭当前页面
     *
     * @return 始终返回true
     */

    protected boolean handleBack() {
        // Always finishes the page and reports the back as handled.
        finish();
        return true;
    }

    /********************
     *          声音的上下键
     ********************/
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The volume handler sees the key first; a key it consumes never reaches the framework.
        if (keyHandler.handleKey(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /********************
     *          finish
     ********************/
    @Override
    public void onBackPressed() {
        // The flag is set before super, so isFinishing is already true while the default back
        // handling runs.
        finishing = true;
        super.onBackPressed();
    }

    @Override
    public void finish() {
        // The transition is overridden right after super.finish, which is when
        // overridePendingTransition affects the exit animation.
        finishing = true;
        super.finish();
        applyPageTransition();
    }

    @Override
    public boolean isFinishing() {
        // Once either path has set finishing it stays true; otherwise the framework's answer is
        // used.
        if (finishing)
            return true;
        return super.isFinishing();
    }

    protected void applyPageTransition() {
        // Default exit animation; subclasses override this for another one.
        overridePendingTransition(R.anim.ra_slide_left_fade_in, R.anim.ra_slide_right_out);
    }

    /********************
     *          destroy
     ********************/

    @Override
    protected void onDestroy() {
        // Removed from ActivityStack first, matching the push in onCreate.
        ActivityStack.getInstance().pop(this);

        // Set before super.onDestroy, so isActivityDestroyed is already true during the rest of
        // the teardown.
        destroyed = true;
        super.onDestroy();
        if (isSwipeBackEnabled()) {
            SwipeBackHelper.onDestroy(this);
        }
        // Unregisters the exact array registered in onCreate.
        if (eventBusTypes != null) {
            EventBusManager.unregister(this, eventBusTypes);
        }
        ActivityMonitor.getInstance().dispatchLifecycle(ActivityLifecycle.onDestory, this);
        // Used without a null check; this relies on onCreate having run initSkinAndFont.
        skinManager.clearCache();
        if (fontManager != null) {
            fontManager.detach();
        }
        if (overlayView != null) {
            overlayView.release();
        }
    }

    /*********************
     *              pause
     ********************/
    @Override
    protected void onPause() {
        super.onPause();

        // ActivityStack hears each pause, stop, resume and start right after the framework
        // callback.
        ActivityStack.getInstance().onActivityPaused(this);

        ActivityMonitor.getInstance().dispatchLifecycle(ActivityLifecycle.onPause, this);
        if (overlayView != null) {
            // The float view is hidden while the page is not in front and shown again in onResume.
            overlayView.onHidden();
        }


    }

    @Override
    protected void onStop() {
        super.onStop();
        ActivityStack.getInstance().onActivityStopped(this);
        ActivityMonitor.getInstance().dispatchLifecycle(ActivityLifecycle.onStop, this);
    }


    /********************
     *          resume
     ********************/
    @Override
    protected void onResume() {
        super.onResume();

        // Resume order: stack update, an active-use statistic, the monitor dispatch, the key
        // handler release, then the skin and font work.
        ActivityStack.getInstance().onActivityResumed(this);

        DataStatisticsHelper.recordActive(EventType.activity_resume);

        ActivityMonitor.getInstance().dispatchLifecycle(ActivityLifecycle.onResume, this);
        keyHandler.release();
        // The full skin apply and the font view-created notice happen once, on the first resume
        // after the content view exists; the reset calls below run on every resume.
        if (firstResume) {
            skinManager.apply();
            if (fontManager != null) {
                fontManager.onViewCreated();
            }
            firstResume = false;
        }
        skinManager.reset();
        if (fontManager != null) {
            fontManager.reset();
        }
        if (overlayView != null) {
            overlayView.onShown();
        }

        // Each resume checks the background keep service by class name and starts it if it is not
        // running.
        boolean isServiceAlive = KeepAliveUtils.isServiceRunning(this, BackgroundKeepService.class.getName());
        SdkLog.info(TAG, "activity on resume and BackgroundKeepService is alive =" + isServiceAlive);
        if (isServiceAlive == false) {
            KeepAliveUtils.startKeepService(this);
        }
    }

    /*********************
     *              start
     ********************/
    @Override
    protected void onStart() {
        super.onStart();
        ActivityStack.getInstance().onActivityStarted(this);
        ActivityMonitor.getInstance().dispatchLifecycle(ActivityLifecycle.onStart, this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The skin cache is on only while the window has focus; fontManager gets the same
        // focus state.
        skinManager.setCacheEnabled(hasFocus);
        if (fontManager != null) {
            fontManager.setResumed(hasFocus);
        }
    }

    /**
     * Toast shortcut, reached as well through showError2 and showErrorMessage.
     */
    public void showToast(String text){
        ToastUtils.showToast(this, text);
    }

    /**
     * Error texts of the pages are shown the same way as other hints, as a toast.
     */
    public void showError2(String text){
        showToast(text);
    }

    /**
     * ViewCallback's name for showError2, so the pages that implement ViewCallback get it here.
     */
    public void showErrorMessage(String error){
        showError2(error);
    }

    public void showTextRes(int textId){
        // Same toast path, taking a string resource id.
        ToastUtils.showToastResId(this, textId);
    }

    /*********************
     *              destroy
     ********************/
    public boolean isActivityDestroyed() {
        // True once onDestroy has started.
        return destroyed;
    }

    protected void trackEvent(String eventId) {
        // Records the event id through UMengStatsHelper, with this activity as context.
        UMengStatsHelper.getInstance().recordEvent(this, eventId);
    }

    /**
     * 重新应用状态栏皮肤
     */
    @Override
    public void refreshSkin() {
        // Rebuilds the status-bar config from the current skin and day or night mode, restyles the
        // bar with it, and then refreshes the float view background.
        ReadConfig readConfig = buildStatusBarConfig();
        if (readConfig != null) {
            // Config fields map by position: level becomes the bar color, enabled the dark-font
            // flag and debug the dark navigation-bar flag.
            applyStatusBar(statusBarView, readConfig.getLevel(), readConfig.isEnabled(), readConfig.isDebug(), isContentOverStatusBar());
        }
        if (overlayView != null) {
            overlayView.refreshBackground();
        }
    }

    /**
     * Run after every setContentView; the same style pass as refreshSkin, without the float view.
     */
    protected void applyStatusBarStyle() {
        ReadConfig readConfig = buildStatusBarConfig();
        if (readConfig != null) {
            applyStatusBar(statusBarView, readConfig.getLevel(), readConfig.isEnabled(), readConfig.isDebug(), isContentOverStatusBar());
        }


    }

    /**
     * Forwards to ImmersiveStatusBar with this window. The last argument is isContentOverStatusBar
     * on the config paths, true from setStatusBarColor and false from setStatusBarDark.
     */
    private void applyStatusBar(View statusBarView, int barColor, boolean fontDark, boolean navigationBarDark, boolean flag) {
        ImmersiveStatusBar.setStatusBarStyle(this.getWindow(), statusBarView, barColor, fontDark, navigationBarDark, flag);
    }

    private void addStatusBarView() {
        if (statusBarView != null) {
            // Full width and the status bar's height. The spacer is added after the content, so it
            // sits at the top of the FrameLayout, drawn over the content.
            LinearLayout.LayoutParams statusBarParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, StatusBarUtils.getStatusBarHeight(this));
            contentContainer.addView(statusBarView, statusBarParams);
        }
    }


    /*
     * begin是否支持透明状态栏的设置
     */
    protected boolean isContentOverStatusBar() {
        // Off by default, so no wrapper or spacer is built unless a subclass overrides this.
        return false;
    }
    /*
     * end
     */

    /********************
     *          滑动返回
     ********************/
    protected abstract boolean isSwipeBackEnabled();

    protected boolean isSwipeBackFullScreen() {
        // Full-screen swipe by default; returning false limits swipes to the 20 dp edge.
        return true;
    }

    /**
     * 获得状态栏/导航栏信息，如果不需要状态栏/导航栏盖在页面上，请返回NULL
     *
     * @return
     */
    protected ReadConfig buildStatusBarConfig() {
        // Status bar color comes from the current skin; day mode sets both dark flags. Returning
        // null turns off the wrapper and the style calls in setContentView.
        boolean dayMode = NightModeManager.getInstance(this).isDayMode();
        return ReadConfig.newBuilder().setLevel(
                SkinManagerFactory.getInstance().getSkinResources().getColor(R.color.color_statusbar_bg))
                .setEnabled(dayMode)
                .setDebug(dayMode)
                .build();
    }

    /**
     * 白色状态栏的配置
     *
     * @return
     */
    protected final ReadConfig buildWhiteStatusBarConfig() {
        // Same as buildStatusBarConfig but with the white background color. Because it is final,
        // subclasses can return it from buildStatusBarConfig but cannot change it.
        boolean dayMode = NightModeManager.getInstance(this).isDayMode();
        return ReadConfig.newBuilder().setLevel(
                SkinManagerFactory.getInstance().getSkinResources().getColor(R.color.color_white_bg))
                .setEnabled(dayMode)
                .setDebug(dayMode)
                .build();
    }

    /**
     * 动态设置某个activity的状态栏颜色值
     *
     * @param color
     */
    public void setStatusBarColor(@ColorInt int color, boolean fontDark) {
        // On API 19 (KITKAT) the dark-font request is forced to false.
        if (EnvironmentInfo.getSdkVersion() == Build.VERSION_CODES.KITKAT) {
            fontDark = false;
        }
        if (statusBarView != null) {
            statusBarView.setBackgroundColor(color);
        }
        // Passes true as the last argument whatever isContentOverStatusBar returns.
        applyStatusBar(statusBarView, color, fontDark, fontDark, true);
    }

    /**
     * 修改状态栏的颜色样式
     *
     * @param color
     * @param fontDark
     */
    public void setStatusBarDark(int color, boolean fontDark) {
        // No spacer and a false last argument, so only the window's bar style changes.
        applyStatusBar(null, color, fontDark, fontDark, false);
    }

    /**
     * Kept from onCreate so onDestroy unregisters exactly what was registered, even if
     * getEventBusTypes would now return something else.
     */
    private EventBusType[] eventBusTypes;

    /**
     *  Activity 需要注册的事件类型，子类可根据特殊业务需求按需覆盖
     */
    protected EventBusType[] getEventBusTypes() {
        // Registers the DEFAULT bus by default; returning null skips both registration and
        // unregistration.
        return new EventBusType[]{EventBusType.DEFAULT};
    }

    /**
     * Picks wording from the most recent speaker: a vip value of "2" gives SVIP text and type,
     * while any other value or null gives VIP. The format string gets the tier title twice. The
     * toast appears only when showTost is false; showVipDialogForRoute passes isAppBackground, so
     * the toast shows while the app is in the foreground.
     */
    public void showVipDialog(boolean showTost, Activity activity) {
        String content = "";
        String vipType = "";
        SpeakerInfo mSpeakerInfo = SpeakerManager.getInstance().getRecentSpeaker();
        if (mSpeakerInfo.getVip() != null) {
            if(mSpeakerInfo.getVip().equals("2")){
                vipType = "SVIP";
                content = String.format(getResources().getString(R.string.vip_listen_content),
                        getResources().getString(R.string.svip_title),
                        getResources().getString(R.string.svip_title));
            } else {
                vipType = "VIP";
                content = String.format(getResources().getString(R.string.vip_listen_content),
                        getResources().getString(R.string.vip_title),
                        getResources().getString(R.string.vip_title));

            }
        } else {
            vipType = "VIP";
            content = String.format(getResources().getString(R.string.vip_listen_content),
                    getResources().getString(R.string.vip_title),getResources().getString(R.string.vip_title));
        }
        if (!showTost) {
            ToastUtils.showToast(this, content);
        }

        // The dialog is always shown, on the passed activity, with its close button enabled.
        new VipPurchaseDialog(activity, true, vipType).showDialog(content);
    }

    /**
     * A code of "201" hides the close button, and tip text containing 超级会员 selects SVIP. Otherwise
     * the type is VIP and the close button shows.
     */
    public void showVipDialogForText(String text, String code, Activity activity) {
        boolean isShowClose = true;
        String vipType = "VIP";
        if (code.equals("201")) {
            isShowClose = false;
        }
        if (text.contains("超级会员")) {
            vipType = "SVIP";
        }

        new VipPurchaseDialog(activity, isShowClose, vipType).showDialog(text);
    }

    /**
     * 在当前可见页面是传入的activity时弹出VIP提示
     *
     * @param eventParam
     */
    public void showVipDialogForRoute(EventBaseParam eventParam, Activity activity) {
        // If the top activity is a NoViewActivity or FloatViewActivity, the activity beneath it is
        // compared instead. Matching is by class, not by instance. An empty tip uses the
        // speaker-based prompt; otherwise the tip and code go to showVipDialogForText.
        if (NoViewActivity.class.isInstance(ActivityStack.getInstance().getTopActivity()) ||
                FloatViewActivity.class.isInstance(ActivityStack.getInstance().getTopActivity())) {
            if (ActivityStack.getInstance().getPreviousActivity().getClass().equals(activity.getClass())) {
                if (TextUtils.isEmpty(eventParam.getTip())) {
                    showVipDialog(ActivityStack.getInstance().isAppBackground(), activity);
                } else {
                    showVipDialogForText(eventParam.getTip(), eventParam.getCode(), activity);
                }
            }
        } else {
            if (ActivityStack.getInstance().getTopActivity().getClass().equals(activity.getClass())) {
                if (TextUtils.isEmpty(eventParam.getTip())) {
                    showVipDialog(ActivityStack.getInstance().isAppBackground(), activity);
                } else {
                    showVipDialogForText(eventParam.getTip(), eventParam.getCode(), activity);
                }
            }
        }
    }

}
