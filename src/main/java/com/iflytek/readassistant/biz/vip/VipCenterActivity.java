/*
 * Shows the membership center: a header reflecting login and membership state, above a TabLayout
 * bound to a ViewPager with one VipCenterFragment for VIP and one for SVIP. onCreate finds the
 * views, builds the pager, draws the header through showLimitDialog and creates a
 * VipCenterPresenter2 with this activity as its view. Fragments report a payment through
 * onPayRequested, which only caches its arguments; a later VipRouteB uses them to show the success
 * dialog, upload the result and refresh user data on a new thread. VipRouteC redraws the header,
 * and VipRouteA selects the tab the launch intent names.
 */
package com.iflytek.readassistant.biz.vip;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.common.BaseActivity;
import com.iflytek.readassistant.biz.common.PageTitleView;
import com.iflytek.readassistant.biz.home.main.base.VisibleHintFragment;
import com.iflytek.readassistant.biz.session.user.LoginHelper;
import com.iflytek.readassistant.biz.session.user.UserSessionManager;
import com.iflytek.readassistant.biz.vip.manager.VipInfoManager;
import com.iflytek.readassistant.biz.vip.manager.VipRouteA;
import com.iflytek.readassistant.biz.vip.manager.VipRouteB;
import com.iflytek.readassistant.biz.vip.manager.VipRouteC;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.dependency.skin.NightModeManager;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.route.common.EventBaseParam;
import com.iflytek.readassistant.route.common.entities.UserInfo;
import com.iflytek.readassistant.route.common.entities.VipInfo;
import com.iflytek.ys.common.glidewrapper.ImageLoader;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;
import com.iflytek.ys.core.util.DateTimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 购买会员板块的入口
 */
public class VipCenterActivity extends BaseActivity implements TabLayout.OnTabSelectedListener,View.OnClickListener,VipCenterPresenter2.VipCenterView, VipCenterFragment.PayListener{
    public static final String TAG = "VipCenterActivity";

    private TabLayout tabLayout;
    ViewPager viewPager;
    /**
     * Filled by initFragments in tab order, one fragment per title in tabTitles.
     */
    List<VisibleHintFragment> fragments = new ArrayList<>();
    /**
     * Order must match initFragments: index 0 is the VIP fragment, index 1 the SVIP fragment.
     */
    final String[] tabTitles = {"VIP会员","SVIP超级会员"};//tab标题
    private PageTitleView titleView;

    private ImageView headView;
    private RelativeLayout noVipLayout;
    private FrameLayout vipLayout;
    private TextView phoneView;
    private RelativeLayout vipBackground;
    private TextView endTimeView;
    private ImageView vipBgView;
    private ImageView  vipHeadView;
    private TextView  vipPhoneView;
    /**
     * Re-read from VipInfoManager in onCreate and on each VipRouteC. When it is null for a
     * logged-in user, showLimitDialog sets the names but leaves both header layouts as the layout
     * file shows them.
     */
    private VipInfo vipInfo;
    /**
     * Set only for a logged-in session, inside showLimitDialog.
     */
    private UserInfo userInfo;
    private TextView tipView;

    /**
     * Replaced by a new dialog on each VipRouteB.
     */
    private PaySuccessDialog payManager ;
    private VipCenterPresenter2 vipInfoRequester;

    /**
     * accountId, accountToken and payFlag are written only by onPayRequested and read on
     * VipRouteB. Before any pay request they are null and false, and a later request overwrites an
     * earlier one.
     */
    private String accountId;
    private String accountToken;
    private boolean payFlag;


