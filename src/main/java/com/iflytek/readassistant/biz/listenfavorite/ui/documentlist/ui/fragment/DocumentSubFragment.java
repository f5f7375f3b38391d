/*
 * Hosts three list pages (favorites, share, history) in a pager under a tab strip whose tabs can
 * carry a red dot badge. onContentViewInflated builds the views and both adapters, applies the
 * skin, then registers for app foreground changes and for sticky events on the EXTERNAL bus;
 * onDestroy removes both registrations. Red dot state lives in RedDotManager: selecting a tab
 * clears that tab's dot, while onVisible and returning to the foreground request a fresh share
 * dot. EventRedDotChanged refreshes the tab strip so the badges follow the manager, and
 * EventSwitchDocumentSubTab jumps the pager to a given tab.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.ui.fragment;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.home.EventRefreshHomeStatusBar;
import com.iflytek.readassistant.biz.home.main.fragment.BaseFragment;
import com.iflytek.readassistant.biz.listenfavorite.entities.EventRedDotChanged;
import com.iflytek.readassistant.biz.listenfavorite.model.RedDotManager;
import com.iflytek.readassistant.dependency.base.event.EventSwitchDocumentSubTab;
import com.iflytek.readassistant.dependency.base.ui.view.EnableScrollViewPager;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventModuleType;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.route.ModuleFactory;
import com.iflytek.readassistant.route.search.ISearchModule;
import com.iflytek.readassistant.route.search.entities.SearchEntry;
import com.iflytek.ys.common.skin.manager.SkinManager;
import com.iflytek.ys.common.skin.manager.entity.DynamicAttr;
import com.iflytek.ys.core.activity.ActivityStack;
import com.iflytek.ys.core.util.app.DimensionUtils;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.b.b.a_2;
import net.lucode.hackware.magicindicator.b.b.d.a.b;
import net.lucode.hackware.magicindicator.b_2;
import net.lucode.hackware.magicindicator.c;

/**
 * 收听收藏子页fragment（收藏、分享、历史）
 */
public class DocumentSubFragment extends BaseFragment {

    private static final String TAG = "DocumentSubFragment";
    //tab标题
    String[] mTabTitles = {"收藏", "分享", "历史"};
    //tab图标
    int[] mTabIcons = {R.drawable.ra_document_tab_icon_favorite, R.drawable.ra_document_tab_icon_share,
            R.drawable.ra_document_tab_icon_history};

    //viewPager
    EnableScrollViewPager mEnableScrollViewPager;
    private View mSearchBtn;
    private MagicIndicator mMagicIndicator;
    private a_2 mCommonNavigator;
    /**
     * Used only to size the pager's offscreen page limit, so it should stay equal to
     * mTabTitles.length.
     */
    private static final int TAB_SIZE = 3;
    private static final int TAB_INDEX_DOCUMENT = 0;
    private static final int TAB_INDEX_SHARE = 1;
    private static final int TAB_INDEX_HISTORY = 2;

    /**
     * Asks the navigator to refresh its tabs after the red dot state has changed; the check skips
     * the call when initPagerAdapter has not yet created it.
     */
    public void onEventMainThread(EventRedDotChanged event) {

        if (mCommonNavigator != null) {
            mCommonNavigator.notifyDataSetChanged();
        }
    }

    /**
     * 切换收藏子tab
     */
    public void onEventMainThread(EventSwitchDocumentSubTab event) {
        if (mEnableScrollViewPager != null) {
            // Jumps straight to the tab without smooth scrolling; the index is not range-checked
            // here.
            mEnableScrollViewPager.setCurrentItem(event.getIndex(), false);
        }
        // Removing the sticky event keeps it from being delivered again on a later registration;
        // it is removed even when the pager is null, so in that case the switch is dropped.
        EventBusManager.getEventBus(EventModuleType.EXTERNAL).removeStickyEvent(event);
    }

    @Override
    public void onContentViewInflated(View contentView) {
        // initViews must run first, because initPagerAdapter uses the pager and indicator it looks
        // up.
        initViews(contentView);
        initPagerAdapter();
        //换肤
        SkinManager.with(contentView).applySkin(true);

        // Registration happens after the pager exists, so a pending sticky switch event can move
        // it right away.
        ActivityStack.getInstance().registerAppStateChangeListener(mAppStateListener);
        EventBusManager.registerSticky(this, EventModuleType.EXTERNAL);
        DataStatisticsHelper.recordOpEvent("FT01086");
    }

