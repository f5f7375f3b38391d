/*
 * Home tab screen: a pull-to-refresh container around a scrollable layout, holding an index area
 * (quick entry and banner views) above channel tabs. The tabs are a ViewPager with a
 * MagicIndicator title bar. It serves as the view for HomeIndexPresenter (index layout and refresh
 * outcome) and ExplorePresenter (channels and current tab). Presenters are created in onCreate and
 * detached in onDestroy. bindContentView wires listeners, the pager adapter and the indicator,
 * registers for external events, and only then starts the first loads. channelList and isTop are
 * read by TabTitleAdapter, so changes to them are followed by notifyDataSetChanged calls that
 * rebuild the titles.
 */
package com.iflytek.readassistant.biz.homeindex.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.banner.ui.HomeBannerView;
import com.iflytek.readassistant.biz.contentgenerate.ui.edit.ArticleEditActivity;
import com.iflytek.readassistant.biz.explore.ui.callback.ExploreTabCallback;
import com.iflytek.readassistant.biz.explore.ui.presenter.ExplorePresenter;
import com.iflytek.readassistant.biz.explore.ui.view.adapter.ExploreTabAdapter;
import com.iflytek.readassistant.biz.home.HomeRoute;
import com.iflytek.readassistant.biz.home.HomeRouteWithPosition;
import com.iflytek.readassistant.biz.home.main.base.VisibleHintFragment;
import com.iflytek.readassistant.biz.home.main.homehelper.onboarding.EditGuideState;
import com.iflytek.readassistant.biz.homeindex.helper.QuickEntryCacheHelper;
import com.iflytek.readassistant.biz.homeindex.presenter.HomeIndexPresenter;
import com.iflytek.readassistant.biz.homeindex.ui.view.HomeHeaderView;
import com.iflytek.readassistant.biz.homeindex.ui.view.QuickEntryView;
import com.iflytek.readassistant.biz.homeindex.ui.view.SelectPicDialogHelper;
import com.iflytek.readassistant.biz.listenfavorite.entities.FavoriteRouteEntity;
import com.iflytek.readassistant.biz.listenfavorite.model.RedDotManager;
import com.iflytek.readassistant.biz.vip.UserActionDataHelper;
import com.iflytek.readassistant.dependency.base.ui.tip.dialog.TipDialog;
import com.iflytek.readassistant.dependency.base.ui.ptr.CommonPullRefreshView;
import com.iflytek.readassistant.dependency.base.ui.view.EnableScrollViewPager;
import com.iflytek.readassistant.dependency.base.ui.view.scrollablelayout.ScrollableLayout;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.route.ModuleFactory;
import com.iflytek.readassistant.route.banner.BannerService;
import com.iflytek.readassistant.route.banner.model.BannerInfo;
import com.iflytek.readassistant.route.common.EventBaseParam;
import com.iflytek.readassistant.route.common.entities.Channel;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;
import com.iflytek.ys.common.skin.manager.attr.SkinAttrGroup;
import com.iflytek.ys.core.thread.TaskRunner;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.bitmap.DisplayUtils;
import com.iflytek.ys.core.bitmap.ToastUtils;
import com.iflytek.ys.core.log.SdkLog;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HomeIndexFragment extends VisibleHintFragment implements ExplorePresenter.ExploreView, HomeIndexPresenter.HomeIndexView {
    private static final String TAG = "HomeIndexFragmentV2";

    /**
     * Only this tab gets the subscription red dot, and only it clears the dot on
     * FavoriteRouteEntity events.
     */
    private static final int TAB_INDEX_FIRST = 0;

    private static final int MAX_SCROLL_OFFSET = 100;

    // presenter
    HomeIndexPresenter presenter;
    ExplorePresenter explorePresenter;


    // view
    CommonPullRefreshView pullRefreshView;
    /**
     * Package-private because RefreshHandler checks isAtTop on it before allowing a pull.
     */
    ScrollableLayout scrollableLayout;
    private EnableScrollViewPager viewPager;
    private View magicPart;
    private MagicIndicator magicIndicator;
    private net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator commonNavigator;
    private ImageView shadowRight;
    private ImageView channelEditButton;
    private LinearLayout itemPart;

    SelectPicDialogHelper resultHandler;

    private UserActionDataHelper vipHelper;

    com.iflytek.readassistant.biz.homeindex.ui.view.AbsAppBarView appBarView;

    private QuickEntryView quickEntryView;
    private HomeBannerView bannerView;

    View topShadow;

    private ExploreTabAdapter pagerAdapter;
    /**
     * This same instance is given to ExploreTabAdapter and read by TabTitleAdapter. It is never
     * reassigned, only cleared and refilled, so both keep seeing current channels.
     */
    List<Channel> channelList = new ArrayList<>();

    /**
     * Current title bar style, read by TabTitleAdapter when it builds titles and the indicator.
     * updateTopStyle acts only when the value changes.
     */
    boolean isTop = false;

    /**
     * Set by showLoadingDialog on a HomeRoute event while the edit guide is due. It is dismissed
     * when the input box is clicked.
     */
    TipDialog loadingDialog;

    @Override
    public int getLayoutId() {
        return R.layout.ra_fragment_home_index_v2;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Presenters must exist before bindContentView, which calls presenter.refresh.
        initPresenters();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The red dot is rechecked on every resume.
        RedDotManager.getInstance().requestCheckSubUpdateRedDot();

    }


    @Override
    public void bindContentView(View contentView) {
        pullRefreshView = (CommonPullRefreshView) contentView.findViewById(R.id.pull_refresh_view);
        scrollableLayout = (ScrollableLayout) contentView.findViewById(R.id.ra_home_explore_scrollable);
        viewPager = (EnableScrollViewPager) contentView.findViewById(R.id.ra_home_explore_view_pager);
        magicIndicator = (MagicIndicator) contentView.findViewById(R.id.ra_home_explore_magic_indicator);
        magicPart = contentView.findViewById(R.id.ra_home_explore_magic_part);
        itemPart = (LinearLayout) contentView.findViewById(R.id.home_index_item_part);
        channelEditButton = (ImageView) contentView.findViewById(R.id.btn_channel_edit);
        shadowRight = (ImageView) contentView.findViewById(R.id.indicator_shadow_right);
        topShadow = contentView.findViewById(R.id.iv_view_pager_top_shadow);
        appBarView = (com.iflytek.readassistant.biz.homeindex.ui.view.AbsAppBarView) contentView.findViewById(R.id.home_index_bar_view);
        // True marks clicks as coming from the home tab, which dismisses the guide dialog and
        // picks the home-tab statistics event.
        appBarView.setActionListener(new AppBarCallback(true));


        // The header is a HomeHeaderView, the footer is always shown. Refresh and load-more are
        // both enabled.
        pullRefreshView.setHeaderView(new HomeHeaderView(getContext()));
        pullRefreshView.setFooterAlwaysShown(true);
        pullRefreshView.setRefreshEnabled(true);
        pullRefreshView.setLoadMoreEnabled(true);

        // Gates the pull on scrollableLayout being at its top.
        pullRefreshView.setPtrHandler(new RefreshHandler(this));
        pullRefreshView.setRefreshListener(new PullRefreshListener(this));
        viewPager.addOnPageChangeListener(new PageSelectedListener(this));

        channelEditButton.setOnClickListener(new ChannelEditClickListener(this));

        // 滚动监听
        scrollableLayout.setOnScrollListener(new ScrollVisibilityListener(this));

        // 适配器
        pagerAdapter = new ExploreTabAdapter(getContext(), getChildFragmentManager(), channelList);
        pagerAdapter.setPrimaryFragmentListener(new FragmentRegisterListener(this));

        viewPager.setAdapter(pagerAdapter);
        // Must follow setAdapter, because initIndicator binds the indicator to viewPager.
        initIndicator();

        // Registers for the same type that getEventBusTypes returns; onDestroy unregisters it.
        EventBusManager.register(this, EventBusType.EXTERNAL);

        SkinManagerFactory.createSkinAttrBuilder(contentView).apply(true);

        // 加载数据
        presenter.refresh();
        // These run last because presenter.refresh calls showIndexItems synchronously, which needs
        // itemPart bound, and the presenters report back into this fragment's views.
        explorePresenter.handleCreate();

    }

    /**
     * Each call replaces loadingDialog with a new TipDialog wired to this fragment's show, click
     * and cancel listeners.
     */
    private void showLoadingDialog() {
        loadingDialog = new TipDialog(getContext())
                .setCancelable(false)
                .setInterceptType(TipDialog.InterceptType.intercept_all)
                .setCanceledOnTouchOutside(true)
                .setShowListener(new HomeTipListener(this))
                .setClickListener(new ActionClickListener(this))
                .setCancelListener(new EventPostListener(this))
                .setBackgroundColor(getResources().getColor(R.color.translucent_black_b3));

    }

    @Override
    protected EventBusType[] getEventBusTypes() {
        return new EventBusType[]{
                EventBusType.EXTERNAL
        };
    }

    /**
     * A HomeRouteWithPosition schedules a refresh only for position 0. A HomeRoute builds the
     * guide dialog only while EditGuideState says the edit guide should show, marking it
     * temporarily shown first.
     */
    public void onEventMainThread(EventBaseParam event) {
        SdkLog.debug(TAG, "onEventMainThread()| event = " + event);
        if (event == null) {
            SdkLog.debug(TAG, "onEventMainThread()| event is null ");
            return;
        }
        if (event instanceof HomeRouteWithPosition) {
            HomeRouteWithPosition routeEvent = (HomeRouteWithPosition) event;
            if (routeEvent.position == 0) {
                scheduleRefresh();
            }
        } else if (event instanceof HomeRoute) {
            // 打开界面提示
            if (EditGuideState.getInstance().getShowEditGuide()) {
                EditGuideState.getInstance().setTempShown(true);
                showLoadingDialog();
            }
        }


    }


    private void initPresenters() {
        presenter = new HomeIndexPresenter();
        // Makes this fragment each presenter's controller; onDestroy clears it again so late
        // callbacks see no view.
        presenter.setController(this);
        explorePresenter = new ExplorePresenter();
        explorePresenter.setController(this);
    }

    private void initIndicator() {
        commonNavigator = new net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator(getContext());
        SkinManagerFactory.createSkinAttrBuilder(commonNavigator).addAttrGroups(
                new SkinAttrGroup("commonNavigatorChange"));

        commonNavigator.setAdapter(new TabTitleAdapter(this));
        // Leaves 60 px of padding after the last title.
        commonNavigator.setRightPadding(60);
        magicIndicator.setNavigator(commonNavigator);

        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // Spacing between titles comes from SpacerDrawable, drawn only between items
        // (SHOW_DIVIDER_MIDDLE).
        titleContainer.setDividerDrawable(new SpacerDrawable(this));

        // Keeps the indicator in step with the pager's scrolling and selection.
        net.lucode.hackware.magicindicator.ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * Adds a badge only to the first tab, and only while RedDotManager reports a subscription dot.
     * The badge is a 7.2 dp dot placed 1 dp right of the title's right edge and 1 dp above its
     * top. TabTitleAdapter calls this for each title it builds, so a notifyDataSetChanged
     * re-evaluates the dot.
     */
    void addTabHint(net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView titleView, int currentIndex) {

        if (currentIndex == TAB_INDEX_FIRST) {
            if (!RedDotManager.getInstance().hasSubRedDot()) {
                return;
            }
            RelativeLayout item = new RelativeLayout(getContext());
            TextView dot = new TextView(getContext());
            dot.setTextSize(8);
            dot.setGravity(Gravity.CENTER);
            SkinManagerFactory.createSkinAttrBuilder(dot).addAttr("textColor", R.color.color_white_text).addAttr(
                    "background", R.drawable.ra_ic_bg_add_count_hint_red).apply(false);

            // 红点大小为7.2dp
            RelativeLayout.LayoutParams dotParam = new RelativeLayout.LayoutParams(
                    DisplayUtils.dpToPx(getContext(), 7.2f), DisplayUtils.dpToPx(getContext(), 7.2f));
            item.addView(dot, dotParam);
            titleView.setBadgeView(item);
            titleView.setXBadgeRule(new net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule(
                    net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor.CONTENT_RIGHT, DisplayUtils.dpToPx(getContext(), 1)));
            titleView.setYBadgeRule(new net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule(
                    net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor.CONTENT_TOP, -DisplayUtils.dpToPx(getContext(), 1)));
        }
    }

    /**
     * Repeated calls with the same value return early. isTop is stored before
     * notifyDataSetChanged, because the rebuilt titles and indicator read it for their colors.
     */
    void updateTopStyle(boolean isTop) {
        if (this.isTop == isTop) {
            return;
        }
        this.isTop = isTop;
        // 背景
        int bgColor = isTop ? R.color.color_appbar_bg : R.color.color_white_bg;
        SkinManagerFactory.createSkinAttrBuilder(
                magicPart).addAttr(
                "background",
                bgColor).apply(false);

        // 频道图标
        int btnImageRes = isTop ? R.drawable.ra_ic_channel_edit_entry_btn : R
                .drawable.ra_ic_channel_edit_entry_btn_black;
        SkinManagerFactory.createSkinAttrBuilder(
                channelEditButton).addAttr("src",
                btnImageRes).apply(false);


        // 阴影
        int shadowRes = isTop ? R.drawable.ra_bg_explore_indicator_shadow_right :
                R.drawable.ra_bg_explore_indicator_shadow_right_white;
        SkinManagerFactory.createSkinAttrBuilder(shadowRight).addAttr("src", shadowRes).apply(false);

        // 标题的颜色

        if (commonNavigator != null) {
            commonNavigator.notifyDataSetChanged();
        }

    }


    /**
     * Refills the shared list in place; null or empty input leaves zero tabs. Both the navigator
     * and the pager adapter are notified, so titles and pages match the list.
     */
    @Override
    public void setChannels(List<Channel> channels) {
        // 更新channelList
        channelList.clear();
        if (!CollectionUtils.isEmpty(channels)) {
            channelList.addAll(channels);

        }

        magicIndicator.getNavigator().notifyDataSetChanged();
        pagerAdapter.notifyDataSetChanged();

    }

    @Override
    public void setCurrentTab(int currentTab) {
        // Jumps straight to the tab, without a smooth-scroll animation.
        viewPager.setCurrentItem(currentTab, false);
    }


    @Override
    public int getCurrentTab() {
        return viewPager.getCurrentItem();
    }

    @Override
    public void showLoadingHint(String subTitle) {
    }

    @Override
    public ExploreTabCallback getTabCallback() {
        // Returns null when the current page is missing or is not an ExploreTabCallback.
        Fragment currentFragment = pagerAdapter.getCurrentFragment();
        if (currentFragment instanceof ExploreTabCallback) {
            return (ExploreTabCallback) currentFragment;
        }
        return null;
    }

    @Override
    public void showIndexItems(String fristSourceType, String secondSourceType) {
        SdkLog.debug(TAG, "showHomeIndexItem() fristSourceType = " + fristSourceType + ", secondSourceType = " + secondSourceType);
        itemPart.removeAllViews();
        if (!StringUtils.isEmpty(secondSourceType)) {
            View view = getItemView(secondSourceType);
            if (view != null) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                itemPart.addView(view, params);
            }
        }
        if (!StringUtils.isEmpty(fristSourceType)) {
            View view = getItemView(fristSourceType);
            if (view != null) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                itemPart.addView(view, params);
            }

        }

    }

    @Override
    public void refreshQuickEntry() {
        if (quickEntryView != null) {
            // Does nothing until getItemView has created quickEntryView.
            quickEntryView.setEntries(QuickEntryCacheHelper.getInstance().getEntries());
        }
    }

    @Override
    public void refreshBanner() {
        BannerService bannerService = ModuleFactory.getModule(BannerService.class);
        // Same channel id that getItemView sets on the banner view.
        String channelId = "9000002";
        List<BannerInfo> bannerList = bannerService.getBannerCache(channelId);
        if (bannerView != null){
            bannerView.refreshData(bannerList);
        }
    }

    /**
     * Creates each entry view once, caches it, and fills it from cache right away. Any type other
     * than "1" or "2" returns null, which showIndexItems skips.
     */
    private View getItemView(String sourceType) {
        if ("1".equals(sourceType)) {
            if (quickEntryView == null) {
                quickEntryView = new QuickEntryView(getContext());
                refreshQuickEntry();
            }
            return quickEntryView;
        } else if ("2".equals(sourceType)) {
            if (bannerView == null) {
                bannerView = new HomeBannerView(getContext());
                bannerView.setChannelId("9000002");
                refreshBanner();
            }
            return bannerView;
        }

        return null;
    }

    @Override
    public void scheduleRefresh() {
        // Posts to the main handler rather than refreshing inline. This runs from
        // presenter.refresh and from position-0 route events.
        TaskRunner.getMainHandler().post(new RefreshRunnable(this));

    }


    @Override
    public void setRefreshResult(boolean isSuccess, Bundle extra) {
        if (pullRefreshView != null) {
            pullRefreshView.stopRefreshWithExtra(isSuccess, extra);
        }

        if (!isSuccess) {
            // Any failure shows this toast, on top of any message the caller already showed.
            ToastUtils.showToast(getContext(), "获取数据失败，请稍后重试");
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results are forwarded only while a SelectPicDialogHelper is held.
        if (resultHandler != null) {
            resultHandler.onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (presenter != null) {
            // Clearing the controller makes IndexDataCallback drop results that arrive after
            // destruction.
            presenter.clearController();
            presenter = null;
        }
        if (explorePresenter != null) {
            explorePresenter.clearController();
            explorePresenter = null;
        }
        EventBusManager.unregisterIfRegistered(this, EventBusType.EXTERNAL);

    }

    @Override
    protected void notifyChildrenVisible() {
        super.notifyChildrenVisible();
        // The red dot is also rechecked whenever children become visible.
        RedDotManager.getInstance().requestCheckSubUpdateRedDot();
    }

    public void onEventMainThread(FavoriteRouteEntity entity) {

        // On the first tab the dot is cleared. On any other tab, the titles are rebuilt so
        // addTabHint re-evaluates the badge.
        if (viewPager  != null && viewPager.getCurrentItem() == TAB_INDEX_FIRST) {
            // 清除位置红点
            RedDotManager.getInstance().clearSubRedDot();

        } else {
            if (commonNavigator != null) {
                commonNavigator.notifyDataSetChanged();
            }

        }

    }

    @Override
    public boolean getUserVisibleHint() {
        // Always reports visible, whatever the fragment's real state.
        return true;
    }

    @Override
    public void hideLoadingHint() {
    }

    @Override
    public void showErrorMessage(String error) {
        ToastUtils.showToast(getContext(), error);
    }

    class AppBarCallback implements com.iflytek.readassistant.biz.homeindex.ui.view.AbsAppBarView.AppBarActionListener {
        boolean isFromHomeTab;

        final HomeIndexFragment fragment = HomeIndexFragment.this;

        AppBarCallback(boolean isFromHomeTab) {
            this.isFromHomeTab = isFromHomeTab;
        }

        @Override
        public void onInputBoxClick() {
            // The editor opens first. The statistics event then depends on isFromHomeTab, and only
            // the home-tab path dismisses the guide dialog.
            AndroidUtil.gotoActivity(getContext(), ArticleEditActivity.class, null);
            if (isFromHomeTab) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                DataStatisticsHelper.recordOpEvent("FT21002");
            } else {
                DataStatisticsHelper.recordOpEvent("FT21006");
            }

        }

        @Override
        public void onPicClick() {
            // Each click replaces vipHelper with a new helper; its answer goes to VipCallback.
            vipHelper = new UserActionDataHelper(getActivity());
            vipHelper.request(1, false, new VipCallback(this));

        }

        @Override
        public void onPublicClick() {

        }

        @Override
        public void onDocClick() {

        }
    }

}
