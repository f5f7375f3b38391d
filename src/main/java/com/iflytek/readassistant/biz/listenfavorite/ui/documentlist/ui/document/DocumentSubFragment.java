/*
 * Hosts three document tabs (favorites, shares, history) as a ViewPager with a MagicIndicator tab
 * bar, and puts red-dot badges from RedDotManager on the first two tabs. bindContentView wires the
 * parts together: DocumentTabAdapter2 builds the titles and calls back into addTabBadge,
 * PageChangeDelegate passes pager movement to a NavigatorHelper whose TabSelectListener clears
 * dots, and TabFragmentAdapter supplies the pages. tabTitles and tabIcons are shared with those
 * adapters and fix the tab count and order. Event-bus registration and the login listener are set
 * up at the end of binding and removed in onDestroy.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.ui.document;

import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.home.HomeDefaultRoute;
import com.iflytek.readassistant.biz.home.main.base.VisibleHintFragment;
import com.iflytek.readassistant.biz.listenfavorite.entities.FavoriteRouteEntity;
import com.iflytek.readassistant.biz.listenfavorite.model.RedDotManager;
import com.iflytek.readassistant.dependency.base.event.PageIndexEvent;
import com.iflytek.readassistant.dependency.base.ui.view.EnableScrollViewPager;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;
import com.iflytek.ys.common.skin.manager.attr.SkinAttrGroup;
import com.iflytek.ys.core.app.ActivityStack;
import com.iflytek.ys.core.bitmap.DisplayUtils;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * 文档列表页面（包含收藏、分享、历史）
 *
 */
public class DocumentSubFragment extends VisibleHintFragment {

    private static final String TAG = "DocumentSubFragment";

    /**
     * Tab positions must match the order of tabTitles, tabIcons and the branches in
     * TabFragmentAdapter.getItem.
     */
    private static final int TAB_FAVORITE = 0;
    private static final int TAB_SHARE = 1;//我的分享
    private static final int TAB_HISTORY = 2;
    private static final int TAB_COUNT = 3;

    private View searchButton;
    private MagicIndicator magicIndicator;
    EnableScrollViewPager viewPager;

    /** 导航 */
    private net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator commonNavigator;

    /**
     * The length of this array is the tab count for both the navigator adapter and the page
     * adapter, so tabIcons must hold one icon per title in the same order.
     */
    String[] tabTitles = new String[]{"收藏", "分享", "历史"};

    int[] tabIcons = new int[]{
            R.drawable.ra_document_tab_icon_favorite, R.drawable.ra_document_tab_icon_share, R.drawable.ra_document_tab_icon_history
    };

    /**
     * Rebuilding the navigator's titles makes DocumentTabAdapter2 call addTabBadge again, so each
     * badge appears or disappears according to the current red-dot state.
     */
    public void onEventMainThread(FavoriteRouteEntity entity) {
        // 刷新
        if(commonNavigator != null){
            commonNavigator.notifyDataSetChanged();
        }
    }

    /**
     * Jumps to the requested tab without the scroll animation. Removing the sticky copy afterwards
     * stops the same page switch from being replayed the next time a subscriber registers for
     * sticky events.
     */
    public void onEventMainThread(PageIndexEvent event) {
        if (viewPager != null) {
            viewPager.setCurrentItem(event.getPageIndex(), false);
        }
        // 处理完成后需要清除sticky缓存，否则不能够清缓存
        EventBusManager.getEventBus(EventBusType.EXTERNAL).removeStickyEvent(event);
    }

    @Override
    public void bindContentView(View view) {
        searchButton = view.findViewById(R.id.search_btn);
        magicIndicator = (MagicIndicator) view.findViewById(R.id.magic_indicator);
        // With three tabs, an offscreen limit of two keeps every child fragment alive whichever
        // tab is shown, so their lists and event subscriptions survive tab switches.
        viewPager = (EnableScrollViewPager) view.findViewById(R.id.home_view_pager);
        // 设置ViewPager缓存
        viewPager.setOffscreenPageLimit(2);

        searchButton.setOnClickListener(new SearchClickListener2(this));

        // 构建导航
        commonNavigator = new net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator(getContext());
        SkinManagerFactory.createSkinAttrBuilder(commonNavigator)
                .addAttrGroups(new SkinAttrGroup[]{new SkinAttrGroup("commonNavigatorChange")});
        commonNavigator.setAdapter(new DocumentTabAdapter2(this));
        net.lucode.hackware.magicindicator.NavigatorHelper tabSelectNavigator = new net.lucode.hackware.magicindicator.NavigatorHelper();
        // Pager callbacks reach this helper only through PageChangeDelegate, which lets
        // TabSelectListener clear a tab's red dot when that tab becomes selected.
        tabSelectNavigator.setNavigatorScrollListener(new TabSelectListener(this));
        viewPager.addOnPageChangeListener(new PageChangeDelegate(this, tabSelectNavigator));

        // 构建ViewPager
        viewPager.setAdapter(new TabFragmentAdapter(this, this.getChildFragmentManager()));

        // 关联
        magicIndicator.setNavigator(commonNavigator);
        // Binds the indicator to the pager's scrolling and selection so the tab bar follows
        // swipes.
        net.lucode.hackware.magicindicator.ViewPagerHelper.bind(magicIndicator, viewPager);

        SkinManagerFactory.createSkinAttrBuilder(view).apply(true);
        ActivityStack.getInstance().addAppStateListener(loginListener);
        // Sticky registration comes last so that a PageIndexEvent already waiting on the bus finds
        // the pager and its adapter in place.
        EventBusManager.registerSticky(this, EventBusType.EXTERNAL);

        DataStatisticsHelper.recordOpEvent("FT01086");
    }

