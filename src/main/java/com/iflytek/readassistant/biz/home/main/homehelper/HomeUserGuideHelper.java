/*
 * Shows a paged first-run guide on top of the home root view, followed by a consent panel with two
 * clickable agreement links, but only when UserGuideManager reports that the guide is needed.
 * onHomeCreate sets the edit-guide and splash-showing flags, inflates the guide into the root
 * view, builds the privacy text and wires the consent buttons; that order matters because the
 * later steps use views looked up by initUserGuideView. The page listener keeps mIsLastPage
 * current for the drag logic. finishUserGuide undoes the setup by removing the view, clearing the
 * splash flag and posting completion events on the external bus.
 */
package com.iflytek.readassistant.biz.home.main.homehelper;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.ActivityUtil;
import com.iflytek.readassistant.biz.home.EventRefreshHomeStatusBar;
import com.iflytek.readassistant.biz.home.main.HomeContext;
import com.iflytek.readassistant.biz.home.main.homehelper.userguide.EditGuideManager;
import com.iflytek.readassistant.biz.home.main.homehelper.userguide.UserGuideConstant;
import com.iflytek.readassistant.biz.home.main.homehelper.userguide.UserGuideItem;
import com.iflytek.readassistant.biz.home.main.homehelper.userguide.UserGuideManager;
import com.iflytek.readassistant.biz.home.main.homehelper.userguide.UserGuidePageAdapter;
import com.iflytek.readassistant.biz.settings.CommonAgreementActivity;
import com.iflytek.readassistant.biz.splash.model.EventSplash;
import com.iflytek.readassistant.biz.splash.model.SplashStateManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.umeng2.UMengStatsHelper;
import com.iflytek.readassistant.dependency.statisitics.umeng.impl.DefaultUmengEventHelper;
import com.iflytek.ys.core.util.app.DimensionUtils;
import com.iflytek.ys.core.util.log.Logging;
import com.iflytek.ys.core.util.system.IflyEnviroment;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.circlenavigator.CircleNavigator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

/**
 * 首页用户引导页
 */
