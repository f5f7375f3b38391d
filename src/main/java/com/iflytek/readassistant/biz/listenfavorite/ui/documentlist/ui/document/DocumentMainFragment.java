/*
 * Hosts the two-tab document screen, pairing a ViewPager of child pages with a MagicIndicator tab
 * bar whose second tab can carry a red-dot badge. bindContentView builds the pager and a
 * CommonNavigator fed by DocumentTabAdapter, then restores the saved page; later page changes come
 * from bus events and tab clicks. The badge is refreshed by calling notifyDataSetChanged on the
 * navigator, which makes it rebuild its title views through DocumentTabAdapter, and that adapter
 * calls setBadgePagerTitleView for tab 1. Resume, visibility, user-state and favorite events
 * trigger that refresh, and the listeners registered in bindContentView are removed in onDestroy.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.ui.document;

import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.home.HomeDefaultRoute;
import com.iflytek.readassistant.biz.home.main.base.VisibleHintFragment;
import com.iflytek.readassistant.biz.listenfavorite.entities.FavoriteRouteEntity;
import com.iflytek.readassistant.biz.listenfavorite.model.RedDotManager;
import com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.DocumentPageSelector;
import com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.adapter.DocumentPagerAdapter;
import com.iflytek.readassistant.biz.listenfavorite.ui.event.EventDocumentCurrentPage;
import com.iflytek.readassistant.biz.listenfavorite.ui.event.EventHomeCurrentPage;
import com.iflytek.readassistant.biz.session.user.UserSessionApi;
import com.iflytek.readassistant.dependency.base.event.ChapterIndexEvent;
import com.iflytek.readassistant.dependency.base.ui.view.EnableScrollViewPager;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.dependency.features.FeatureConfig;
import com.iflytek.readassistant.dependency.features.FeatureModule;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.route.common.EventBaseParam;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;
import com.iflytek.ys.common.skin.manager.attr.SkinAttrGroup;
import com.iflytek.ys.core.app.ActivityStack;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.bitmap.DisplayUtils;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

/**
 * 文档主界面
 */
public class DocumentMainFragment extends VisibleHintFragment {

    private static final String TAG = "DocumentMainFragment";

    private static final String HINT_ELLIPSIS = "...";

    /**
     * Package-visible so that TabClickListener can switch pages; it is null until bindContentView
     * runs, which is why the event handlers check it.
     */
    EnableScrollViewPager viewPager;

    private MagicIndicator magicIndicator;

    private net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator navigator;

    /**
     * Page 1 is the document tab. When this is 1, setBadgePagerTitleView clears the red dot
     * instead of drawing it.
     */
    int currentPage = 0;

    /**
     * The tab count comes from this array's length, and index 1 is the only tab that can get a
     * badge.
     */
    String[] tabTitles = new String[]{"添加文章", "我的听单",};

    /**
     * Added to ActivityStack in bindContentView and removed in onDestroy.
     */
    private ActivityStack.AppStateListener loginListener = new LoginChangeListener(this);

    private View searchButton;

    private View.OnClickListener searchClickListener = new SearchClickListener(this);

    boolean isFirstResume = true;

    private ViewPager.OnPageChangeListener pageChangeListener = new DocumentPageListener(this);

    @Override
    public void bindContentView(View parent) {

        searchButton = parent.findViewById(R.id.document_search_btn);
        viewPager = (EnableScrollViewPager) parent.findViewById(R.id.document_view_pager);
        magicIndicator = (MagicIndicator) parent.findViewById(R.id.document_magic_indicator);

        // 搜索按钮
        searchButton.setVisibility(FeatureConfig.getInstance().isHidden(FeatureModule.SEARCH) ? View.GONE
                : View.VISIBLE);
        searchButton.setOnClickListener(searchClickListener);

        // The child fragment manager is used so that the pages are tied to this fragment's
        // lifecycle.
        viewPager.setAdapter(new DocumentPagerAdapter(getChildFragmentManager()));
        viewPager.addOnPageChangeListener(pageChangeListener);

        navigator = new net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator(getContext());
        // In adjust mode the navigator spreads the two titles evenly across its width instead of
        // letting them scroll.
        navigator.setAdjustMode(true);
        navigator.setBackgroundResource(R.drawable.ra_document_indicator_bg);

        SkinManagerFactory.createSkinAttrBuilder(navigator)
                .addAttrGroups(new SkinAttrGroup[]{new SkinAttrGroup("commonNavigatorChange")});

        navigator.setAdapter(new DocumentTabAdapter(this));

        magicIndicator.setNavigator(navigator);
        // Binding forwards the pager's scroll and selection to the indicator, so the tab highlight
        // follows swipes.
        ViewPagerHelper.bind(magicIndicator, viewPager);

        // 获取当前页
        int currentPage = DocumentPageSelector.getSelectedPage();
        viewPager.setCurrentItem(currentPage, false);
        // The statistics event is recorded only when the restored page is the first tab.
        if (currentPage == 0) {
            DataStatisticsHelper.recordOpEvent("FT01068");
        }

        // 换肤
        SkinManagerFactory.getSkinManager().applySkin(parent, true);

        // 注册前后台状态监听
        ActivityStack.getInstance().addAppStateListener(loginListener);

        // 注册消息监听
        EventBusManager.registerSticky(this, EventBusType.EXTERNAL);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        ActivityStack.getInstance().removeAppStateListener(loginListener);

        // 注销消息监听
        EventBusManager.unregisterIfRegistered(this, EventBusType.EXTERNAL);
    }

