/*
 * Hosts the explore screen: a search entry, a channel-edit button, a strip of channel titles and a
 * ViewPager of channel fragments. ExplorePresenter drives the screen. Lifecycle calls, page
 * selection, tab clicks and visibility hints are forwarded to it, and it pushes channels back
 * through showChannels and moves pages through switchToPage. One ArrayList of channels backs both
 * the pager adapter and the title navigator, so showChannels refills it in place and then notifies
 * both. Page changes also post a broadcast-bar event and record statistics.
 */
package com.iflytek.readassistant.biz.explore.mainframe.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.ActivityUtil;
import com.iflytek.readassistant.biz.channel.ui.activity.ChannelEditActivity;
import com.iflytek.readassistant.biz.explore.mainframe.callback.IChannelLifeCircle;
import com.iflytek.readassistant.biz.explore.mainframe.presenter.ExplorePresenter;
import com.iflytek.readassistant.biz.explore.mainframe.ui.adapter.ChannelPagerAdapter;
import com.iflytek.readassistant.biz.home.EventRefreshHomeStatusBar;
import com.iflytek.readassistant.biz.home.main.fragment.BaseFragment;
import com.iflytek.readassistant.biz.search.model.SearchType;
import com.iflytek.readassistant.biz.search.ui.SearchActivity;
import com.iflytek.readassistant.dependency.base.event.ShowBroadcastBarEvent;
import com.iflytek.readassistant.dependency.base.ui.search.SearchEntryView;
import com.iflytek.readassistant.dependency.base.ui.view.EnableScrollViewPager;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventModuleType;
import com.iflytek.readassistant.dependency.product.ProductFunction;
import com.iflytek.readassistant.dependency.product.ProductManager;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.route.ModuleFactory;
import com.iflytek.readassistant.route.banner.IBannerModule;
import com.iflytek.readassistant.route.common.entities.Channel;
import com.iflytek.readassistant.route.search.entities.SearchEntry;
import com.iflytek.ys.common.skin.manager.SkinManager;
import com.iflytek.ys.common.skin.manager.entity.DynamicAttr;
import com.iflytek.ys.core.util.app.DimensionUtils;
import com.iflytek.ys.core.util.common.ArrayUtils;
import com.iflytek.ys.core.util.log.Logging;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.b.b.a_2;
import net.lucode.hackware.magicindicator.b.b.a.d;
import net.lucode.hackware.magicindicator.b.b.d.e;
import net.lucode.hackware.magicindicator.c;

/**
 * 发现页 view
 */
public class ExploreFragment extends BaseFragment implements ExplorePresenter.IExploreView {
    private static final String TAG = "ExploreFragment";
    /**
     * Created in onCreate, before the content view exists. setUserVisibleHint checks it for null
     * because a hint can be delivered before onCreate.
     */
    ExplorePresenter mExplorePresenter;

    private SearchEntryView mSearchEntryView;

    private EnableScrollViewPager mViewPager;
    private MagicIndicator mMagicIndicator;

    private ChannelPagerAdapter mPagerAdapter;
    /**
     * Shared by reference with mPagerAdapter and with the navigator's count and titles. This class
     * only refills it in place, so both keep reading the same instance.
     */
    List<Channel> mChannelList = new ArrayList<>();

    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only the view with id btn_search is handled. It opens the article search, tagged as
            // entered from the explore screen.
            if (v.getId() == R.id.btn_search) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("EXTRA_SEARCH_TYPE", SearchType.article);
                bundle.putSerializable("EXTRA_SEARCH_ENTRY", SearchEntry.explore);
                ActivityUtil.gotoActivity(getContext(), SearchActivity.class, bundle);
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logging.d(TAG, "onCreate()");
        mExplorePresenter = new ExplorePresenter();
        mExplorePresenter.setView(this);

