/*
 * Runs the first-launch guide: onCreate builds one UserGuideItem per entry of the UserGuideData
 * image array, hands the items to a GuideAdapter on a ViewPager, and binds a circle indicator
 * sized to the page count. The skip button, the finish button and the adapter's own finish
 * listener all end in onFinish. onFinish clears the splash-showing flag, posts a shown SplashState
 * and a HomeDefaultRoute on the external bus, opens SplashActivity with FORM_KEY true and closes
 * itself. A SplashGuidePageListener keeps isLastPage current, and moveViewWithFinger reads it
 * together with lastRawX to drag a view left on the last page.
 */
package com.iflytek.readassistant.biz.splash.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.common.BaseActivity;
import com.iflytek.readassistant.biz.home.HomeDefaultRoute;
import com.iflytek.readassistant.biz.home.main.homehelper.onboarding.GuideAdapter;
import com.iflytek.readassistant.biz.home.main.homehelper.onboarding.UserGuideData;
import com.iflytek.readassistant.biz.home.main.homehelper.onboarding.UserGuideItem;
import com.iflytek.readassistant.biz.splash.a.SplashState;
import com.iflytek.readassistant.biz.splash.a.SplashStateManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.dependency.statisitics.umeng.UmengEventHelper;
import com.iflytek.ys.core.device.EnvironmentInfo;
import com.iflytek.ys.core.bitmap.DisplayUtils;
import com.iflytek.ys.core.log.SdkLog;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

/**
 * 用户引导页activity
 */
public class SplashGuideActivity extends BaseActivity implements GuideAdapter.OnFinishListener {

    private static final String TAG = "SplashGuideActivity";
    /**
     * initGuidePages reads these three arrays in parallel by index, so the title and description
     * arrays must be at least as long as the image array; otherwise page building throws
     * ArrayIndexOutOfBoundsException.
     */
    private static final int[] GUIDE_IMAGES = UserGuideData.PIC_RES_IDS;
    private static final String[] GUIDE_TITLES = UserGuideData.TITLES;
    private static final String[] GUIDE_DESCRIPTIONS = UserGuideData.CONTENTS;
    /**
     * Both thresholds are right-edge positions in pixels, computed once from the screen width when
     * the class loads. On a 1080 px screen, hideThreshold = 1080*19/20 = 1026 and finishThreshold
     * = 1080*15/20 = 810.
     */
    private static final int hideThreshold = EnvironmentInfo.getScreenWidth() * 19 / 20;
    private static final int finishThreshold = EnvironmentInfo.getScreenWidth() * 15 / 20;

    private List<UserGuideItem> guidePages = new ArrayList<>();