    /**
     * Adds a badge only to the favorites and shares tabs, and only while RedDotManager has a
     * pending dot for that tab. If the tab is already current, the dot is cleared instead of
     * shown. The history tab and any other index get no badge.
     */
    void addTabBadge(net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView titleView, int index){
        // 添加角标
        if (index == TAB_FAVORITE) {
            if(!RedDotManager.getInstance().hasFavoriteRedDot()){
                return;
            }

            if(viewPager.getCurrentItem() == TAB_FAVORITE){
                RedDotManager.getInstance().clearFavoriteRedDot();
                return;
            }

            RelativeLayout redDotLayout = new RelativeLayout(getContext());
            TextView view = new TextView(getContext());
            view.setTextSize(8);
            view.setGravity(Gravity.CENTER);
            SkinManagerFactory.createSkinAttrBuilder(view)
                    .setAttr("textColor", R.color.color_white_text)
                    .setAttr("background", R.drawable.ra_ic_bg_add_count_hint_red)
                    .apply(false);
            // The badge is a 7.2dp square TextView with the skinned red background, anchored to
            // the content's right edge with a 10dp offset and to its top with a -1dp offset.
            redDotLayout.addView(view, new RelativeLayout.LayoutParams(
                    DisplayUtils.dpToPx(getContext(), 7.2f), DisplayUtils.dpToPx(getContext(), 7.2f)));
            titleView.setBadgeView(redDotLayout);
            titleView.setXBadgeRule(new net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule(
                    net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor.CONTENT_RIGHT, DisplayUtils.dpToPx(getContext(), 10)));
            titleView.setYBadgeRule(new net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule(
                    net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor.CONTENT_TOP, -DisplayUtils.dpToPx(getContext(), 1)));
        } else if(index == TAB_SHARE){
            if(!RedDotManager.getInstance().hasShareRedDot()){
                return;
            }

            // Uses the same checks and badge layout as the favorites branch, but reads and clears
            // the share dot.
            if(viewPager.getCurrentItem() == TAB_SHARE){
                RedDotManager.getInstance().clearShareRedDot();
                return;
            }

            RelativeLayout redDotLayout = new RelativeLayout(getContext());
            TextView view = new TextView(getContext());
            view.setTextSize(8);
            view.setGravity(Gravity.CENTER);
            SkinManagerFactory.createSkinAttrBuilder(view)
                    .setAttr("textColor", R.color.color_white_text)
                    .setAttr("background", R.drawable.ra_ic_bg_add_count_hint_red)
                    .apply(false);
            redDotLayout.addView(view, new RelativeLayout.LayoutParams(
                    DisplayUtils.dpToPx(getContext(), 7.2f), DisplayUtils.dpToPx(getContext(), 7.2f)));
            titleView.setBadgeView(redDotLayout);
            titleView.setXBadgeRule(new net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule(
                    net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor.CONTENT_RIGHT, DisplayUtils.dpToPx(getContext(), 10)));
            titleView.setYBadgeRule(new net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule(
                    net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor.CONTENT_TOP, -DisplayUtils.dpToPx(getContext(), 1)));
        }
    }

    /**
     * Created along with the fragment, but registered only in bindContentView and removed in
     * onDestroy.
     */
    private ActivityStack.AppStateListener loginListener = new LoginStateListener(this);

    /**
     * Each time the children become visible, the share dot is requested again and a
     * HomeDefaultRoute is posted on the external bus.
     */
    @Override
    protected void notifyChildrenVisible() {
        super.notifyChildrenVisible();
        RedDotManager.getInstance().requestShareRedDot();
        EventBusManager.getEventBus(EventBusType.EXTERNAL).post(new HomeDefaultRoute());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusManager.unregisterIfRegistered(this, EventBusType.EXTERNAL);
        ActivityStack.getInstance().removeAppStateListener(loginListener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ra_fragment_document_sub_fragment;
    }
}
