/*
 * Hosts the main screen: a view pager that cannot be swiped, bound to a bottom MagicIndicator bar,
 * plus a HomeModuleManager that receives lifecycle calls. onCreate opens the tab saved in the
 * FLYSETTING store, builds a HomeHelper attached to this activity and its container, and passes
 * the helper to the module manager with a fixed list of module types. New intents, resume, pause,
 * stop and back-key releases are then forwarded to that manager. onResume and onPause also report
 * foreground and background to AppStateManager. onDestroy releases the modules and then the
 * helper.
 */
package com.iflytek.readassistant.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.iflytek.common.lib.log.Logger;
import com.iflytek.common.lib.setting.SettingStore;
import com.iflytek.readassistant.R;
import com.iflytek.readassistant.base.state.AppStateManager;
import com.iflytek.readassistant.base.utils.WindowUtils;
import com.iflytek.readassistant.business.event.BaseEvent;
import com.iflytek.readassistant.business.eventbus.EventBus;
import com.iflytek.readassistant.business.eventbus.EventBusKeys;
import com.iflytek.readassistant.business.speech.document.PlaybackController;
import com.iflytek.readassistant.business.statisitics.StatisticsAgent;
import com.iflytek.readassistant.business.tracking.action.ActionTracker;
import com.iflytek.readassistant.ui.common.BaseActivity;
import com.iflytek.readassistant.ui.common.HomeViewPager;
import com.iflytek.readassistant.ui.main.adapter.HomePagerAdapter;
import com.iflytek.readassistant.ui.main.article.event.ArticleTabResumeEvent;
import com.iflytek.readassistant.ui.main.module.HomeModuleManager;
import com.iflytek.readassistant.ui.main.module.HomeModuleType;
import com.iflytek.readassistant.ui.main.module.guide.UserGuideManager;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * 主界面
 */
public class Home extends BaseActivity implements View.OnClickListener {

    /**
     * Null-checked before each forwarded lifecycle call and cleared in onDestroy.
     */
    private HomeModuleManager pagerController;

    private HomeHelper homeHelper;

    private FrameLayout container;

    HomeViewPager viewPager;

    private MagicIndicator magicIndicator;


    @Override
    protected final boolean isGestureEnabled() {
        return false;
    }