    /**
     * Finger x from the previous last-page move; the drag step is the current rawX minus this
     * value.
     */
    private float lastRawX;
    private float rawX;
    /**
     * True only while the dragged view's right edge lies at or above finishThreshold and below
     * hideThreshold.
     */
    private boolean isNearEnd;
    private View rootView;
    /**
     * Package-private so that SplashGuidePageListener can write it.
     */
    boolean isLastPage;
    /**
     * Becomes true the first time a drag puts the view's left edge below zero.
     */
    private boolean isOverscrolled;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ra_view_user_guide);
        rootView = findViewById(android.R.id.content);
        // Pages must be built first, because initViews hands guidePages to the adapter and
        // sizes the indicator from the adapter count.
        initGuidePages();
        initViews();
    }

    private void initGuidePages() {
        // Clearing first keeps pages from being added twice if this method runs again.
        guidePages.clear();
        for (int i = 0; i < GUIDE_IMAGES.length; i++) {
            guidePages.add(UserGuideItem.createCommon(
                    GUIDE_IMAGES[i],
                    GUIDE_TITLES[i],
                    GUIDE_DESCRIPTIONS[i]));
        }
    }

    private void initViews() {
        // 初始化

        //ViewPager
        GuideAdapter adapter = new GuideAdapter(this);
        adapter.setItems(guidePages);
        adapter.setOnFinishListener(this);
        ViewPager viewPager = (ViewPager) rootView.findViewById(R.id.viewpager_userguide);

        //左侧跳过按钮
        View skipButton = rootView.findViewById(R.id.btn_skip_userguide);

        // 最后一页的完成按钮
        View finishButton = rootView.findViewById(R.id.btn_finish_user_guide);

        // 初始化 MagicIndicator
        MagicIndicator magicIndicator = (MagicIndicator) rootView.findViewById(R.id.magicindicator_userguide);
        net.lucode.hackware.magicindicator.buildins.circlenavigator.CircleNavigator commonNavigator = new net.lucode.hackware.magicindicator.buildins.circlenavigator.CircleNavigator(this);
        // Taking the count from the adapter keeps the number of dots equal to the number of pages.
        commonNavigator.setCircleCount(adapter.getCount());
        commonNavigator.setCircleColor(getResources().getColor(R.color.ra_color_main));
        commonNavigator.setCircleBackgroundColor(getResources().getColor(R.color.ra_green_transparent));
        // Dot spacing and radius are given in dp and converted to pixels for this display.
        commonNavigator.setCircleSpacing(DisplayUtils.dpToPx(this, 8.0));
        commonNavigator.setRadius(DisplayUtils.dpToPx(this, 3.0));
        magicIndicator.setNavigator(commonNavigator);


        viewPager.setAdapter(adapter);
        // Keeps the indicator dots in step with the pager's scrolling and page selection.
        ViewPagerHelper.bind(magicIndicator, viewPager);

        // Keeps isLastPage current; moveViewWithFinger reads it.
        viewPager.addOnPageChangeListener(new SplashGuidePageListener(this, adapter));

        // 点击 skip 按钮, 完成引导页
        skipButton.setOnClickListener(new SkipClickListener(this));

        // 点击引导页完成按钮, 完成引导页
        finishButton.setOnClickListener(new FinishClickListener(this));
    }

    /**
     * UserGuide结束
     */
    @Override
    public void onFinish() {
        // The order here is: clear the showing flag, post both events on the external bus, start
        // SplashActivity, then finish this activity.
        SplashStateManager.getInstance().setSplashShowing(false);
        SplashState splashState = new SplashState();
        splashState.setShown(true);
        EventBusManager.getEventBus(EventBusType.EXTERNAL).post(splashState);
        EventBusManager.getEventBus(EventBusType.EXTERNAL).post(new HomeDefaultRoute());

        // 跳转到开屏页
        Intent i = new Intent(this, SplashActivity.class);
        // With true, SplashActivity opens Home when its own splash ends.
        i.putExtra(SplashActivity.FORM_KEY, true);
        startActivity(i);
        // 取消开屏页 activity 的 跳转动画
        overridePendingTransition(0, 0);
        finish(); // 当前activity退出
    }

    private void recordFlipToHome() {
        // Skips the event when the layout was never set up.
        if (rootView == null) {
            return;
        }

        UmengEventHelper.recordEvent("userGuide_flip_to_home");
    }

    private void moveViewWithFinger(View view, float rawX, float rawY) {
        SdkLog.debug(TAG, "moveViewWithFinger()| rawX = " + rawX + " , rawY" + rawY);
        // On any page but the last, nothing moves and lastRawX is left unchanged.
        if (isLastPage) {
            this.rawX = rawX;
            // The view shifts by the finger delta. With left 0, lastRawX 500 and rawX 420, left
            // becomes round(0 + (420 - 500)) = -80, and right is -80 plus the view width.
            int left = Math.round(view.getLeft() + (this.rawX - lastRawX));
            int top = view.getTop();
            int right = left + view.getWidth();
            int bottom = view.getBottom();

            // Only leftward positions are applied; when the computed left is zero or more, the
            // position is worked out but the view is not laid out.
            if (left < 0) {
                isOverscrolled = true;
                view.layout(left, top, right, bottom);

                // For a view as wide as a 1080 px screen: left -80 gives right 1000, which is
                // below 1026, so isNearEnd turns on. Left -300 gives right 780, which is below
                // 810, so the flip event is recorded and isNearEnd is cleared.
                if (right < hideThreshold) {
                    isNearEnd = true;
                    if (right < finishThreshold) {
                        // Recorded on every move made while the right edge stays below
                        // finishThreshold, not once per drag.
                        recordFlipToHome();
                        isNearEnd = false;
                    }
                } else {
                    isNearEnd = false;
                }
            }


            // Updated on every last-page move, even when no layout happened, so the next delta is
            // measured from this point.
            lastRawX = this.rawX;

            SdkLog.debug(TAG, "moveViewWithFinger()| left = " + left + " , right" + right);
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }


    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }
}
