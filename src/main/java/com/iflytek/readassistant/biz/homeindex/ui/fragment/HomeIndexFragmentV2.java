/*
 * Builds and drives the home screen: a pull-to-refresh container around a collapsible header (app
 * bar, quick-entry and banner modules) above a channel tab strip and a ViewPager of channel
 * fragments. The two presenters created in onCreate feed it through the view interfaces it
 * implements. HomeIndexPresenter supplies module order and cache refreshes, and ExplorePresenter
 * supplies channels, page switches and current-page refresh. mChannelList backs both the tab strip
 * and the pager, and mIsCurrentScrollTop, set from the scroll position, picks the colors used
 * whenever tab titles are rebuilt. Event bus messages, red-dot state and page selection trigger
 * refreshes, badge redraws and a highlight guide over the app bar's input box.
 */
package com.iflytek.readassistant.biz.homeindex.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hjq.permissions.d;
import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.ActivityUtil;
import com.iflytek.readassistant.biz.banner.ui.HomeBannerView;
import com.iflytek.readassistant.biz.channel.ui.activity.ChannelEditActivity;
import com.iflytek.readassistant.biz.contentgenerate.ui.edit.ArticleEditActivity;
import com.iflytek.readassistant.biz.explore.mainframe.callback.IChannelLifeCircle;
import com.iflytek.readassistant.biz.explore.mainframe.presenter.ExplorePresenter;
import com.iflytek.readassistant.biz.explore.mainframe.ui.adapter.ChannelPagerAdapter;
import com.iflytek.readassistant.biz.home.EventChannelEditOver;
import com.iflytek.readassistant.biz.home.EventHomeTabClick;
import com.iflytek.readassistant.biz.home.main.fragment.BaseFragment;
import com.iflytek.readassistant.biz.home.main.homehelper.userguide.EditGuideManager;
import com.iflytek.readassistant.biz.homeindex.model.QuickEntryCacheHelper;
import com.iflytek.readassistant.biz.homeindex.presenter.HomeIndexPresenter;
import com.iflytek.readassistant.biz.homeindex.ui.view.AbsAppBarView;
import com.iflytek.readassistant.biz.homeindex.ui.view.HomePtrCommonHeader;
import com.iflytek.readassistant.biz.homeindex.ui.view.QuickEntryView;
import com.iflytek.readassistant.biz.homeindex.ui.view.SelectPicDialogHelper;
import com.iflytek.readassistant.biz.listenfavorite.entities.EventRedDotChanged;
import com.iflytek.readassistant.biz.listenfavorite.model.RedDotManager;
import com.iflytek.readassistant.biz.vip.UserActionDataRequestHelper;
import com.iflytek.readassistant.dependency.base.event.EventSwitchHomeTab;
import com.iflytek.readassistant.dependency.base.ui.highlight.HighLight;
import com.iflytek.readassistant.dependency.base.ui.highlight.interfaces.HighLightInterface;
import com.iflytek.readassistant.dependency.base.ui.highlight.position.OnBottomPosCallback;
import com.iflytek.readassistant.dependency.base.ui.highlight.shape.RectLightShape;
import com.iflytek.readassistant.dependency.base.ui.highlight.view.HightLightView;
import com.iflytek.readassistant.dependency.base.ui.ptr.CommonPullRefreshView;
import com.iflytek.readassistant.dependency.base.ui.view.EnableScrollViewPager;
import com.iflytek.readassistant.dependency.base.ui.view.scrollablelayout.ScrollableHelper;
import com.iflytek.readassistant.dependency.base.ui.view.scrollablelayout.ScrollableLayout;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventModuleType;
import com.iflytek.readassistant.dependency.permission.OpenPermissionsHintDialog;
import com.iflytek.readassistant.dependency.permission.PermissionEntry;
import com.iflytek.readassistant.dependency.permission.constant.PermissionConstants;
import com.iflytek.readassistant.dependency.permission.entity.PermissionEntity;
import com.iflytek.readassistant.dependency.permission.request.AbsPermissionRequest;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.uid.UidManager;
import com.iflytek.readassistant.route.ModuleFactory;
import com.iflytek.readassistant.route.banner.IBannerModule;
import com.iflytek.readassistant.route.banner.entities.BannerInfo;
import com.iflytek.readassistant.route.common.EventBase;
import com.iflytek.readassistant.route.common.entities.Channel;
import com.iflytek.ys.common.skin.manager.SkinManager;
import com.iflytek.ys.common.skin.manager.entity.DynamicAttr;
import com.iflytek.ys.core.thread.TaskRunner;
import com.iflytek.ys.core.util.app.DimensionUtils;
import com.iflytek.ys.core.util.app.ToastUtils;
import com.iflytek.ys.core.util.common.ArrayUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logging;
import com.iflytek.ys.core.util.system.IflyEnviroment;

