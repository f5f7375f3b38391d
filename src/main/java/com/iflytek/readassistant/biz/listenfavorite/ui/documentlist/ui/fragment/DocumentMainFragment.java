/*
 * Hosts a two-tab ViewPager with an indicator whose second tab can carry a red-dot badge
 * controlled by RedDotManager. The starting tab comes from DocumentSelectedPageHelper, and every
 * page selection is written back there, stored in mCurrentPagePosition and recorded as a
 * statistics event. Tab changes can also arrive on the EXTERNAL bus as EventDocumentCurrentPage,
 * EventHomeCurrentPage for page 1, or a sticky EventSwitchDocumentTab. Red-dot changes, user state
 * changes, resume and becoming visible all call refreshAddCountHint, which notifies the navigator
 * that its data changed. Returning to the foreground while visible, or becoming visible, requests
 * the share red dot again.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.ActivityUtil;
import com.iflytek.readassistant.biz.home.EventRefreshHomeStatusBar;
import com.iflytek.readassistant.biz.home.main.fragment.BaseFragment;
import com.iflytek.readassistant.biz.listenfavorite.entities.EventRedDotChanged;
import com.iflytek.readassistant.biz.listenfavorite.model.RedDotManager;
import com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.DocumentSelectedPageHelper;
import com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.model.DocumentMainAdapter;
import com.iflytek.readassistant.biz.listenfavorite.ui.event.EventDocumentCurrentPage;
import com.iflytek.readassistant.biz.listenfavorite.ui.event.EventHomeCurrentPage;
import com.iflytek.readassistant.biz.search.model.SearchType;
import com.iflytek.readassistant.biz.search.ui.SearchActivity;
import com.iflytek.readassistant.biz.session.model.IUserSessionManager;
import com.iflytek.readassistant.dependency.base.event.EventSwitchDocumentTab;
import com.iflytek.readassistant.dependency.base.ui.view.EnableScrollViewPager;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventModuleType;
import com.iflytek.readassistant.dependency.product.ProductFunction;
import com.iflytek.readassistant.dependency.product.ProductManager;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.route.common.EventBase;
import com.iflytek.readassistant.route.search.entities.SearchEntry;
import com.iflytek.ys.common.skin.manager.SkinManager;
import com.iflytek.ys.common.skin.manager.entity.DynamicAttr;
import com.iflytek.ys.core.activity.ActivityStack;
import com.iflytek.ys.core.util.app.DimensionUtils;
import com.iflytek.ys.core.util.log.Logging;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.b.b.a_2;
import net.lucode.hackware.magicindicator.b.b.d.a.b;
import net.lucode.hackware.magicindicator.b.b_2;
import net.lucode.hackware.magicindicator.c;

/**
 * 文章列表界面 fragment
 *
 */

public class DocumentMainFragment extends BaseFragment {
    private static final String TAG = "DocumentMainFragment";
    private static final String ADD_COUNT_HINT_ELLIPSIS = "...";

    /**
     * Declares the USER module; the EXTERNAL module is registered separately, as sticky, in
     * onContentViewInflated.
     */
    @Override
    protected EventModuleType[] getEventModules() {
        return new EventModuleType[] { EventModuleType.USER };
    }

    private View mSearchBtn;

    private MagicIndicator mMagicIndicator;
    private a_2 mCommonNavigator;

    EnableScrollViewPager mViewPager;
    //待添加和我的文档
    int mCurrentPagePosition = 0;
    /**
     * The tab count comes from this array's length (2). Index 0 is the add-articles tab and index
     * 1 is the tab that may show the badge.
     */
    String[] mTabTitles = new String[] { "添加文章", "我的听单" };


    private ActivityStack.OnAppStateChangeListener mAppStateListener = new ActivityStack.OnAppStateChangeListener() {
        @Override
        public void onAppStateChange(boolean isForeground, Context context) {
            // The red dot is requested only when the app comes to the foreground and this fragment
            // is really visible; going to the background does nothing.
            if (isForeground && isReallyVisible()) {
                RedDotManager.getInstance().requestShareRedDot();
            }
        }
    };