    @Override
    protected EventBusType[] getEventBusTypes() {
        return new EventBusType[]{EventBusType.USER};
    }

    private void refreshBadge() {
        // setUserVisibleHint and onResume can call this before bindContentView creates the
        // navigator.
        if (navigator == null) {
            return;
        }

        navigator.notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.ra_fragment_document;
    }

    /**
     * Called by DocumentTabAdapter for tab 1 each time the titles are built. If no red dot is
     * pending, it returns with no badge. If tab 1 is the current page, it clears the red dot
     * instead, so the dot is used up rather than drawn. Otherwise it attaches a 7.2 dp red dot
     * placed 4 dp right of the title content's right edge and 1 dp above its top. For example,
     * with a pending dot and currentPage 0 the dot is drawn; with currentPage 1 it is cleared and
     * nothing is drawn.
     */
    void setBadgePagerTitleView(net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView badgePagerTitleView) {
        if (badgePagerTitleView == null) {
            SdkLog.debug(TAG, "setBadgePagerTitleView() | badgePagerTitleView is null");
            return;
        }

        if (!RedDotManager.getInstance().hasMyDocumentRedDot()) {
            SdkLog.debug(TAG, "setBadgePagerTitleView() | addCount <= 0");
            return;
        }

        if (currentPage == 1) {
            SdkLog.debug(TAG, "setBadgePagerTitleView() | current page is document, clean count cache");
            RedDotManager.getInstance().clearMyDocumentRedDot();
            return;
        }

        // The dot's 7.2 dp size is set through RelativeLayout params, so the dot needs this
        // wrapper as its parent.
        RelativeLayout relativeLayout = new RelativeLayout(getContext());

        // 徽标
        TextView redDotView = new TextView(getContext());
        redDotView.setTextSize(8f);
        redDotView.setGravity(Gravity.CENTER);

        SkinManagerFactory.createSkinAttrBuilder(redDotView)
                .addAttr("textColor", R.color.color_white_text)
                .addAttr("background", R.drawable.ra_ic_bg_add_count_hint_red).applySkin(false);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DisplayUtils.dpToPx(getContext(), 7.2f),
                DisplayUtils.dpToPx(getContext(), 7.2f));
        relativeLayout.addView(redDotView, params);

        badgePagerTitleView.setBadgeView(relativeLayout);
        badgePagerTitleView.setXBadgeRule(new net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule(
                net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor.CONTENT_RIGHT,
                DisplayUtils.dpToPx(getContext(), 4.0)));
        badgePagerTitleView
                .setYBadgeRule(new net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule(
                        net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor.CONTENT_TOP,
                        -DisplayUtils.dpToPx(getContext(), 1.0)));

    }

    /**
     * Handles three subtypes of EventBaseParam; any other subtype is only logged.
     */
    public void onEventMainThread(EventBaseParam event) {
        SdkLog.debug(TAG, "onEventMainThread()| event = " + event);

        if (event == null) {
            SdkLog.debug(TAG, "onEventMainThread()| event is null ");
            return;
        }

        // 获取页面跳转的实体类
        if (event instanceof EventDocumentCurrentPage) {
            if (viewPager == null) {
                return;
            }

            int pageJump = ((EventDocumentCurrentPage) event).getCurrentPage();
            // The jump is immediate, without a scroll animation.
            viewPager.setCurrentItem(pageJump, false);
        }
        // 获取主页切到document时选择上的数据
        else if (event instanceof EventHomeCurrentPage) {
            // Only a request for home page 1 moves this pager, and it always lands on tab 1.
            if (1 == ((EventHomeCurrentPage) event).getCurrentPage()) {
                if (viewPager == null) {
                    return;
                }
                viewPager.setCurrentItem(1, false);
            }
        }
        // 用户状态变化
        else if (event instanceof UserSessionApi.UserStateChangeEvent) {
            refreshBadge();
        }
    }

    public void onEventMainThread(FavoriteRouteEntity event) {
        refreshBadge();
    }

    /**
     * 跳转到指定的page(粘性事件)
     */
    public void onEventMainThread(ChapterIndexEvent event) {
        if (viewPager != null) {
            int index = event.getChapterIndex();
            viewPager.setCurrentItem(index, false);
        }
        // Removed after handling so that a later sticky registration does not replay the same
        // jump.
        EventBusManager.getEventBus(EventBusType.EXTERNAL).removeStickyEvent(event);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Refreshes the badge only when the fragment becomes visible, not when it is hidden.
            refreshBadge();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on every resume, visible or not, so the badge matches RedDotManager's current
        // state.
        refreshBadge();

        if (isUserVisible()) {
            // 文档标记
            EventBusManager.getEventBus(EventBusType.EXTERNAL).post(new HomeDefaultRoute());
        }
    }

    @Override
    protected void notifyChildrenVisible() {
        super.notifyChildrenVisible();
        // 文档标记
        EventBusManager.getEventBus(EventBusType.EXTERNAL).post(new HomeDefaultRoute());
        // Each time this page becomes visible, it asks RedDotManager again for the share red dot,
        // as LoginChangeListener does when the app returns to the foreground.
        RedDotManager.getInstance().requestShareRedDot();
    }

}