import java.util.ArrayList;
import java.util.List;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

/**
 * 首页Fragment
 * 包括顶部栏、Banner、快捷入口及频道Tab等
 */
public class HomeIndexFragmentV2 extends BaseFragment implements ExplorePresenter.IExploreView,HomeIndexPresenter.IHomeIndexView {

    private static final String TAG = "HomeIndexFragmentV2";

    /**
     * Pager position of the subscribe channel, checked on page selection and red-dot events;
     * setBadgePagerTitleView uses the same position 0 for its badge.
     */
    private static final int TAB_INDEX_SUBSCRIBE = 0;

    /**
     * Outer pull-to-refresh container; the PtrHandler set below only lets a pull start when
     * mScrollableLayout allows it.
     */
    CommonPullRefreshView mCommonPullRefreshView;
    /**
     * Collapsible layout holding the module area and tab strip; its scroll position drives
     * mIsCurrentScrollTop, and its helper is pointed at the current channel fragment's scroll
     * container.
     */
    ScrollableLayout mScrollableLayout;
    private EnableScrollViewPager mViewPager;
    private MagicIndicator mMagicIndicator;
    private View mMagicIndicatorPart;
    private ChannelPagerAdapter mPagerAdapter;
    /**
     * Read directly by the navigator adapter's getCount and getTitleView and handed to
     * ChannelPagerAdapter at construction; showChannels refills this same instance instead of
     * replacing it.
     */
    List<Channel> mChannelList = new ArrayList<>();
    /**
     * Created in initData and set to null in onDestroy, so callbacks that may fire late check it
     * for null first.
     */
    HomeIndexPresenter mPresenter;
    ExplorePresenter mExplorePresenter;

    /**
     * Installed on mMagicIndicator in initMagicIndicator; refreshMagicIndicator and the red-dot
     * event call notifyDataSetChanged on it so every title and the indicator are rebuilt.
     */
    private a_2 mSubCommonNavigator;

    private ImageView mChannelEditBtn;
    private ImageView mIndicatorShadow;

    private LinearLayout mIndexItemPart;//Item部分
    private QuickEntryView mQuickEntryView;//快捷入口
    private HomeBannerView mHomeBannerView;//Banner View
    /**
     * Null until the picture button passes its check; a new instance is stored on each success so
     * onActivityResult can forward results to it.
     */
    SelectPicDialogHelper mPicDialogHelper;//展示打开相机或者相册的对话框
    private UserActionDataRequestHelper mUserActionDataRequestHelper;//验证请求的类

    AbsAppBarView mToolArea; //顶部栏

    /**
     * Request code for the gallery pick intent; onActivityResult forwards every result to
     * mPicDialogHelper without filtering on it.
     */
    private static final int REQUEST_CODE_PICK_IMAGE = 100;

    /**
     * Built by showHighTip; MyAppBarListener removes it when the input box is tapped in the
     * initial state.
     */
    HighLight mHighLight;//高亮引导逻辑
    /**
     * Shadow above the pager, shown only while the header is fully collapsed.
     */
    View mViewPagerShadow;

    /**
     * Presenters are created here because onContentViewInflated calls handleCreate on them without
     * null checks.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    /**
     * Each resume asks RedDotManager to recheck the subscribe red dot, the same request onVisible
     * makes.
     */
    @Override
    public void onResume() {
        super.onResume();
        RedDotManager.getInstance().requestCheckSubUpdateRedDot();
    }

    /*
    *判断当前item布局是否折叠
    */
    boolean mIsCurrentScrollTop = false;