    private View.OnClickListener mClickLIstener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.document_search_btn:
                    Bundle data = new Bundle();
                    // The search screen opens as an article search entered from the document page.
                    data.putSerializable("EXTRA_SEARCH_TYPE", SearchType.article);
                    data.putSerializable("EXTRA_SEARCH_ENTRY", SearchEntry.document);
                    ActivityUtil.gotoActivity(getContext(), SearchActivity.class, data);
                    DataStatisticsHelper.recordOpEvent("FT01042");
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onContentViewInflated(View root) {
        mSearchBtn = root.findViewById(R.id.document_search_btn);
        mViewPager = (EnableScrollViewPager) root.findViewById(R.id.document_view_pager);
        mMagicIndicator = (MagicIndicator) root.findViewById(R.id.document_magic_indicator);

        // The search button is gone when the product configuration hides the search function.
        mSearchBtn.setVisibility(ProductManager.getInstance().isHideFunction(ProductFunction.SEARCH) ? View.GONE : View.VISIBLE);
        mSearchBtn.setOnClickListener(mClickLIstener);

        DocumentMainAdapter adapter = new DocumentMainAdapter(getChildFragmentManager());
        mViewPager.setAdapter(adapter);
        // The listener is added before the saved page is restored at 356, so restoring page 1
        // fires onPageSelected, which updates mCurrentPagePosition and records the statistics.
        mViewPager.addOnPageChangeListener(mPageChangeListener);

        mCommonNavigator = new a_2(getContext());
        mCommonNavigator.a(true);
        mCommonNavigator.setBackgroundResource(R.drawable.ra_document_indicator_bg);
        SkinManager.with(mCommonNavigator).setViewAttrs(new DynamicAttr("commonNavigatorChange"));
        mCommonNavigator.a(new net.lucode.hackware.magicindicator.b.b.a.a_2() {

            @Override
            public int getCount() {
                // Always 2, from mTabTitles.
                return mTabTitles.length;
            }
            @Override
            public net.lucode.hackware.magicindicator.b.b.a.d getTitleView(Context context, final int index) {
                net.lucode.hackware.magicindicator.b.b.d.a_2 badgePagerTitleView = new net.lucode.hackware.magicindicator.b.b.d.a_2(context);
                net.lucode.hackware.magicindicator.b.b.d.b pagerTitleView = new net.lucode.hackware.magicindicator.b.b.d.b(context);
                pagerTitleView.a(mTabTitles[index]);
                pagerTitleView.a((float) b_2.a(context, 14.4));
                pagerTitleView.a(SkinManager.getInstance().getResourceManager().getColor(R.color.document_tab_text_color_normal));
                pagerTitleView.b(SkinManager.getInstance().getResourceManager().getColor(R.color.document_tab_text_color_selected));
                pagerTitleView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // index is captured as final, so each title view switches the pager to its
                        // own tab.
                        mViewPager.setCurrentItem(index);
                    }
                });
                badgePagerTitleView.a((net.lucode.hackware.magicindicator.b.b.a.d) pagerTitleView);
                // Only the second tab is considered for a badge, and setBadgePagerTitleView may
                // still return without adding one.
                if (index == 1) {
                    setBadgePagerTitleView(badgePagerTitleView);
                }
                return badgePagerTitleView;
            }
            @Override
            public net.lucode.hackware.magicindicator.b.b.a.c getIndicator(Context context) {
                net.lucode.hackware.magicindicator.b.b.b.a_2 indicator = new net.lucode.hackware.magicindicator.b.b.b.a_2(context);
                float lineWidth = b_2.a(context, 28.8);
                indicator.b(lineWidth);
                indicator.d(lineWidth / 2);
                SkinManager.with(indicator).setViewAttrs("linePageIndicatorColor",R.color.document_tab_indicator_color).applySkin(false);
                return indicator;
            }
        });
        mMagicIndicator.a(mCommonNavigator);

        c.a(mMagicIndicator, mViewPager);

        // ViewPager reports onPageSelected only when the item changes. Restoring 0 (already
        // current) sends nothing through the listener, so FT01068 is recorded here, while
        // restoring 1 records through the listener.
        int selectedPage = DocumentSelectedPageHelper.getSelectedDocumentPage();
        mViewPager.setCurrentItem(selectedPage,false);
        if (selectedPage == 0) {
            DataStatisticsHelper.recordOpEvent("FT01068");
        }
        SkinManager.getInstance().applySkin(root,true);
        ActivityStack.getInstance().registerAppStateChangeListener(mAppStateListener);
        // Sticky registration delivers an EventSwitchDocumentTab posted before this fragment
        // existed, and that handler removes the event once it is applied.
        EventBusManager.registerSticky(this, EventModuleType.EXTERNAL);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().unregisterAppStateChangeListener(mAppStateListener);
        // Releases both registrations made in onContentViewInflated.
        EventBusManager.unregisterSafe(this, EventModuleType.EXTERNAL);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.ra_fragment_document;
    }

    private void refreshAddCountHint(){
        // setUserVisibleHint and bus events can arrive before onContentViewInflated has created
        // the navigator, so a null navigator is skipped.
        if (mCommonNavigator == null) {
           return;
        }
        mCommonNavigator.notifyDataSetChanged();
    }


    private void setBadgePagerTitleView(net.lucode.hackware.magicindicator.b.b.d.a_2 badgePagerTitleView) {
        if(badgePagerTitleView == null) {
            Logging.d(TAG, "setBadgePagerTitleView() | badgePagerTitleView is null");
            return;
        }
        // No badge is drawn while RedDotManager reports no need for the my-document red dot.
        if (!RedDotManager.getInstance().isNeedShowMyDocumentRedDot()) {
            Logging.d(TAG, "setBadgePagerTitleView() | addCount <= 0");
            return;
        }
        // When the user is already on tab 1, the red dot is cleared instead of drawn, and the next
        // refresh then finds nothing to show.
        if (mCurrentPagePosition == 1) {
            //如果当前为我的听单页面 清空当前小红点数量
            Logging.d(TAG, "setBadgePagerTitleView() | current page is document, clean count cache");
            RedDotManager.getInstance().clearMyDocumentRedDot();
            return;
        }

        // The badge is a 7.2dp square text view with a red background and no text set, so it
        // appears as a plain dot.
        RelativeLayout badgeView = new RelativeLayout(getContext());
        TextView countView = new TextView(getContext());
        countView.setTextSize(8);
        countView.setGravity(Gravity.CENTER);
        SkinManager.with(countView).addViewAttrs("textColor",R.color.color_white_text).addViewAttrs("background",R.drawable.ra_ic_bg_add_count_hint_red).applySkin(false);
        badgeView.addView(countView, new RelativeLayout.LayoutParams(DimensionUtils.dip2px(getContext(), 7.2f), DimensionUtils.dip2px(getContext(), 7.2f)));

        badgePagerTitleView.a(badgeView);
        // The dot is placed relative to the title content: 4dp from its right edge and 1dp above
        // its top.
        badgePagerTitleView.a(new b(net.lucode.hackware.magicindicator.b.b.d.a.a_2.CONTENT_RIGHT, DimensionUtils.dip2px(getContext(), 4)));
        badgePagerTitleView.b(new b(net.lucode.hackware.magicindicator.b.b.d.a.a_2.CONTENT_TOP, -DimensionUtils.dip2px(getContext(), 1)));
    }

    /**
     * A single handler for EventBase types that branches with instanceof; a null event is logged
     * and ignored.
     */
    public void onEventMainThread(EventBase event) {
        Logging.d(TAG, "onEventMainThread()| event = " + event);
        if (event == null) {
            Logging.d(TAG, "onEventMainThread()| event is null ");
            return;
        }

        if (event instanceof EventDocumentCurrentPage) {
            //切换文章/听单/我的文档页面
            if (mViewPager != null) {
                mViewPager.setCurrentItem(((EventDocumentCurrentPage)event).getCurrentPage(),false);
            }
        }else if (event instanceof EventHomeCurrentPage) {
            // Only a request for home page 1 moves the pager, to tab 1. Other pages, such as the 0
            // posted by DocumentListFragment, are ignored here.
            if (1 == ((EventHomeCurrentPage)event).getCurrentPage() && mViewPager != null) {
                mViewPager.setCurrentItem(1,false);
            }
        } else if (event instanceof IUserSessionManager.EventUserStateChange) {
            // A user state change can alter whether the red dot applies, so the badge is
            // refreshed.
            refreshAddCountHint();
        }
    }

    public void onEventMainThread(EventRedDotChanged event) {
        refreshAddCountHint();
    }

    public void onEventMainThread(EventSwitchDocumentTab event) {
        if (mViewPager != null) {
            mViewPager.setCurrentItem(event.getIndex(),false);
        }
        // The sticky event is removed after it is applied, so a later sticky registration does not
        // switch tabs again.
        EventBusManager.getEventBus(EventModuleType.EXTERNAL).removeStickyEvent(event);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Refreshes the badge each time a parent pager makes this fragment visible.
        if (isVisibleToUser) {
            refreshAddCountHint();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshAddCountHint();
        // onResume posts the status bar refresh only when really visible, whereas onVisible at 464
        // always posts it.
        if (isReallyVisible()) {
            EventBusManager.getEventBus(EventModuleType.EXTERNAL).post(new EventRefreshHomeStatusBar());
        }
    }
    @Override
    protected void onVisible() {
        super.onVisible();
        EventBusManager.getEventBus(EventModuleType.EXTERNAL).post(new EventRefreshHomeStatusBar());
        //每次从别的页面切回主页请求红点请求
        RedDotManager.getInstance().requestShareRedDot();
    }

    /**
     * Per instance, so FT01077 is recorded at most once for each fragment instance, on its first
     * selection of tab 1.
     */
    boolean mIsFirstSelectDocumentPage = true;
    private ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {

            if (1 == position) {
                //我的听单
                DataStatisticsHelper.recordOpEvent("FT01069");
                if (mIsFirstSelectDocumentPage) {
                    mIsFirstSelectDocumentPage = false;
                    DataStatisticsHelper.recordOpEvent("FT01077");
                }

            } else if (position == 0) {
                //待添加文章
                DataStatisticsHelper.recordOpEvent("FT01068");
            }

            mCurrentPagePosition = position;

            // The stored page is what the next creation restores at 355.
            DocumentSelectedPageHelper.setSelectedDocumentPage(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }
    };
}