        IBannerModule bannerModule = (IBannerModule) ModuleFactory.getModule(IBannerModule.class);
        bannerModule.init(null);
    }

    @Override
    public void onContentViewInflated(View contentView) {
        Logging.d(TAG, "onContentViewInflated()");

        mSearchEntryView = (SearchEntryView) contentView.findViewById(R.id.search_entry_view);
        mSearchEntryView.setSearchEntry(SearchEntry.explore);

        mViewPager = (EnableScrollViewPager) contentView.findViewById(R.id.view_pager);
        mMagicIndicator = (MagicIndicator) contentView.findViewById(R.id.magic_indicator);

        // FT22001 is recorded only when page 0 is selected. onVisible records the same event when
        // the fragment becomes visible while on page 0.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (0 == position) {
                    DataStatisticsHelper.recordOpEvent("FT22001");
                }
                // getActivity() returns null once the fragment is detached. The broadcast-bar
                // event carries the host activity's class name, so it is skipped in that case.
                if (getActivity() != null) {
                    EventBusManager.getEventBus(EventModuleType.BROADCAST_BAR)
                            .post(new ShowBroadcastBarEvent(getActivity().getComponentName().getClassName()));
                }
                mExplorePresenter.handlePageSelected(position);
            }
        });

        contentView.findViewById(R.id.btn_channel_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DataStatisticsHelper.recordOpEvent("FT03047");

                Intent intent = new Intent(getContext(), ChannelEditActivity.class);
                ActivityUtil.startActivity(getContext(), intent);
            }
        });

        // The child fragment manager makes the channel fragments belong to this fragment.
        // showChannels and switchToPage dereference mPagerAdapter, mMagicIndicator and mViewPager,
        // so the adapter and navigator are set up before handleCreate hands control to the
        // presenter.
        mPagerAdapter = new ChannelPagerAdapter(getContext(), getChildFragmentManager(), mChannelList);
        mViewPager.setAdapter(mPagerAdapter);
        initMagicIndicator();

        // 应用皮肤
        SkinManager.with(contentView).applySkin(true);

        mExplorePresenter.handleCreate();

        // The search entry is removed from the layout (GONE) when the product configuration hides
        // the SEARCH function.
        mSearchEntryView.setVisibility(
                ProductManager.getInstance().isHideFunction(ProductFunction.SEARCH) ? View.GONE : View.VISIBLE);
    }

    /**
     * Builds the channel title strip. Its count and titles read mChannelList, each title view is
     * skinned, padded and wired to the presenter's tab click, and titles are separated by fixed
     * 10dp gaps.
     */
    private void initMagicIndicator() {
        final a_2 commonNavigator = new a_2(getContext());

        SkinManager.with(commonNavigator).setViewAttrs(new DynamicAttr("commonNavigatorChange"));

        commonNavigator.a(new net.lucode.hackware.magicindicator.b.b.a.a_2() {
            @Override
            public int getCount() {
                return mChannelList == null ? 0 : mChannelList.size();
            }

            @Override
            public d getTitleView(Context context, final int position) {
                e simplePagerTitleView = new net.lucode.hackware.magicindicator.b.b.d.c(context);

                final DynamicAttr normalDynamicAttr = new DynamicAttr("labelNormalColor", R.color.explore_navigator_normal_color);
                final DynamicAttr selectedDynamicAttr = new DynamicAttr("labelSelectedColor", R.color.explore_navigator_selected_color);
                SkinManager.with(simplePagerTitleView).setViewAttrs(normalDynamicAttr, selectedDynamicAttr).applySkin(false);

                // 为Tab之间加点间距
                int neededPadding = DimensionUtils.dip2px(context, 13.5);
                // 13.5dp on each side puts 27dp between adjacent title texts, plus the 10dp
                // divider added below.
                simplePagerTitleView.setPadding(neededPadding, 0, neededPadding, 0);

                // position indexes the shared list, so the navigator must be notified whenever the
                // list changes, as showChannels does.
                simplePagerTitleView.setText(mChannelList.get(position).getName());
                simplePagerTitleView.setTextSize(17f);

                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A tab click does not move the pager here; the tapped position is handed
                        // to the presenter.
                        mExplorePresenter.handleTabClick(position);
                    }
                });

                return simplePagerTitleView;
            }

            @Override
            public net.lucode.hackware.magicindicator.b.b.a.c getIndicator(Context context) {
                net.lucode.hackware.magicindicator.b.b.b.a_2 indicator = new net.lucode.hackware.magicindicator.b.b.b.a_2(context);

                SkinManager.with(indicator).setViewAttrs("linePageIndicatorColor",
                        R.color.document_tab_indicator_color).applySkin(false);

                indicator.d(DimensionUtils.dip2px(context, 1.25));
                indicator.c(2);
                indicator.b((float) DimensionUtils.dip2px(context, 2.5));
                indicator.c((float) DimensionUtils.dip2px(context, 11.0));
                indicator.a(new AccelerateInterpolator());
                indicator.b(new DecelerateInterpolator());
                return indicator;
            }
        });
        mMagicIndicator.a(commonNavigator);

        final LinearLayout titleContainer = commonNavigator.a();
        // SHOW_DIVIDER_MIDDLE draws a divider only between titles, not before the first or after
        // the last. The ColorDrawable overrides only its intrinsic width of 10dp, so it acts as a
        // gap of that width.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // 设置分割的属性
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return DimensionUtils.dip2px(getContext(), 10.0);
            }
        });

        c.a(mMagicIndicator, mViewPager);
    }

    @Override
    public void showChannels(List<Channel> channels) {
        // The list is refilled in place rather than replaced, so the adapter and navigator, which
        // hold the same instance, see the new channels. An empty input leaves zero pages and zero
        // titles.
        mChannelList.clear();
        if (!ArrayUtils.isEmpty(channels)) {
            mChannelList.addAll(channels);
        }
        mMagicIndicator.a().notifyDataSetChanged();
        // Because the adapter's getItemPosition returns POSITION_NONE, this rebuilds every page
        // fragment, not only the ones that changed.
        mPagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void switchToPage(int pageIndex) {
        // Passing false skips the scroll animation, so the jump is immediate.
        mViewPager.setCurrentItem(pageIndex, false);
    }

    @Override
    public int getCurrentIndex() {
        return mViewPager.getCurrentItem();
    }

    @Override
    public IChannelLifeCircle getCurrentIChannelLifeCircle() {
        // This is null until the pager first sets a primary item, and a fragment that does not
        // implement IChannelLifeCircle also yields null, so callers must handle null.
        Fragment currentFragment = mPagerAdapter.getCurrentFragment();
        if (currentFragment instanceof IChannelLifeCircle) {
            return (IChannelLifeCircle) currentFragment;
        }
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Logging.d(TAG, "onCreateView()");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        Logging.d(TAG, "onDestroyView()");
        super.onDestroyView();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Logging.d(TAG, "onAttach()");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Logging.d(TAG, "onDetach()");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Logging.d(TAG, "onActivityCreated()");
    }

    @Override
    public void onStart() {
        super.onStart();
        Logging.d(TAG, "onStart()");
    }

    @Override
    public boolean getUserVisibleHint() {
        return super.getUserVisibleHint();
    }

    @Override
    public void onStop() {
        super.onStop();
        Logging.d(TAG, "onStop()");
    }

    @Override
    public void showToast(String message) {
        super.showToast(message);
    }

    @Override
    public void onResume() {
        super.onResume();
        Logging.d(TAG, "onResume()");

        // The presenter is told on every resume. The status-bar refresh event is posted only when
        // isReallyVisible() is true.
        mExplorePresenter.handleResume();
        if (isReallyVisible()) {
            EventBusManager.getEventBus(EventModuleType.EXTERNAL).post(new EventRefreshHomeStatusBar());
        }
    }

    @Override
    public void showLoading(String msg) {
        // 什么都不做
    }

    @Override
    public void hideLoading() {
        // 什么都不做
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        Logging.d(TAG, "setUserVisibleHint() isVisibleToUser = " + isVisibleToUser);
        // If the hint arrives before onCreate has created the presenter, it is not forwarded.
        // Otherwise the presenter is told before super.setUserVisibleHint runs.
        if (mExplorePresenter != null) {
            mExplorePresenter.handleUserVisibleHint(isVisibleToUser);
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // The status-bar refresh is posted here as well as in onResume. mViewPager is null until
        // onContentViewInflated runs, so the page-0 event is skipped before then.
        EventBusManager.getEventBus(EventModuleType.EXTERNAL).post(new EventRefreshHomeStatusBar());
        if (null != mViewPager && 0 == mViewPager.getCurrentItem()) {
            DataStatisticsHelper.recordOpEvent("FT22001");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Logging.d(TAG, "onPause()");
        mExplorePresenter.handlePause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logging.d(TAG, "onDestroy()");
        // The presenter is destroyed only here, not in onDestroyView, so it outlives any
        // recreation of the view while the fragment exists.
        mExplorePresenter.destroy();
    }

    @Override
    public int getContentLayoutId() {
        // This layout must contain search_entry_view, view_pager, magic_indicator and
        // btn_channel_edit. onContentViewInflated looks each one up and uses it without a null
        // check.
        return R.layout.ra_fragment_explore;
    }
}