    /**
     * Binds the views and wires every listener, pager adapter and tab strip before asking the
     * presenters for data. The order matters: the adapter must exist before initMagicIndicator
     * binds the indicator to the pager.
     */
    @Override
    public void onContentViewInflated(View contentView) {
        mCommonPullRefreshView = contentView.findViewById(R.id.pull_refresh_view);
        mScrollableLayout = contentView.findViewById(R.id.ra_home_explore_scrollable);
        mViewPager = contentView.findViewById(R.id.ra_home_explore_view_pager);
        mMagicIndicator = contentView.findViewById(R.id.ra_home_explore_magic_indicator);
        mMagicIndicatorPart = contentView.findViewById(R.id.ra_home_explore_magic_part);
        mIndexItemPart = contentView.findViewById(R.id.home_index_item_part);
        mChannelEditBtn = contentView.findViewById(R.id.btn_channel_edit);
        mIndicatorShadow = contentView.findViewById(R.id.indicator_shadow_right);
        mViewPagerShadow = contentView.findViewById(R.id.iv_view_pager_top_shadow);
        mToolArea = contentView.findViewById(R.id.home_index_bar_view);
        // The listener starts in its initial state, so app bar taps record the first code of each
        // statistics pair.
        mToolArea.setAppBarListener(new HomeIndexFragmentV2.MyAppBarListener(true));
        mCommonPullRefreshView.setHeaderView(new HomePtrCommonHeader(getContext()));
        mCommonPullRefreshView.setShowFooterWhileNotLoading(true);
        mCommonPullRefreshView.setEnabledNextPtrAtOnce(true);
        mCommonPullRefreshView.setKeepHeaderWhenRefresh(true);
        //仅在ScrollableLayout允许时才可下拉刷新
        mCommonPullRefreshView.setPtrHandler(new PtrHandler() {
            // A pull is allowed only when the scrollable layout reports it can be pulled and the
            // library's default check finds the content at its top; if either fails, the gesture
            // is blocked.
            @Override
            public boolean checkCanDoRefresh(final PtrFrameLayout frame, final View content, final View header) {
                if (mScrollableLayout.isCanPullToRefresh()) {
                    return in.srain.cube.views.ptr.PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
                }
                return false;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Starting the refresh is delegated to the container's own default handler; if
                // there is none, nothing starts here.
                if (mCommonPullRefreshView != null && mCommonPullRefreshView.getDefaultPtrHandler() != null) {
                    mCommonPullRefreshView.getDefaultPtrHandler().onRefreshBegin(frame);
                }
            }
        });
        mCommonPullRefreshView.setOnRefreshListener(new CommonPullRefreshView.OnRefreshListener() {
            @Override
            public void onPullUp() {
                Logging.d(TAG, "onPullUp()");
            }

            // A pull-down refreshes both the module data and the current channel page. Offline, it
            // ends the refresh at once with a failed result, so stopRefresh also shows its failure
            // toast.
            @Override
            public void onPullDown() {
                Logging.d(TAG, "onPullDown()");
                if(IflyEnviroment.isNetworkAvailable()){
                    if(mPresenter != null) {
                        mPresenter.handlePullDown();
                    }
                    if(mExplorePresenter != null) {
                        mExplorePresenter.handleRefreshCurrentIndex();
                    }
                }else{
                    stopRefresh(false, null);
                }
            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener(){
            @Override
            public void onPageSelected(int i) {
                if(mExplorePresenter != null){
                    mExplorePresenter.handlePageSelected(i);
                }
                if (i == TAB_INDEX_SUBSCRIBE) {
                    //根据红点情况来决定是否需要刷新
                    if (RedDotManager.getInstance().isNeedShowSubRedDot()) {
                        autoRefresh();
                    }
                    RedDotManager.getInstance().clearSubRedDot();
                }
            }
        });
        mChannelEditBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //频道管理入口
                DataStatisticsHelper.recordOpEvent("FT21020");
                ActivityUtil.startActivity(getContext(), new Intent(getContext(), ChannelEditActivity.class));
            }
        });
        // The header counts as collapsed only when currentY equals maxY. Example: maxY 300 and
        // currentY 300 show the pager shadow and switch the strip to collapsed colors; currentY
        // 299 hides the shadow and switches back.
        mScrollableLayout.setOnScrollListener(new ScrollableLayout.OnScrollListener() {
            @Override
            public void onScroll(int currentY, int maxY) {
                boolean isCurrentScrollTop = (currentY == maxY);
                mViewPagerShadow.setVisibility(isCurrentScrollTop ? View.VISIBLE : View.GONE);
                refreshMagicIndicator(isCurrentScrollTop);
            }
        });
        mPagerAdapter = new ChannelPagerAdapter(getContext(), getChildFragmentManager(), mChannelList);
        // Every fragment reported as current is cast to ScrollableContainer so the scrollable
        // layout follows the visible page; a channel fragment that does not implement it would
        // throw ClassCastException here.
        mPagerAdapter.setListener(new ChannelPagerAdapter.IChannelPagerAdapterListener(){
            @Override
            public void onCurrentFragmentChange(Fragment fragment) {
                mScrollableLayout.getHelper().setCurrentScrollableContainer(
                        (ScrollableHelper.ScrollableContainer)fragment);
            }
        });
        mViewPager.setAdapter(mPagerAdapter);
        initMagicIndicator();
        // Registered for sticky EXTERNAL events; onDestroy undoes this with unregisterSafe.
        EventBusManager.registerSticky(this, EventModuleType.EXTERNAL);