    /**
     * 初始化View
     */
    private void initViews(View view) {
        mSearchBtn = view.findViewById(R.id.search_btn);
        mMagicIndicator = (MagicIndicator) view.findViewById(R.id.magic_indicator);
        mEnableScrollViewPager = (EnableScrollViewPager) view.findViewById(R.id.home_view_pager);
        // A limit of 2 keeps up to two pages on each side of the current one, so with three tabs
        // every page stays created while switching.
        mEnableScrollViewPager.setOffscreenPageLimit(TAB_SIZE - 1);
        mSearchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DataStatisticsHelper.recordOpEvent("FT01042");
                // Opens search with the document entry point, after recording the click statistic.
                ISearchModule searchModule = (ISearchModule) ModuleFactory.getModule(ISearchModule.class);
                searchModule.startSearchActivity(getContext(), SearchEntry.document);
            }
        });
    }

    private void initPagerAdapter() {
        mCommonNavigator = new a_2(getContext());
        // Registers a dynamic skin attribute on the navigator so it is restyled when the skin
        // changes.
        SkinManager.with(mCommonNavigator).setViewAttrs(new DynamicAttr("commonNavigatorChange"));
        mCommonNavigator.a(new net.lucode.hackware.magicindicator.b.b.a.a_2() {
            @Override
            public int getCount() {
                // Tab count comes from mTabTitles, the same source the pager adapter uses, so tabs
                // and pages stay in step.
                return mTabTitles.length;
            }

            @Override
            public net.lucode.hackware.magicindicator.b.b.a.d getTitleView(Context context,
                    final int index) {
                net.lucode.hackware.magicindicator.b.b.d.a_2 badgeView =
                        new net.lucode.hackware.magicindicator.b.b.d.a_2(
                                context);
                // The badge is set up before the title content is built; for tabs with no badge to
                // show it returns early and the wrapper carries only the title.
                setBadgePagerTitleView(badgeView, index);
                //自定义布局
                final net.lucode.hackware.magicindicator.b.b.d.d simplePagerTitleView =
                        new net.lucode.hackware.magicindicator.b.b.d.d(context);
                simplePagerTitleView.a(
                        R.layout.ra_view_document_sub_tab);
                final ImageView icon = (ImageView) simplePagerTitleView
                        .findViewById(R.id.tab_icon);
                final TextView title = (TextView) simplePagerTitleView
                        .findViewById(R.id.tab_text);
                // The icon resource is chosen by tab index, so index must stay below
                // mTabIcons.length (3).
                SkinManager.with(icon)
                        .setViewAttrs("src", mTabIcons[index])
                        .applySkin(false);
                title.setText(mTabTitles[index]);
                SkinManager.with(title)
                        .setViewAttrs("textColor", R.color.ra_color_document_tab_text_color)
                        .applySkin(false);

                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a tab moves the pager with the default smooth scroll; the page
                        // change listener below then records statistics and informs
                        // navigatorHelper.
                        mEnableScrollViewPager.setCurrentItem(index);
                    }
                });

                simplePagerTitleView
                        .a(new net.lucode.hackware.magicindicator.b.b.d.d.c() {
                            @Override
                            public void onSelected(int selectedIndex, int total) {
                                // Selection state is pushed onto both the icon and the text so
                                // their skinned resources can show the selected look.
                                super.onSelected(selectedIndex, total);
                                icon.setSelected(true);
                                title.setSelected(true);
                            }

                            @Override
                            public void onDeselected(int deselectedIndex, int total) {
                                super.onDeselected(deselectedIndex, total);
                                icon.setSelected(false);
                                title.setSelected(false);
                            }
                        });
                //设置指示器辅助类
                simplePagerTitleView
                        .a(
                                new net.lucode.hackware.magicindicator.b.b.d.d.b() {
                                    // Content bounds are the title text inset by 10dp on each
                                    // side; at a density of 2 a title with left 40px gives 40 + 20
                                    // = 60px.
                                    @Override
                                    public int getContentLeft() {
                                        return title.getLeft() + DimensionUtils.dip2px(
                                                getContext(), 10.0);
                                    }

                                    @Override
                                    public int getContentRight() {
                                        return title.getRight() - DimensionUtils.dip2px(
                                                getContext(), 10.0);
                                    }

                                    @Override
                                    public int getContentTop() {
                                        // Top and bottom are taken from the title text without any
                                        // inset.
                                        return title.getTop();
                                    }

                                    @Override
                                    public int getContentBottom() {
                                        return title.getBottom();
                                    }
                                });
                // The finished title view is placed inside the badge wrapper, and the wrapper is
                // what the navigator receives for this tab.
                badgeView.a(
                        (net.lucode.hackware.magicindicator.b.b.a.d) simplePagerTitleView);
                return badgeView;
            }

            @Override
            public net.lucode.hackware.magicindicator.b.b.a.c getIndicator(Context context) {
                net.lucode.hackware.magicindicator.b.b.b.a_2 linePagerIndicator =
                        new net.lucode.hackware.magicindicator.b.b.b.a_2(
                                context);
                SkinManager.with(linePagerIndicator)
                        .setViewAttrs("linePageIndicatorColor",
                                R.color.document_tab_indicator_color)
                        .applySkin(false);
                // 指示器模式：宽度跟随内容
                linePagerIndicator.c(1);
                linePagerIndicator.b((float) DimensionUtils.dip2px(context, 2.0));
                linePagerIndicator.d(DimensionUtils.dip2px(context, 1.0));
                linePagerIndicator.a((float) DimensionUtils.dip2px(context, 2.0));
                return linePagerIndicator;
            }
        });

        final b_2 navigatorHelper = new b_2();
        // Clears the favorite or share red dot once that tab is selected; the history tab has no
        // dot, so nothing is cleared there.
        navigatorHelper.a(new b_2.a_2() {

            @Override
            public void onSelected(int index, int total) {
                switch (index) {
                    case TAB_INDEX_DOCUMENT:
                        RedDotManager.getInstance().clearFavoriteRedDot();
                        break;
                    case TAB_INDEX_SHARE:
                        RedDotManager.getInstance().clearShareRedDot();
                        break;
                    case TAB_INDEX_HISTORY:
                        break;
                    default:
                        break;
                }
            }
        });
        mEnableScrollViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Each pager callback is forwarded to navigatorHelper so its selection callbacks
                // follow the pager's scroll state.
                navigatorHelper.a(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                // The generic fragment id is kept only when the position falls outside the three
                // known tabs.
                String tabFtId = "FT01086";
                switch (position) {
                    case TAB_INDEX_DOCUMENT:
                        tabFtId = "FT01077";
                        break;
                    case TAB_INDEX_SHARE:
                        tabFtId = "FT01078";
                        break;
                    case TAB_INDEX_HISTORY:
                        tabFtId = "FT01079";
                        break;
                    default:
                        break;
                }
                DataStatisticsHelper.recordOpEvent(tabFtId);
                // Statistics are recorded before the helper is told about the new page, so the red
                // dot clearing above runs after the record.
                navigatorHelper.a(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                navigatorHelper.b(state);
            }
        });

        // The child fragment manager makes the pages children of this fragment, so they follow its
        // lifecycle.
        mEnableScrollViewPager.setAdapter(new FragmentStatePagerAdapter(
                getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                if (position == TAB_INDEX_DOCUMENT) {
                    // Each call builds a new page with lazy loading disabled, so the page loads as
                    // soon as it is created rather than waiting to become visible.
                    return new DocumentListFragment().setLazyLoadEnable(false);
                } else if (position == TAB_INDEX_SHARE) {
                    return new ShareListFragment().setLazyLoadEnable(false);
                } else if (position == TAB_INDEX_HISTORY) {
                    return new HistoryFragment().setLazyLoadEnable(false);
                } else
                    return null;
            }

            @Override
            public int getCount() {
                return mTabTitles.length;
            }
        });
        mMagicIndicator.a(mCommonNavigator);
        // Connects the indicator to the pager; both were configured above.
        c.a(mMagicIndicator, mEnableScrollViewPager);
    }

    /**
     * 给tab 设置角标
     */
    final void setBadgePagerTitleView(net.lucode.hackware.magicindicator.b.b.d.a_2 badgeView,
            final int i) {
        // Only the favorite and share tabs can get a badge; any other index leaves the wrapper
        // empty.
        if (i == TAB_INDEX_DOCUMENT) {
            if (!RedDotManager.getInstance().isNeedShowFavoriteRedDot()) {
                return;
            }
            // When the tab needing a dot is already the current page, the dot is cleared instead
            // of shown, because the user is already looking at it; for example a refresh while on
            // the favorite tab clears the favorite dot.
            if (mEnableScrollViewPager.getCurrentItem() == TAB_INDEX_DOCUMENT) {
                RedDotManager.getInstance().clearFavoriteRedDot();
                return;
            }
            RelativeLayout container = new RelativeLayout(getContext());
            TextView textView = new TextView(getContext());
            // The dot is a 7.2dp square text view with a red skinned background and no text.
            textView.setTextSize(8);
            textView.setGravity(Gravity.CENTER);
            SkinManager.with(textView)
                    .addViewAttrs("textColor", R.color.color_white_text)
                    .addViewAttrs("background", R.drawable.ra_ic_bg_add_count_hint_red)
                    .applySkin(false);
            container.addView(textView,
                    new RelativeLayout.LayoutParams(DimensionUtils.dip2px(getContext(), 7.2f),
                            DimensionUtils.dip2px(getContext(), 7.2f)));
            badgeView.a(container);
            // The dot is placed 10dp from the content's right edge and 1dp above its top, both
            // measured from the title's content bounds.
            badgeView.a(new b(net.lucode.hackware.magicindicator.b.b.d.a.a_2.CONTENT_RIGHT, DimensionUtils
                    .dip2px(getContext(), 10.0)));
            badgeView.b(new b(net.lucode.hackware.magicindicator.b.b.d.a.a_2.CONTENT_TOP, -DimensionUtils
                    .dip2px(getContext(), 1.0)));
        } else if (i == TAB_INDEX_SHARE) {
            // Same steps as the favorite branch, but using the share red dot state and the share
            // tab index.
            if (!RedDotManager.getInstance().isNeedShowShareRedDot()) {
                return;
            }
            if (mEnableScrollViewPager.getCurrentItem() == TAB_INDEX_SHARE) {
                RedDotManager.getInstance().clearShareRedDot();
                return;
            }
            RelativeLayout container = new RelativeLayout(getContext());
            TextView textView = new TextView(getContext());
            textView.setTextSize(8);
            textView.setGravity(Gravity.CENTER);
            SkinManager.with(textView)
                    .addViewAttrs("textColor", R.color.color_white_text)
                    .addViewAttrs("background", R.drawable.ra_ic_bg_add_count_hint_red)
                    .applySkin(false);
            container.addView(textView,
                    new RelativeLayout.LayoutParams(DimensionUtils.dip2px(getContext(), 7.2f),
                            DimensionUtils.dip2px(getContext(), 7.2f)));
            badgeView.a(container);
            badgeView.a(new b(net.lucode.hackware.magicindicator.b.b.d.a.a_2.CONTENT_RIGHT, DimensionUtils
                    .dip2px(getContext(), 10.0)));
            badgeView.b(new b(net.lucode.hackware.magicindicator.b.b.d.a.a_2.CONTENT_TOP, -DimensionUtils
                    .dip2px(getContext(), 1.0)));
        }
    }

    /**
     * 位于前台时触发事件刷新红点
     */
    private ActivityStack.OnAppStateChangeListener mAppStateListener
            = new ActivityStack.OnAppStateChangeListener() {
        @Override
        public void onAppStateChange(boolean isForeground, Context context) {
            // 设置监听，当app切到前台的时候刷新一次分享tab的红点状态
            if (isForeground && isReallyVisible()) {
                RedDotManager.getInstance().requestShareRedDot();
            }
        }
    };

    @Override
    public int getContentLayoutId() {
        return R.layout.ra_fragment_document_sub_fragment;
    }

    @Override
    protected void onVisible() {
        // Each time the page becomes visible it requests the current share dot state and posts
        // EventRefreshHomeStatusBar so the home screen refreshes its status bar.
        super.onVisible();
        // 进入页面后尝试查询红点状态
        RedDotManager.getInstance().requestShareRedDot();
        EventBusManager.getEventBus(EventModuleType.EXTERNAL)
                .post(new EventRefreshHomeStatusBar());

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both registrations made in onContentViewInflated are undone here, so the bus and
        // ActivityStack stop calling back into this fragment after it is destroyed.
        EventBusManager.unregisterSafe(this, EventModuleType.EXTERNAL);
        ActivityStack.getInstance().unregisterAppStateChangeListener(mAppStateListener);
    }
}
