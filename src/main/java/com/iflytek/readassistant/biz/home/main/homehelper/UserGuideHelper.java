/*
 * Runs the first-launch guide over the home screen. If UserGuideManager says the guide is due,
 * onCreate marks the edit guide and splash guide as showing. It then inflates the pager, page
 * indicator and privacy layout into the host's root view, sets up the privacy text links and wires
 * the buttons. The skip button and the privacy layout's next button both end in onFinish, which
 * removes the guide and posts the splash-done and default-route events; the exit button closes the
 * activity instead. Package-level fields let the separate listener classes read and change this
 * helper's state.
 */
package com.iflytek.readassistant.biz.home.main.homehelper;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.home.HomeDefaultRoute;
import com.iflytek.readassistant.biz.home.main.ContextHolder;
import com.iflytek.readassistant.biz.home.main.homehelper.onboarding.EditGuideState;
import com.iflytek.readassistant.biz.home.main.homehelper.onboarding.GuideAdapter;
import com.iflytek.readassistant.biz.home.main.homehelper.onboarding.UserGuideData;
import com.iflytek.readassistant.biz.home.main.homehelper.onboarding.UserGuideItem;
import com.iflytek.readassistant.biz.home.main.homehelper.userguide.UserGuideManager;
import com.iflytek.readassistant.biz.splash.a.SplashState;
import com.iflytek.readassistant.biz.splash.a.SplashStateManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.dependency.statisitics.umeng2.UMengStatsHelper;
import com.iflytek.readassistant.dependency.statisitics.umeng.UmengEventHelper;
import com.iflytek.ys.core.device.EnvironmentInfo;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.bitmap.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

/**
 * 首次启动的引导
 */