        SkinManager.with(contentView).applySkin(true);
        // Both presenters start only when the phone-state permission is already granted. Otherwise
        // only the privacy hint dialog is shown, and its OK handler does not start them.
        if (PermissionEntry.getCommonRequest().hasBeenGranted(getContext(), PermissionConstants.READ_PHONE_STATE)) {
            //已授予
            mPresenter.handleCreate();
            mExplorePresenter.handleCreate();
        } else {
            // 弹框提示
            String content = getContext().getResources().getString(R.string.privacy_warn_dialog_content);
            OpenPermissionsHintDialog pDialog = new OpenPermissionsHintDialog(getContext(), content, false);
            pDialog.setListener(new OpenPermissionsHintDialog.OnAskDlgListener() {
                @Override
                public void onClickOk() {
                    Logging.d(TAG, "跳转到应用权限系统设置页面");
                    d.a(getContext(), true);
                }
            });
            pDialog.show();
        }
    }

    /**
     * Builds the input-box guide: nothing is removed automatically, every touch is intercepted and
     * only the highlighted view reacts. show() is reached only from the layout callback, and only
     * when the app bar's input box view exists. Tapping the guide forwards a click to that view
     * and records a statistics event. Once shown, it posts a sticky EventSwitchHomeTab with index
     * 0.
     */
    private void showHighTip() {

        mHighLight = new HighLight(getContext()).autoRemove(false)
                .setInterceptType(HighLight.InterceptType.intercept_all)
                .clickableOnlyHighview(true)
                .setOnLayoutCallback(new HighLightInterface.OnLayoutCallback() {
                    @Override
                    public void onLayouted() {
                        if (mToolArea != null && mToolArea.getBarInputBoxView() != null) {
                            mHighLight.addHighLight(mToolArea.getBarInputBoxView(), R.layout.ra_view_home_tip,
                                    new OnBottomPosCallback(DimensionUtils.dip2px(-27)),
                                    new RectLightShape(0f, 0f, 0f, DimensionUtils.dip2px(48), DimensionUtils.dip2px(48)));
                            mHighLight.show();
                        }
                    }
                })
                .setClickCallback(new HighLightInterface.OnClickCallback() {
                    @Override
                    public void onClick() {
                        mToolArea.getBarInputBoxView().performClick();
                        DataStatisticsHelper.recordOpEvent("FT27001");
                    }
                })
                .setOnShowCallback(new HighLightInterface.OnShowCallback() {
                    @Override
                    public void onShow(HightLightView hightLightView) {
                        EventBusManager.getEventBus(EventModuleType.EXTERNAL).postSticky(new EventSwitchHomeTab(0));
                    }
                })
                .maskColor(getResources().getColor(R.color.translucent_black_b3));
    }

    /**
     * Declares the same EXTERNAL module that onContentViewInflated registers for.
     */
    @Override
    protected EventModuleType[] getEventModules() {
        return new EventModuleType[]{EventModuleType.EXTERNAL};
    }

    /**
     * A tab click with index 0 refreshes the pull container. A finished channel edit shows the
     * input-box guide only while EditGuideManager still needs it, first flagging a return to home.
     * Other event types are ignored.
     */
    public void onEventMainThread(EventBase event) {
        Logging.d(TAG, "onEventMainThread()| event = " + event);
        if (event == null) {
            Logging.d(TAG, "onEventMainThread()| event is null ");
            return;
        }
        if (event instanceof EventHomeTabClick) {
            EventHomeTabClick clickEvent = (EventHomeTabClick) event;
            if (clickEvent.mTabIndex == 0) {
                autoRefresh();
            }
        } else if (event instanceof EventChannelEditOver) {
            //频道编辑完成后按需展示引导
            if (EditGuideManager.getInstance().isNeedShowGuide()) {
                EditGuideManager.getInstance().setNeedBackToHome(true);
                showHighTip();
            }
        }
    }

    /**
     * Both presenters take this fragment as their view, so their results arrive through the
     * interface methods below.
     */
    private void initData() {
        mPresenter = new HomeIndexPresenter();
        mPresenter.setView(this);
        mExplorePresenter = new ExplorePresenter();
        mExplorePresenter.setView(this);
    }

    /**
     * The adapter builds titles and the indicator each time the navigator is notified, which is
     * why colors are read from mIsCurrentScrollTop inside getTitleView and getIndicator rather
     * than stored.
     */
    private void initMagicIndicator() {
        mSubCommonNavigator = new a_2(getContext());
        SkinManager.with(mSubCommonNavigator).setViewAttrs(new DynamicAttr("commonNavigatorChange"));
        mSubCommonNavigator.setAdapter(new net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return null == mChannelList ? 0 : mChannelList.size();
            }

            @Override
            public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView getTitleView(Context context, final int index) {
                Logging.d(TAG, "getTitleView() index = " + index);
                net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView badgeView =
                        new net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView(context);
                // Each title is wrapped in a badge view, and setBadgePagerTitleView decides
                // whether that wrapper gets a red dot.
                setBadgePagerTitleView(badgeView, index);
                net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView titleView =
                        new net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView(context);
                // Collapsed headers use the explore navigator colors; expanded ones use the
                // not-top normal color and the title color for selection.
                DynamicAttr normalColorAttr = new DynamicAttr("labelNormalColor",
                        mIsCurrentScrollTop ? R.color.explore_navigator_normal_color
                                : R.color.explore_navigator_normal_color_nottop);
                DynamicAttr selectedColorAttr = new DynamicAttr("labelSelectedColor",
                        mIsCurrentScrollTop ? R.color.explore_navigator_selected_color : R.color.ra_color_title);
                SkinManager.with(titleView).setViewAttrs(normalColorAttr, selectedColorAttr).applySkin(false);
                // 13.5dp padding on each side plus the 10dp divider set below spaces neighbouring
                // titles 37dp apart, from text to text.
                int dip = DimensionUtils.dip2px(context, 13.5f);
                //激发出左右边距
                titleView.setPadding(dip, 0, dip, 0);
                titleView.setText(mChannelList.get(index).getName());
                titleView.setTextSize(16.0f);
                titleView.setSelectedBold(true);

                // The click goes to ExplorePresenter with the captured index instead of changing
                // the page directly.
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mExplorePresenter.handleTabClick(index);
                    }
                });
                badgeView.setInnerPagerTitleView((net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView) titleView);
                return badgeView;
            }

            @Override
            public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator getIndicator(Context context) {
                net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator indicator =
                        new net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator(context);
                // The line is 30dp wide and 3dp high with a 1.25dp radius, and its color follows
                // the same collapsed or expanded choice as the titles. The two interpolators make
                // its ends move at different speeds during a page change.
                int colorResId = mIsCurrentScrollTop ? R.color.document_tab_indicator_color
                        : R.color.explore_navigator_selected_color_nottop;
                SkinManager.with(indicator).setViewAttrs("linePageIndicatorColor", colorResId).applySkin(false);
                indicator.setRoundRadius(DimensionUtils.dip2px(context, 1.25f));
                indicator.setMode(2);
                indicator.setLineHeight((float) DimensionUtils.dip2px(context, 3f));
                indicator.setLineWidth((float) DimensionUtils.dip2px(context, 30f));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator());
                return indicator;
            }
        });
        mSubCommonNavigator.setRightPadding(60);
        mMagicIndicator.setNavigator(mSubCommonNavigator);
        LinearLayout titleContainer = mSubCommonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // The divider has no color set, but its intrinsic width is overridden to 10dp, which
        // LinearLayout uses as the gap between titles.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return DimensionUtils.dip2px(getContext(), 10);
            }
        });
        // Forwards the pager's scroll and selection to the indicator so the strip follows swipes.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }

    /**
     * Only position 0 gets a badge, and only while the subscribe red dot is pending. The dot is a
     * 7.2dp square placed 1dp right of the title content's right edge and 1dp above its top.
     * Because getTitleView creates a fresh badge view each time, a rebuild after the dot is
     * cleared yields a title without one.
     */
    final void setBadgePagerTitleView(net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView badgePagerTitleView,final int position) {
        if (position == 0) {
            //订阅显示红点逻辑
            if (RedDotManager.getInstance().isNeedShowSubRedDot()) {
                RelativeLayout layout = new RelativeLayout(getContext());
                TextView v = new TextView(getContext());
                v.setTextSize(8);
                v.setGravity(Gravity.CENTER);
                SkinManager.with(v).addViewAttrs("textColor", R.color.color_white_text)
                        .addViewAttrs("background", R.drawable.ra_ic_bg_add_count_hint_red)
                        .applySkin(false);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DimensionUtils.dip2px(getContext(), 7.2f),
                        DimensionUtils.dip2px(getContext(), 7.2f));
                layout.addView(v, params);
                badgePagerTitleView.setBadgeView(layout);
                int xOffset = DimensionUtils.dip2px(getContext(), 1);
                int yOffset = -(DimensionUtils.dip2px(getContext(), 1));
                badgePagerTitleView.setXBadgeRule(new BadgeRule(net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor.CONTENT_RIGHT, xOffset));
                badgePagerTitleView.setYBadgeRule(new BadgeRule(net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor.CONTENT_TOP, yOffset));
            }
        }
    }

    /**
     * Runs only when the collapsed state flips. Example: from false, onScroll(300, 300) passes
     * true, so the strip background, edit icon and right shadow take their collapsed resources and
     * the navigator rebuilds with new colors; further identical calls do nothing.
     */
    private void refreshMagicIndicator(boolean isCurrentScrollTop) {
        if (mIsCurrentScrollTop != isCurrentScrollTop) {
            mIsCurrentScrollTop = isCurrentScrollTop;
            int backgroundResId = isCurrentScrollTop ? R.color.color_appbar_bg : R.color.color_white_bg;
            SkinManager.with(mMagicIndicatorPart).addViewAttrs("background", backgroundResId).applySkin(false);
            int iconResId = isCurrentScrollTop ? R.drawable.ra_ic_channel_edit_entry_btn:
                    R.drawable.ra_ic_channel_edit_entry_btn_black;
            SkinManager.with(mChannelEditBtn).addViewAttrs("src", iconResId).applySkin(false);
            int shadowResId = isCurrentScrollTop ? R.drawable.ra_bg_explore_indicator_shadow_right :
                    R.drawable.ra_bg_explore_indicator_shadow_right_white;
            SkinManager.with(mIndicatorShadow).addViewAttrs("src", shadowResId).applySkin(false);
            if (mSubCommonNavigator != null) {
                mSubCommonNavigator.notifyDataSetChanged();
            }
        }
    }

    /**
     * Refills the shared list, treating null or empty input as no channels, then notifies both the
     * tab strip and the pager so their counts agree.
     */
    @Override
    public void showChannels(List<Channel> channels) {
        mChannelList.clear();
        if(!ArrayUtils.isEmpty(channels)){
            mChannelList.addAll(channels);
        }
        mMagicIndicator.getNavigator().notifyDataSetChanged();
        mPagerAdapter.notifyDataSetChanged();

    }

    /**
     * Jumps without animation; onPageSelected still fires when the page changes, so the subscribe
     * red-dot handling applies here too.
     */
    @Override
    public void switchToPage(int index) {
        mViewPager.setCurrentItem(index, false);
    }

    @Override
    public int getCurrentIndex() {
        return mViewPager.getCurrentItem();
    }

    /**
     * Returns null when the adapter has no current fragment or it does not implement
     * IChannelLifeCircle.
     */
    @Override
    public IChannelLifeCircle getCurrentIChannelLifeCircle() {
        Fragment fragment = mPagerAdapter.getCurrentFragment();
        if(fragment instanceof IChannelLifeCircle){
            return (IChannelLifeCircle)fragment;
        }
        return null;
    }


    @Override
    public void showHomeIndexItem(String firstSourceType, String secondSourceType) {
        // Modules are added with the second type first, so secondSourceType's view sits on top.
        // Example: first "1" and second "2" put the banner above the quick entries; an empty or
        // unrecognised type adds nothing. Removing all views first detaches the cached module
        // views so they can be added again.
        Logging.d(TAG, "showHomeIndexItem() fristSourceType = " + firstSourceType + ", secondSourceType = " + secondSourceType);
        //先移除所有的View
        mIndexItemPart.removeAllViews();
        //模块样式排序逻辑
        if(!StringUtils.isEmpty(secondSourceType)){
            View view = getIndexItemView(secondSourceType);
            if(view != null) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                mIndexItemPart.addView(view, params);
            }
        }
        if(!StringUtils.isEmpty(firstSourceType)){
            View view = getIndexItemView(firstSourceType);
            if(view != null) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                mIndexItemPart.addView(view, params);
            }
        }
    }

    /**刷新快捷入口数据*/
    @Override
    public void refreshQuickEntry(){
        // Does nothing until getIndexItemView has created the quick-entry view.
        if(mQuickEntryView != null) {
            mQuickEntryView.refreshData(QuickEntryCacheHelper.getInstance().getEntryCache());
        }
    }

    /**
     * The banner cache is read on every call, but it is applied only once the banner view exists;
     * the key matches the channel set on the banner in getIndexItemView.
     */
    @Override
    public void refreshBanner(){
        IBannerModule module = (IBannerModule) ModuleFactory.getModule(IBannerModule.class);
        List<BannerInfo> list = module.getBannerCache("9000002");
        if (mHomeBannerView != null) {
            mHomeBannerView.refreshData(list);
        }
    }

    /**根据模块类型获取对应的模块View*/
    private View getIndexItemView(String sourceType){
        // Module views are created once and reused on later calls. Each is filled from its cache
        // right after creation because the refresh methods skip a null view, and any type other
        // than these two returns null.
        if("1".equals(sourceType)){ //快捷入口item模块
            if(mQuickEntryView == null){
                mQuickEntryView = new QuickEntryView(getContext());
                refreshQuickEntry();
            }
            return mQuickEntryView ;
        }
        else if("2".equals(sourceType)){ //活动Banner图item
            if(mHomeBannerView == null) {
                mHomeBannerView = new HomeBannerView(getContext());
                mHomeBannerView.setChannel("9000002");
                refreshBanner();
            }
            return mHomeBannerView;
        }
        return null ;
    }


    // 实现父类方法

    @Override
    protected void onVisible() {
        // Becoming visible triggers the same subscribe red-dot recheck as onResume.
        super.onVisible();
        // 刷新订阅区域红点
        RedDotManager.getInstance().requestCheckSubUpdateRedDot();
    }

    /**
     * 更新二级频道按钮指示器状态
     */
    public void onEventMainThread(EventRedDotChanged eventRedDotChanged){
        // While the subscribe page is showing, the dot is cleared at once. On any other page the
        // navigator rebuilds, so setBadgePagerTitleView can add or drop the badge on the first
        // title.
        if (mViewPager != null && mViewPager.getCurrentItem() == TAB_INDEX_SUBSCRIBE) {
            RedDotManager.getInstance().clearSubRedDot();
        } else {
            if (mSubCommonNavigator != null) {
                mSubCommonNavigator.notifyDataSetChanged();
            }
        }
    }



    @Override
    public int getContentLayoutId() {
        return R.layout.ra_fragment_home_index_v2;
    }

    /**
     * Always reports the fragment as visible, whatever hint the framework has set.
     */
    @Override
    public boolean getUserVisibleHint() {
        return true;
    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Posted to the UI handler, so the refresh runs on the main thread after the current message;
     * the null check covers the view being gone by then.
     */
    @Override
    public void autoRefresh(){
        TaskRunner.getUIHandler().post(new Runnable() {
            @Override
            public void run() {
                if (mCommonPullRefreshView != null) {
                    mCommonPullRefreshView.autoRefresh();
                }
            }
        });
    }

    /**
     * Ends the pull-to-refresh with the given result. A false result also shows a failure toast,
     * including the offline case from onPullDown.
     */
    @Override
    public void stopRefresh(boolean result, Bundle data) {
        if(mCommonPullRefreshView != null && mCommonPullRefreshView != null) {
            mCommonPullRefreshView.stopRefresh(result, data);
        }
        if(!result) {
            ToastUtils.toast(getContext(), "获取数据失败，请稍后重试");
        }
    }


    /**
     * Results go to the picture dialog helper only once the picture button has created one.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mPicDialogHelper != null) {
            mPicDialogHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Presenters are destroyed and nulled so that late callbacks guarded by null checks do
     * nothing, and the event bus registration is dropped.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(mPresenter != null){
            mPresenter.destroy();
            mPresenter = null;
        }
        if(mExplorePresenter != null){
            mExplorePresenter.destroy();
            mExplorePresenter = null;
        }
        EventBusManager.unregisterSafe(this, EventModuleType.EXTERNAL);
    }




    /**
     * Handles app bar taps. mAppBarType chooses which statistics code is recorded and, for the
     * input box, whether the guide is removed.
     */
    class MyAppBarListener implements AbsAppBarView.AppBarListener {
        boolean mAppBarType; // true为初始状态

        MyAppBarListener(boolean b) {
            mAppBarType = b;
        }

        /**
         * Opens the article editor; in the initial state it also removes the highlight guide if
         * one was built.
         */
        @Override
        public void barInputBoxClick() {
            ActivityUtil.gotoActivity(HomeIndexFragmentV2.this.getContext(), ArticleEditActivity.class,null);
            if (mAppBarType) {
                if (mHighLight != null) {
                    mHighLight.remove();
                }
                DataStatisticsHelper.recordOpEvent("FT21002");
            } else {
                DataStatisticsHelper.recordOpEvent("FT21006");
            }
        }

        @Override
        public void barSubscribeClick() {
        }

        /**
         * Every tap builds a new request helper. Only a successful check requests the uid, creates
         * and stores a picture dialog helper with a permission listener, shows the dialog and
         * records the event; a failed check only shows a toast.
         */
        @Override
        public void barPicClick() {
            mUserActionDataRequestHelper = new UserActionDataRequestHelper(getActivity());
            mUserActionDataRequestHelper.checkUserActionData(1, false, new UserActionDataRequestHelper.CheckUserActionListener() {
                @Override
                public void CheckUserActionResult() {
                    // 请求用户uid
                    UidManager.getInstance().requestUid(getContext());
                    // Kept in the field so onActivityResult can forward the gallery result to it.
                    mPicDialogHelper = new SelectPicDialogHelper(HomeIndexFragmentV2.this.getContext());
                    // 图片选择权限结果监听
                    mPicDialogHelper.setPermissionResultListener(new AbsPermissionRequest.PermissionResultListener() {
                        @Override
                        public void onGranted(List<PermissionEntity> grantedList) {
                            Logging.i(TAG, "request READ_EXTERNAL_STORAGE  onGranted");
                            // 直接跳到相册
                            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            // Once granted, the system gallery opens for any image type, and the
                            // result returns through onActivityResult under
                            // REQUEST_CODE_PICK_IMAGE.
                            intent.setType("image/*");
                            startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE);
                        }

                        @Override
                        public void onDenied(List<PermissionEntity> deniedList, List<PermissionEntity> forbiddenList) {
                            Logging.i(TAG, "request READ_EXTERNAL_STORAGE  onDenied");
                            showToast("未获取到打开系统相册权限");
                        }
                    });
                    mPicDialogHelper.showDialog();
                    if (mAppBarType) {
                        DataStatisticsHelper.recordOpEvent("FT21005");
                    } else {
                        DataStatisticsHelper.recordOpEvent("FT21009");
                    }
                }

                @Override
                public void CheckFail() {
                    showToast("请求失败");
                }
            });
        }

        @Override
        public void barDocClick() {
        }
    }



}