    /**
     * Titles and icons are parallel arrays indexed by tab position; onCreate opens position 1 for
     * the stored value content and position 2 for novel.
     */
    String[] tabTitles = {"我的听单","发现","听书","账号"};
    int[] tabIcons = {R.drawable.home_de,R.drawable.home_fx,R.drawable.home_ts,R.drawable.home_zh};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_home);
        container = (FrameLayout)findViewById(R.id.home_container);
        viewPager = (HomeViewPager) findViewById(R.id.home_fragment_viewpager);
        // Swiping is turned off, and an offscreen limit of 3 keeps up to three pages on each side
        // of the current one retained instead of destroyed.
        viewPager.setScrollable(false);
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(new HomePagerAdapter(getSupportFragmentManager()));
        viewPager.setOnPageChangeListener(new HomePageChangeListener(this));

        magicIndicator = (MagicIndicator) findViewById(R.id.bottom_nav_tab_indicator);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.b();
        commonNavigator.setAdapter(new HomeNavigatorAdapter(this));
        magicIndicator.setNavigator(commonNavigator);

        // Binding makes the indicator follow the pager's page changes and scroll state.
        ViewPagerHelper.bind(magicIndicator,viewPager);

        // 初始化跳转fragment
        String selectedDoc = SettingStore.getInstance("FLYSETTING").getString("key_selected_home_page_v1");
        int toItem;
        // A stored value of content opens position 1 and novel opens position 2; any other value
        // opens position 0. Passing false skips the scroll animation.
        if ("content".equals(selectedDoc)) {
            toItem =  1;
            viewPager.setCurrentItem(toItem, false);
        } else if ("novel".equals(selectedDoc)) {
            toItem = 2;
            viewPager.setCurrentItem(toItem, false);
        } else {
            toItem = 0;
            viewPager.setCurrentItem(toItem, false);
        }

        // 初始页为听单页时上报统计
        if(toItem == 0) {
            ActionTracker.record("homeDocument_oncreate");
            StatisticsAgent.onEvent("FT01001");
        }

        homeHelper = new HomeHelper();
        // The helper receives the application context at init and is given the activity separately
        // through attachActivity.
        homeHelper.init(getApplicationContext());
        homeHelper.attachActivity(this);
        homeHelper.setContainer(container);

        // The manager is built with the helper and the fixed module type ids, then receives the
        // saved-state bundle through its onCreate.
        pagerController = new HomeModuleManager(homeHelper, new int[]{
                HomeModuleType.UPDATE,HomeModuleType.GUIDE,HomeModuleType.PLAYER,HomeModuleType.PUSH,
                HomeModuleType.NOTICE,HomeModuleType.SYNC,HomeModuleType.SHARE});
        pagerController.onCreate(savedInstanceState);


        // When the guide is shown, the KEY_UNLOCK_SPEAKER flag in the same store is set to false.
        if(UserGuideManager.getInstance().needShowUserGuide()){
            UserGuideManager.getInstance().showUserGuide();
            SettingStore.getInstance("FLYSETTING").setBoolean("com.iflytek.readassistant.KEY_UNLOCK_SPEAKER",false);

        } else{
            Logger.d(TAG, "initUserGuide()| not need show user guide");
        }
    }

    /**
     * Leaves the bundle unchanged and does not call the superclass, so this activity adds nothing
     * to the saved state.
     */
    @Override
    public void onSaveInstanceState(Bundle bundle) {
    }

    public final HomeViewPager getViewPager() {
        return viewPager;
    }

    private static final String TAG = "Home";


    @Override
    public void onEventMainThread(BaseEvent event) {
        Logger.d(TAG, "onEventMainThread()| event = " + event);
        // Events are only logged; a null event gets an extra log line.
        if(event == null){
            Logger.d(TAG, "onEventMainThread()| event is null ");
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (null != pagerController) {
            pagerController.onNewIntent(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (pagerController != null) {
            pagerController.onResume();
        }
        AppStateManager.getInstance().notifyForeground();

        // An ArticleTabResumeEvent is posted on the ARTICLE bus only when position 1 is the
        // current page on resume.
        if (viewPager.getCurrentItem() == 1) {
            EventBus.getBus(EventBusKeys.ARTICLE).post(new ArticleTabResumeEvent());
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            WindowUtils.onWindowFocused();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (null != pagerController) {
            pagerController.onPause();
        }
        AppStateManager.getInstance().notifyBackground();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (null != pagerController) {
            pagerController.onStop();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // HomeModuleManager.release is static but is called only while an instance exists. The
        // helper is destroyed after it, and both references are then cleared.
        if (null != pagerController) {
            HomeModuleManager.release();
        }
        if(homeHelper != null){
            homeHelper.destroy();
            homeHelper = null;
        }
        if (null != pagerController) {
            pagerController = null;
        }
        // AppStateManager.release is called only if playback is still running when the activity is
        // destroyed.
        if (PlaybackController.getInstance().isPlaying()) {
            AppStateManager.getInstance().release();
        }
        Logger.d(TAG,"----> onDestroy() end");
    }
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The back key is first offered to the modules; if one consumes it, true is returned and
        // the default back handling is skipped.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (pagerController != null && pagerController.onKeyUp(keyCode, event)) {
                return true;
            }
            Logger.i(TAG, " onKeyDown : can exit");
        }
        return super.onKeyUp(keyCode, event);
    }


    @Override
    public void onClick(View v) {

    }

    @Override
    protected final void applyExitTransition() {
    }

}