class HomeUserGuideHelper extends AbsHomeBizHelper implements View.OnClickListener,
        UserGuidePageAdapter.UserGuideActionListener {
    private static final String TAG = "HomeUserGuideHelper";

    /**
     * Read as parallel arrays by index: initUserGuideItems loops over the picture array's length,
     * so the title and content arrays must be at least as long or an
     * ArrayIndexOutOfBoundsException is thrown.
     */
    private static final int[] USER_GUIDE_PIC_ARRAY = UserGuideConstant.USER_GUIDE_PIC_ARRAY;
    private static final String[] USER_GUIDE_TITLE_ARRAY = UserGuideConstant.USER_GUIDE_TITLE_ARRAY;
    private static final String[] USER_GUIDE_CONTENT_ARRAY = UserGuideConstant.USER_GUIDE_CONTENT_ARRAY;


    /**
     * Computed once, when the class loads, from the screen width; on a 1080 px wide screen they
     * are 1026 and 810. A dragged guide whose right edge falls below the first marks a pending
     * finish, and below the second it finishes at once.
     */
    private static final int DISTANCE_X_FINISH_LATER = IflyEnviroment.getScreenWidth() * 19 / 20;
    private static final int DISTANCE_X_FINISH_NOW = IflyEnviroment.getScreenWidth() * 15 / 20;

    /**
     * One entry per guide page; both the adapter's page count and the indicator's circle count
     * come from this list.
     */
    private List<UserGuideItem> mUserGuideItemList = new ArrayList<>();

    private View mUserGuideView;
    /**
     * Raw x positions of the finger during a drag; each move shifts the view by the difference,
     * then mLastX takes the current value.
     */
    private float mLastX;
    private float mCurrentX;
    private boolean mIsNeedFinish;
    private boolean mIsMove;
    /**
     * Rewritten on every scroll callback and read by moveViewWithFinger, so dragging only takes
     * effect on the last page.
     */
    boolean mIsLastPage;
    private Button mBtnNext;
    private Button mBtnExit;

    private TextView mTvPrivacyContent;

    /**
     * Consent panel revealed by the done button or by the drag path; its next and exit buttons
     * decide whether the guide closes or the activity ends.
     */
    View mPrivacyLayout;

    /**
     * Items are built here, before onHomeCreate, so the adapter already has data when the view is
     * created.
     */
    HomeUserGuideHelper(HomeContext context) {
        super(context);
        initUserGuideItems();
    }

    private void initUserGuideItems() {
        // Clearing first keeps a repeated call from adding each page twice.
        mUserGuideItemList.clear();
        for (int i = 0; i < USER_GUIDE_PIC_ARRAY.length; i++) {
            mUserGuideItemList.add(UserGuideItem.createCommonPageItem(USER_GUIDE_PIC_ARRAY[i],
                    USER_GUIDE_TITLE_ARRAY[i], USER_GUIDE_CONTENT_ARRAY[i]));
        }
    }

    @Override
    public void onHomeCreate(Bundle savedInstanceState) {
        // When the guide is not needed no view is created and the view fields stay null;
        // finishUserGuide checks mUserGuideView for that reason.
        if (UserGuideManager.getInstance().isNeedShowGuide()) {
            EditGuideManager.getInstance().setNeedShowGuide(true);
            // This flag is set back to false only in finishUserGuide.
            SplashStateManager.getInstance().setShowingSplash(true);
            initUserGuideView();
            initPrivacyView();
            initLinstener();
            UMengStatsHelper.getInstance().recordEvent(getAppContext(), "userGuide_onCreate");
        } else {
            Logging.d(TAG, "onHomeCreate()| not need show user guide");
        }
    }

    @Override
    protected void onDestroy() {
        mUserGuideView = null;
    }

    private void initUserGuideView() {
        Logging.d(getTAG(), "initUserGuideView()");
        // The adapter reports actions back to this helper, which lets pages call finishUserGuide.
        final UserGuidePageAdapter mUserGuideAdapter = new UserGuidePageAdapter(getHomeContext());
        mUserGuideAdapter.setData(mUserGuideItemList);
        mUserGuideAdapter.setActionListener(this);

        // Passing the root view as the parent attaches the inflated layout to it and returns the
        // root, so the lookups below search the whole home root.
        View userGuideLayout = LayoutInflater.from(getHomeContext()).inflate(R.layout.ra_view_user_guide, getHomeRootView());

        mPrivacyLayout = userGuideLayout.findViewById(R.id.rl_privacy_layout);
        mTvPrivacyContent = (TextView) userGuideLayout.findViewById(R.id.tv_privacy_content);

        mBtnNext = (Button) userGuideLayout.findViewById(R.id.next_btn);
        mBtnExit = (Button) userGuideLayout.findViewById(R.id.exit_btn);

        mUserGuideView = userGuideLayout.findViewById(R.id.user_guide_view);

        ViewPager viewPagerUserGuide = (ViewPager) mUserGuideView
                .findViewById(R.id.viewpager_userguide);
        View skipButton = mUserGuideView.findViewById(R.id.btn_skip_userguide);
        View doneButton = mUserGuideView.findViewById(R.id.btn_finish_user_guide);
        MagicIndicator magicIndicator = (MagicIndicator) mUserGuideView.findViewById(R.id.magicindicator_userguide);
        CircleNavigator commonNavigator = new CircleNavigator(getHomeContext());
        // One circle per adapter page, so the indicator and the pager stay in step.
        commonNavigator.setCircleCount(mUserGuideAdapter.getCount());
        commonNavigator.setCircleColor(getAppContext().getResources().getColor(R.color.ra_color_main));
        commonNavigator.setCircleBackgroundColor(getAppContext().getResources().getColor(R.color.ra_green_transparent));
        // Spacing and radius are given in dp and converted to pixels for the current density.
        commonNavigator.setCircleSpacing(DimensionUtils.dip2px(getAppContext(), 8));
        commonNavigator.setRadius(DimensionUtils.dip2px(getAppContext(), 3));
        magicIndicator.setNavigator(commonNavigator);

        viewPagerUserGuide.setAdapter(mUserGuideAdapter);
        ViewPagerHelper.bind(magicIndicator, viewPagerUserGuide);
        viewPagerUserGuide.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                // The first argument is the position of the leftmost visible page, so this is true
                // while the last page is shown or scrolling away from it.
                mIsLastPage = i == (mUserGuideAdapter.getCount() - 1);
            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // Skipping closes the guide without clearing the need-show flag; only the next button
        // clears it.
        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishUserGuide();
            }
        });

        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The done button only reveals the consent panel; the guide stays on screen until
                // a consent button is pressed.
                mPrivacyLayout.setVisibility(View.VISIBLE);
                UMengStatsHelper.getInstance().recordEvent(getAppContext(), "userGuide_experience_click");
                DataStatisticsHelper.recordOpEvent("FT15004");
            }
        });
    }


    private void initPrivacyView() {
        // The two links are placed at fixed character offsets in this string resource, so changing
        // its text means updating the offsets; setSpan throws IndexOutOfBoundsException if the
        // text is shorter than 61 characters.
        String text = getHomeActivity().getString(R.string.splash_privacy_tip);
        SpannableString spannableString = new SpannableString(text);
        // Opens the agreement screen, passing its title and document path in the Bundle.
        ClickableSpan protocolClickSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Bundle args = new Bundle();
                args.putString("EXTRA_TITLE",
                        "示例听书用户服务协议");
                args.putString("filePath", "http://docs.example/protocol/user-protocol.html");
                ActivityUtil.gotoActivity(getHomeActivity(),
                        CommonAgreementActivity.class, args);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // The link colour is parsed from a string resource; Color.parseColor throws
                // IllegalArgumentException if that value is not a valid colour string.
                ds.setColor(Color.parseColor(getHomeActivity().getString(R.string.privacy_color)));
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan protectClickSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Bundle args = new Bundle();
                args.putString("EXTRA_TITLE",
                        "示例听书隐私政策");
                args.putString("filePath", "http://docs.example/protocol/privacy-protocol.html");
                ActivityUtil.gotoActivity(getHomeActivity(),
                        CommonAgreementActivity.class, args);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor(getHomeActivity().getString(R.string.privacy_color)));
                ds.setUnderlineText(false);
            }
        };
        // End offsets are exclusive, so the links cover characters 38–49 and 51–60, and character
        // 50 between them is not clickable.
        spannableString.setSpan(protocolClickSpan, 38, 50, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(protectClickSpan, 51, 61, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView would not send taps to the ClickableSpans.
        mTvPrivacyContent.setMovementMethod(LinkMovementMethod.getInstance());
        mTvPrivacyContent.setText(spannableString);

    }

    private void initLinstener() {
        mBtnNext.setOnClickListener(this);
        mBtnExit.setOnClickListener(this);
    }

    @Override
    public void finishUserGuide() {
        if (mUserGuideView != null) {
            getHomeRootView().removeView(mUserGuideView);
        }
        SplashStateManager.getInstance().setShowingSplash(false);

        EventSplash completeEvent = new EventSplash();
        completeEvent.setFinishFlag(true);
        EventBusManager.getEventBus(EventBusType.EXTERNAL).post(completeEvent);

        EventBusManager.getEventBus(EventBusType.EXTERNAL).post(new EventRefreshHomeStatusBar());
    }

    private void finishUserGuideWithAnimation() {
        // Despite the name, this does not remove the guide; it records the event and shows the
        // consent panel.
        if (mUserGuideView == null) {
            return;
        }
        DefaultUmengEventHelper.recordEvent("userGuide_flip_to_home");
        mPrivacyLayout.setVisibility(View.VISIBLE);
    }

    private void moveViewWithFinger(View view, float rawX, float rawY) {
        Logging.d(TAG, "moveViewWithFinger()| rawX = " + rawX + " , rawY" + rawY);
        // Worked example with a 1080 px screen: the view starts at left 0 and the finger moves
        // from 600 to 500, giving left -100 and right 980, which is below 1026, so mIsNeedFinish
        // becomes true. Moving further to left -300 gives right 780, which is below 810, so the
        // consent panel is shown and the flag is reset.
        if (mIsLastPage) {
            mCurrentX = rawX;
            int left = Math.round(view.getLeft() + (mCurrentX - mLastX));
            int top = view.getTop();
            int right = left + view.getWidth();
            int bottom = view.getBottom();
            // Only leftward offsets are applied, so the view cannot be dragged to the right of its
            // start position.
            if (left < 0) {
                mIsMove = true;
                view.layout(left, top, right, bottom);
                if (right < DISTANCE_X_FINISH_LATER) {
                    mIsNeedFinish = true;
                    if (right < DISTANCE_X_FINISH_NOW) {
                        finishUserGuideWithAnimation();
                        mIsNeedFinish = false;
                    }
                } else {
                    mIsNeedFinish = false;
                }
            }
            // Updated even when no layout change was applied, so the next delta is measured from
            // this event.
            mLastX = mCurrentX;
            Logging.d(TAG, "moveViewWithFinger()| left = " + left + " , right" + right);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.next_btn:
                // The need-show flag is cleared before closing, so the guide is treated as seen;
                // the exit branch leaves the flag unchanged.
                UserGuideManager.getInstance().setNeedShowGuide(false);
                finishUserGuide();
                break;
            case R.id.exit_btn:
                getHomeActivity().finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onHomeStart() {

    }

    @Override
    public void onHomeStop() {

    }

    @Override
    public void onHomeOnResume() {

    }

    @Override
    public void onHomePause() {

    }

    @Override
    public void onHomeNewIntent(Intent intent) {

    }

    @Override
    protected String getTAG() {
        return TAG;
    }

    @Override
    public void onHomeTitleClick(int titleType) {

    }

    @Override
    protected void registerEventBus() {

    }

    @Override
    protected void unRegisterEventBus() {

    }

    /**
     * Returning false leaves every touch and key event unconsumed by this helper.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return false;
    }
}