class UserGuideHelper extends HomeHelper implements View.OnClickListener,
        GuideAdapter.OnFinishListener {
    private static final String TAG = "HomeUserGuideHelper";
    /**引导页图片*/
    private static final int[] pageImages = UserGuideData.PIC_RES_IDS;
    /**
     * TITLES and CONTENTS must have at least as many entries as pageImages, because initPages
     * indexes all three arrays with the same loop index.
     */
    private static final String[] pageTitles = UserGuideData.TITLES;
    private static final String[] pageDescs = UserGuideData.CONTENTS;

    /**
     * 最后一页拖动时，右边界小于该值视为即将关闭
     */
    private static final int bottomThreshold = EnvironmentInfo.getScreenWidth() * 19 / 20;
    /**
     * 最后一页拖动时，右边界小于该值则显示协议布局
     */
    private static final int cancelThreshold = EnvironmentInfo.getScreenWidth() * 15 / 20;
    private boolean movedLeft;
    private boolean nearDismiss;
    /**
     * UserGuidePageListener writes this flag on every scroll callback.
     */
    boolean atLastPage;
    private float lastX;
    private float currentX;

    private List<UserGuideItem> pages = new ArrayList<>();

    /**
     * Package-visible so that UserGuideExperienceListener can show it.
     */
    View privacyLayout;
    private TextView privacyText;
    private Button nextButton;
    private Button exitButton;


    private View guideView;
    @Override
    protected String getLogTag() {
        return TAG;
    }
    
    UserGuideHelper(ContextHolder host) {
        super(host);
        // This call belongs here, not in onInit: onInit runs inside super(), before the pages
        // field initializer, when pages is still null.
        initPages();
    }

    @Override
    protected void onInit() {

    }

    @Override
    protected void onPrepare() {

    }

    @Override
    protected void onRelease() {
        // After this, onFinish skips removing the guide view.
        guideView = null;
    }
    
    /**
     * Clearing first prevents repeated calls from adding duplicate pages.
     */
    private void initPages(){
        pages.clear();
        for(int index = 0; index < pageImages.length; index++){
            pages.add(UserGuideItem.createCommon(pageImages[index], pageTitles[index], pageDescs[index]));
        }
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (UserGuideManager.getInstance().isNeedShowGuide()){
            // The order of the calls below matters: initPrivacyText and initClickListeners use
            // views found in initUserGuideView and would hit null fields if run first. The edit
            // guide flag set here also stops NewTypeMessageHelper's resume dialog.
            EditGuideState.getInstance().setShowEditGuide(true);
            // 首次引导界面状态为true
            SplashStateManager.getInstance().setGuideShowing(true);
            // 初始化UI视图
            initUserGuideView();
            // 初始化协议文本
            initPrivacyText();
            // 初始化点击事件
            initClickListeners();
            // 打点
            UMengStatsHelper.getInstance().recordEvent(getAppContext(), "userGuide_onCreate");
        } else {
            SdkLog.debug(getLogTag(), "onHomeCreate()| not need show user guide");
        }
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void selectTab(int tabId) {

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
    public void onNewIntent(Intent intent) {

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    /**
     * 初始化引导视图
     */
    private void initUserGuideView(){
        SdkLog.debug(getLogTag(), "initUserGuideView()");
        // The adapter's count sets both the ViewPager pages and the number of indicator dots, so
        // the two always match.
        GuideAdapter adapter = new GuideAdapter(getActivityContext());
        adapter.setItems(pages);
        adapter.setOnFinishListener(this);
        // When the container exists, this attaches the guide to the host's root view and returns
        // that root, so the lookups below search the whole root view.
        View root = LayoutInflater.from(getActivityContext()).inflate(
                R.layout.ra_view_user_guide, getContainerView());
        privacyLayout = root.findViewById(R.id.rl_privacy_layout);
        privacyText = root.findViewById(R.id.tv_privacy_content);
        nextButton = root.findViewById(R.id.next_btn);
        exitButton = root.findViewById(R.id.exit_btn);

        // 首次引导
        guideView = root.findViewById(R.id.user_guide_view);
        final ViewPager viewPager = guideView.findViewById(R.id.viewpager_userguide);
        View btnSkip = guideView.findViewById(R.id.btn_skip_userguide);
        View btnExperience = guideView.findViewById(R.id.btn_finish_user_guide);

        MagicIndicator magicIndicator = guideView.findViewById(R.id.magicindicator_userguide);
        // 小点点定制
        net.lucode.hackware.magicindicator.buildins.circlenavigator.CircleNavigator commonNavigator = new net.lucode.hackware.magicindicator.buildins.circlenavigator.CircleNavigator(getActivityContext());
        commonNavigator.setCircleCount(adapter.getCount());
        // 选中颜色
        commonNavigator.setCircleColor(getAppContext().getResources().getColor(R.color.ra_color_main));
        // 未选中颜色
        commonNavigator.setCircleBackgroundColor(getAppContext().getResources().getColor(R.color.ra_green_transparent));
        // 点点间距
        commonNavigator.setCircleSpacing(DisplayUtils.dpToPx(getAppContext(), 8.0));
        // 半径
        commonNavigator.setRadius(DisplayUtils.dpToPx(getAppContext(), 3.0));
        magicIndicator.setNavigator(commonNavigator);
        viewPager.setAdapter(adapter);
        // Binding after both the navigator and the adapter are set lets the dots follow page
        // scrolls and selections.
        ViewPagerHelper.bind(magicIndicator, viewPager);
        // 监听选择到最后一个
        viewPager.addOnPageChangeListener(new UserGuidePageListener(this,adapter));

        // 跳过按钮
        btnSkip.setOnClickListener(new UserGuideSkipListener(this));

        // 点击体验按钮
        btnExperience.setOnClickListener(new UserGuideExperienceListener(this));
    }

    /**
     * 初始化协议的文本
     */
    private void initPrivacyText() {
        // getActivity must be non-null here. The span offsets 38 to 50 and 51 to 61 are character
        // positions in this string resource, with exclusive ends, and setSpan throws if the text
        // is shorter than 61 characters.
        String content = getActivity().getString(R.string.splash_privacy_tip);
        SpannableString string = new SpannableString(content);
        string.setSpan(new PrivacyPolicySpan(this), 38, 50, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        string.setSpan(new UserAgreementSpan(this), 51, 61, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod passes taps in the text on to clickable spans within it.
        privacyText.setMovementMethod(LinkMovementMethod.getInstance());
        privacyText.setText(string);
    }

    /**
     * 初始化点击事件
     */
    private void initClickListeners() {
        // Both buttons share this helper's onClick, which switches on the view id.
        nextButton.setOnClickListener(this);
        exitButton.setOnClickListener(this);
    }


    @Override
    public void onFinish() {
        // guideView is null after onRelease or when the guide was never built; in that case
        // nothing is removed, but the events below are still posted.
        if(guideView != null){
            getContainerView().removeView(guideView);
        }
        /*
         * 引导页过完后，将当前splash状态设为显示完毕，并发送通知
         * */
        SplashStateManager.getInstance().setGuideShowing(false);
        // The shown SplashState and then HomeDefaultRoute are posted on the EXTERNAL bus, after
        // the splash guide flag has been cleared.
        SplashState state = new SplashState();
        state.setShown(true);
        EventBusManager.getEventBus(EventBusType.EXTERNAL).post(state);
        EventBusManager.getEventBus(EventBusType.EXTERNAL).post(new HomeDefaultRoute());
    }

    /**
     * 在最后一页继续拖动时，显示协议布局
     */
    private void showPrivacyLayout(){
        if(guideView == null){
            return;
        }
        UmengEventHelper.recordEvent("userGuide_flip_to_home");
        privacyLayout.setVisibility(View.VISIBLE);
    }
    /**
     * 在最后一页时视图跟随手指向左移动
     */
    private void moveViewWithFinger(View view, float rawX, float rawY) {
        SdkLog.debug(TAG, "moveViewWithFinger()| rawX = " + rawX + " , rawY" + rawY);
        if(!atLastPage){
            return;
        }
        // 记录当前手指位置
        currentX = rawX;
        // 初始化 控件的移动 4个所需的变量
        int left = Math.round(view.getLeft() + (currentX - lastX));
        int top = view.getTop();
        int right = left + view.getWidth();
        int bottom = view.getBottom();

        // 仅在向左移出时移动控件
        if(left < 0  ){
            movedLeft = true;
            view.layout(left, top, right, bottom);
            if(right < bottomThreshold){
                // 标识触动即将消亡
                nearDismiss = true;
                if(right < cancelThreshold){
                    // 显示协议布局
                    showPrivacyLayout();
                    nearDismiss = false;
                }
            }else{
                nearDismiss = false;
            }
        }
        // 初始化 开始的位置
        lastX = currentX;
        SdkLog.debug(TAG, "moveViewWithFinger()| left = " + left + " , right" + right);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.exit_btn:
                // The need-show flag is left as it was.
                getActivity().finish();
                break;
            case R.id.next_btn:
                // Only this path clears the need-show flag before finishing; the skip button calls
                // onFinish directly.
                UserGuideManager.getInstance().setNeedShowGuide(false);
                onFinish();
                break;
            default:
                break;
        }
    }

}