    /**
     * Returns false to the base activity's swipe-back switch for this page.
     */
    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_center);

        tabLayout = (TabLayout)findViewById(R.id.tablayout);
        viewPager = (ViewPager)findViewById(R.id.viewpager);
        titleView = (PageTitleView)findViewById(R.id.page_title_view_article_edit);
        tipView = (TextView) findViewById(R.id.tv_tip);

        titleView.setMiddleText("会员中心").setMiddleSize(17);

        //创建fragment

        initFragments();
        // Runs after initFragments, which has already set the pager's adapter.
        tabLayout.setupWithViewPager(viewPager);
        // This activity implements TabLayout.OnTabSelectedListener, so the tab callbacks below receive the
        // events.
        tabLayout.addOnTabSelectedListener(this);

        // The header views are found after the pager setup but before showLimitDialog, which
        // writes to them.
        vipHeadView = (ImageView) findViewById(R.id.iv_vip_head);
        headView = (ImageView) findViewById(R.id.iv_head);
        noVipLayout = (RelativeLayout) findViewById(R.id.rl_no_vip_layout);
        vipLayout = (FrameLayout) findViewById(R.id.fl_vip_layout);
        phoneView = (TextView) findViewById(R.id.tv_phone);
        vipBackground = (RelativeLayout) findViewById(R.id.rl_vip_bg);
        vipBgView = (ImageView) findViewById(R.id.ra_iv_vip_bg);
        vipPhoneView = (TextView) findViewById(R.id.tv_vip_phone);
        endTimeView = (TextView) findViewById(R.id.tv_vip_end_time);


        // Must be read before showLimitDialog, whose status branches depend on it.
        vipInfo = VipInfoManager.getInstance().getUserInfo();

        showLimitDialog();


        // The tab listener is added only after setupWithViewPager, so the starting tab never
        // passes through onTabSelected. Its position-0 text colors are therefore set here, and the
        // indicator keeps its layout color until a tab is selected.
        if (NightModeManager.getInstance(this).isDayMode()) {
            tabLayout.setTabTextColors(getResources().getColor(R.color.vip_second_title), getResources().getColor(R.color.vip_orange));
        } else {
            tabLayout.setTabTextColors(getResources().getColor(R.color.color_scroll_bar), getResources().getColor(R.color.vip_orange));
        }


        // Created with this activity as its VipCenterView; in this class it is used only for
        // uploadPayResult.
        vipInfoRequester = new VipCenterPresenter2(this);

        DataStatisticsHelper.recordOpEvent("FT31011");

        // Only noVipLayout gets this listener, and onClick acts only on its id.
        noVipLayout.setOnClickListener(this);

        // Added after the adapter is set in initFragments.
        viewPager.addOnPageChangeListener(new VipPageChangeListener(this));
    }

    /**
     * Draws the header from the session and vipInfo. Anonymous users get the no-VIP layout, a
     * not-logged-in label and the default avatar. For a logged-in user, the nickname fills both
     * name views and the vipInfo status picks the case: -1 shows the no-VIP layout with the user's
     * picture, 0 the VIP layout marked expired, and 1 the VIP layout with its end date. Any other
     * status, or a null vipInfo, sets no layout visibility, so the earlier state stays.
     */
    private void showLimitDialog(){

        if(UserSessionManager.getInstance().isAnonymous()){

                noVipLayout.setVisibility(View.VISIBLE);
                vipLayout.setVisibility(View.GONE);
                phoneView.setText("未登录");
                SkinManagerFactory.createSkinAttrBuilder(phoneView).attr("textColor", R.color.color_white_text).apply(false);
                SkinManagerFactory.createSkinAttrBuilder(tipView).attr("textColor", R.color.color_white_text).apply(false);

                // Circle-cropped default avatar; no user picture is loaded for anonymous users.
                ImageLoader.with(this).load(R.drawable.ra_ic_state_personal_default)
                        .transform(new ImageLoader.CircleCropTransformation(this))
                        .into(headView);
        }else {

            userInfo = UserSessionManager.getInstance().getUserInfo();
            phoneView.setText(userInfo.getNickName());
            vipPhoneView.setText(userInfo.getNickName());
            SkinManagerFactory.createSkinAttrBuilder(tipView).attr("textColor", R.color.color_white_text).apply(false);
            if(vipInfo!=null && vipInfo.getStatus()==-1){
                // Loads the user picture with full disk caching, center-cropped and then
                // circle-cropped. It shows one default image while loading and a different one on
                // failure. The two later loads use the same chain but target vipHeadView.
                ImageLoader.with(this).load(userInfo.getUserPic()).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop()
                        .transform(new ImageLoader.CircleCropTransformation(this))
                        .placeholder(R.drawable.ra_ic_state_personal_default)
                        .error(R.drawable.ra_ic_speaker_portrait_default)
                        .into(headView);
                noVipLayout.setVisibility(View.VISIBLE);
                vipLayout.setVisibility(View.GONE);
                SkinManagerFactory.createSkinAttrBuilder(phoneView).attr("textColor", R.color.color_white_text).apply(false);
                SkinManagerFactory.createSkinAttrBuilder(vipPhoneView).attr("textColor", R.color.color_white_text).apply(false);
            }else if(vipInfo!=null && vipInfo.getStatus()==0){
                // Expired membership: the background follows getType(), with type 1 getting the
                // VIP drawable and type 2 the SVIP one. Any other type leaves the background
                // unchanged.
                if("1".equals(vipInfo.getType())){
                    SkinManagerFactory.createSkinAttrBuilder(vipBackground).attr("background", R.drawable.ra_rl_vip_over_bg).apply(false);
                }else if("2".equals(vipInfo.getType())){
                    SkinManagerFactory.createSkinAttrBuilder(vipBackground).attr("background",R.drawable.ra_rl_svip_over_bg).apply(false);
                }
                SkinManagerFactory.createSkinAttrBuilder(vipBgView).attr("background",R.drawable.ra_iv_vip_over_bg).apply(false);

                noVipLayout.setVisibility(View.GONE);
                vipLayout.setVisibility(View.VISIBLE);
                // Expired users see a fixed expired label instead of a date.
                endTimeView.setText("会员已过期");
                SkinManagerFactory.createSkinAttrBuilder(endTimeView).attr("textColor",R.color.vip_second_title).apply(false);
                SkinManagerFactory.createSkinAttrBuilder(endTimeView).attr("textColor",R.color.vip_second_title).apply(false);
                ImageLoader.with(this).load(userInfo.getUserPic()).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop()
                        .transform(new ImageLoader.CircleCropTransformation(this))
                        .placeholder(R.drawable.ra_ic_state_personal_default)
                        .error(R.drawable.ra_ic_speaker_portrait_default)
                        .into(vipHeadView);

            }else if(vipInfo!=null && vipInfo.getStatus()==1){
                // Active membership: validEtm is formatted as yyyy-MM-dd and followed by the
                // expiry suffix. The backgrounds here follow the vipType field rather than
                // getType() as in the expired case.
                endTimeView.setText(DateTimeUtils.formatWithPattern("yyyy-MM-dd", vipInfo.validEtm)+"到期");
                if(vipInfo!=null && vipInfo.vipType.equals("1")){
                    SkinManagerFactory.createSkinAttrBuilder(vipBackground).attr("background",R.drawable.ra_rl_vip_bg).apply(false);
                    SkinManagerFactory.createSkinAttrBuilder(vipBgView).attr("background",R.drawable.ra_iv_vip_bg).apply(false);

                }else if(vipInfo!=null && vipInfo.vipType.equals("2")){
                    SkinManagerFactory.createSkinAttrBuilder(vipBackground).attr("background",R.drawable.ra_rl_svip_bg).apply(false);
                    SkinManagerFactory.createSkinAttrBuilder(vipBgView).attr("background",R.drawable.ra_iv_svip_bg).apply(false);
                }
                noVipLayout.setVisibility(View.GONE);
                vipLayout.setVisibility(View.VISIBLE);
                SkinManagerFactory.createSkinAttrBuilder(endTimeView).attr("textColor",R.color.vip_second_title).apply(false);
                SkinManagerFactory.createSkinAttrBuilder(vipPhoneView).attr("textColor",R.color.vip_second_title).apply(false);

                ImageLoader.with(this).load(userInfo.getUserPic()).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop()
                        .transform(new ImageLoader.CircleCropTransformation(this))
                        .placeholder(R.drawable.ra_ic_state_personal_default)
                        .error(R.drawable.ra_ic_speaker_portrait_default)
                        .into(vipHeadView);

            }
        }
    }

    /**
     * Creates exactly two VipCenterFragment instances, passing VIP for index 0 and SVIP for index
     * 1 under type.key, the same key onEventMainThread reads from the launch intent. Each fragment
     * gets this activity as its PayListener, and the adapter is set only once both fragments are
     * in the list.
     */
    private void initFragments(){
        for (int i=0;i<2;i++){
            VipCenterFragment fragment = new VipCenterFragment();
            Bundle bundle = new Bundle();
            if(i==0) {
                bundle.putString("type.key", "VIP");
            }else {
                bundle.putString("type.key", "SVIP");
            }
            fragment.setArguments(bundle);
            fragment.setPayListener(this);
            fragments.add(fragment);
        }
        viewPager.setAdapter(new VipPagerAdapter(this,getSupportFragmentManager()));

    }

    /**
     * Tab position 0 gets vip_orange and any other tab svip_orange; the first color of the pair still
     * follows night mode.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        //选中tab 判断颜色值
        if(tab.getPosition()==0){
            tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.vip_orange));
            if(NightModeManager.getInstance(this).isDayMode()) {
                tabLayout.setTabTextColors(getResources().getColor(R.color.vip_second_title), getResources().getColor(R.color.vip_orange));
            }else {
                tabLayout.setTabTextColors(getResources().getColor(R.color.color_scroll_bar), getResources().getColor(R.color.vip_orange));
            }

        }else {
            tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.svip_orange));
            if(NightModeManager.getInstance(this).isDayMode()) {
                tabLayout.setTabTextColors(getResources().getColor(R.color.vip_second_title), getResources().getColor(R.color.svip_orange));
            }else {
                tabLayout.setTabTextColors(getResources().getColor(R.color.color_scroll_bar), getResources().getColor(R.color.svip_orange));
            }
        }
    }

    /**
     * Leaving or re-selecting a tab changes nothing; colors change only in onTabSelected.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }


    /**
     * Subscribes to the VIP and PAY buses, so the VipRouteA that PriceListCallback posts on PAY
     * can arrive here.
     */
    @Override
    protected EventBusType[] getEventBusTypes() {
        return new EventBusType[]{EventBusType.VIP, EventBusType.PAY};
    }

    @Override
    public void onEventMainThread(EventBaseParam param) {
        // VipRouteC re-reads membership before redrawing, because showLimitDialog reads the field,
        // not the manager.
        if (param instanceof VipRouteC) {
            vipInfo = VipInfoManager.getInstance().getUserInfo();
            showLimitDialog();
        }else if(param instanceof VipRouteA){
            // An intent extra of exactly VIP selects tab 0; any other value, a missing extra or a
            // null intent selects tab 1. Selecting the tab that is already current only reports a
            // reselection, which onTabReselected ignores.
            if(getIntent()!=null && "VIP".equals(getIntent().getStringExtra("type.key"))) {
                tabLayout.getTabAt(0).select();
            }else {
                tabLayout.getTabAt(1).select();
            }
        }else if (param instanceof VipRouteB) {
            // The success dialog is built with the cached payFlag, and then the cached account id
            // and token go to uploadPayResult. User data is refreshed on a new thread so this
            // handler does not wait for it.
            payManager = new PaySuccessDialog(this);
            payManager.createSuccessDialog(payFlag);
            payManager.show();
            vipInfoRequester.uploadPayResult(accountId, accountToken);
            new Thread(new UserInfoRefreshTask(this)).start();
        }
    }

    @Override
    public void showErrorMessage(String error) {
        showToast(error);
    }

    @Override
    public void hideLoadingHint() {

    }

    @Override
    public void showLoadingHint(String subtitle) {

    }

    /**
     * Only caches the values; nothing is sent until VipRouteB arrives.
     */
    @Override
    public void onPayRequested(String accountId,boolean payFlag, String accountToken) {

        this.accountId = accountId;
        this.accountToken = accountToken;
        this.payFlag = payFlag;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_no_vip_layout) {
            // Tapping the no-VIP header starts the login flow with a LoginStateListener built on
            // this activity.
            LoginHelper.requireLogin(new LoginStateListener(this));
        }

    }
}
