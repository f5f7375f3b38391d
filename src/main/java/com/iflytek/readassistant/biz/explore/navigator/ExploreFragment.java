/*
 * Hosts the explore screen: a search entry, a pager of channel pages, and a tab indicator bound to
 * that pager. onCreate builds an ExplorePresenter and registers this fragment as its view.
 * bindContentView wires the pager, adapter and indicator, then calls presenter.handleCreate, which
 * pushes the channel list and stored tab back through setChannels and setCurrentTab. Resume, pause
 * and visibility hints are forwarded to the presenter, which dispatches them to the current
 * channel page through getTabCallback.
 */
package com.iflytek.readassistant.biz.explore.navigator;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.explore.ui.callback.ExploreTabCallback;
import com.iflytek.readassistant.biz.explore.ui.presenter.ExplorePresenter;
import com.iflytek.readassistant.biz.explore.ui.view.adapter.ExploreTabAdapter;
import com.iflytek.readassistant.biz.home.HomeDefaultRoute;
import com.iflytek.readassistant.biz.home.main.base.VisibleHintFragment;
import com.iflytek.readassistant.dependency.base.ui.search.SearchEntryView;
import com.iflytek.readassistant.dependency.base.ui.view.EnableScrollViewPager;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.dependency.features.FeatureConfig;
import com.iflytek.readassistant.dependency.features.FeatureModule;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.route.ModuleFactory;
import com.iflytek.readassistant.route.banner.BannerService;
import com.iflytek.readassistant.route.common.entities.Channel;
import com.iflytek.readassistant.route.search.model.SearchType;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;
import com.iflytek.ys.common.skin.manager.attr.SkinAttrGroup;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.log.SdkLog;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ExploreFragment extends VisibleHintFragment
        implements ExplorePresenter.ExploreView {
    private static final String TAG = "ExploreFragment";
    /**
     * Package-visible so that ExplorePageChangeListener can pass page selections to it. Created in
     * onCreate.
     */
    ExplorePresenter presenter;
    private SearchEntryView searchEntryView;
    private EnableScrollViewPager viewPager;
    private MagicIndicator magicIndicator;
    private ExploreTabAdapter pagerAdapter;

    /**
     * The adapter receives this same list object. It must therefore be changed in place with clear
     * and addAll, not reassigned; reassigning it would leave the adapter reading the old list.
     */
    List<Channel> channels = new ArrayList<>();
    private View.OnClickListener clickListener = new SearchClickListener(this);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SdkLog.debug(TAG, "onCreate()");
        presenter = new ExplorePresenter();
        presenter.setController(this);
        ModuleFactory.getModule(BannerService.class).init(null);
    }

    @Override
    public void bindContentView(View contentView) {
        SdkLog.debug(TAG, "onContentViewInflated()");
        //noinspection ConstantConditions
        searchEntryView = (SearchEntryView) contentView.findViewById(R.id.search_entry_view);
        searchEntryView.setEntryType(SearchType.explore);

        viewPager = (EnableScrollViewPager) contentView.findViewById(R.id.view_pager);
        magicIndicator = (MagicIndicator) contentView.findViewById(R.id.magic_indicator);
        // On each page selection this listener records statistics, posts a broadcast-bar event and
        // stores the selected index through the presenter.
        viewPager.addOnPageChangeListener(new ExplorePageChangeListener(this));

        contentView.findViewById(R.id.btn_channel_edit)
                .setOnClickListener(new ChannelEditClickListener(this));
        // The adapter and the indicator must exist before handleCreate, which calls setChannels
        // and setCurrentTab on them.
        pagerAdapter = new ExploreTabAdapter(getContext(), getChildFragmentManager(), channels);
        viewPager.setAdapter(pagerAdapter);
        initMagicIndicator();

        // apply skin
        SkinManagerFactory.createSkinAttrBuilder(contentView).applySkin(true);

        // handleCreate also registers the presenter on the CHANNEL and EXTERNAL buses. From then
        // on, channel change events repopulate the pager.
        presenter.handleCreate();
        // 暂时允许功能配置关闭搜索入口
        searchEntryView.setVisibility(FeatureConfig.getInstance().isHidden(FeatureModule.SEARCH) ? View.GONE : View.VISIBLE);
    }

    /**
     * Builds a CommonNavigator whose titles come from ExploreNavigatorAdapter and puts separator
     * drawables between the titles. It then binds the indicator to the pager so that indicator and
     * pager scrolling and selection move together.
     */
    private void initMagicIndicator() {
        net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator navigator =
                new net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator(getContext());
        SkinManagerFactory.createSkinAttrBuilder(navigator).addAttributes(new SkinAttrGroup("commonNavigatorChange"));
        navigator.setAdapter(new ExploreNavigatorAdapter(this));
        magicIndicator.setNavigator(navigator);

        LinearLayout titleContainer = navigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerDrawable(new SeparatorDrawable(this));

        net.lucode.hackware.magicindicator.ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * Null or empty input leaves the list empty. Both the navigator and the pager adapter are
     * notified. Because the adapter returns POSITION_NONE for every item, all page fragments are
     * rebuilt.
     */
    @Override
    public void setChannels(List<Channel> cards) {
        this.channels.clear();
        if (!CollectionUtils.isEmpty(cards)) {
            this.channels.addAll(cards);
        }
        magicIndicator.getNavigator().notifyDataSetChanged();

        pagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void setCurrentTab(int index) {
        // Switches pages without smooth scrolling. When the index actually changes, the pager
        // still calls onPageSelected, which writes the index back to the channel manager.
        viewPager.setCurrentItem(index, false);
    }

    @Override
    public int getCurrentTab() {
        return viewPager.getCurrentItem();
    }

    /**
     * Returns null before the adapter has set a primary fragment, or when the current page does
     * not implement ExploreTabCallback. The presenter then skips the dispatch.
     */
    @Override
    public ExploreTabCallback getTabCallback() {
        Fragment fragment = pagerAdapter.getCurrentFragment();
        if (fragment instanceof ExploreTabCallback) {
            return (ExploreTabCallback) fragment;
        }
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ra_fragment_explore;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        SdkLog.debug(TAG, "onCreateView()");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        SdkLog.debug(TAG, "onDestroyView()");
        super.onDestroyView();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        SdkLog.debug(TAG, "onAttach()");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        SdkLog.debug(TAG, "onDetach()");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        SdkLog.debug(TAG, "onActivityCreated()");
    }

    @Override
    public void onStart() {
        super.onStart();
        SdkLog.debug(TAG, "onStart()");
    }

    @Override
    public boolean getUserVisibleHint() {
        return super.getUserVisibleHint();
    }

    @Override
    public void onStop() {
        super.onStop();
        SdkLog.debug(TAG, "onStop()");
    }

    /**
     * Loading hints are ignored on this screen, as is hiding them below.
     */
    @Override
    public void showLoadingHint(String title) {

    }

    @Override
    public void showErrorMessage(String subtitle) {
        // Presenter errors are shown as a toast.
        super.showToast(subtitle);
    }

    @Override
    public void hideLoadingHint() {

    }

    /**
     * The presenter decides whether to send a foreground callback; it skips the very first resume.
     * HomeDefaultRoute is posted on the external bus only while isUserVisible returns true.
     */
    @Override
    public void onResume() {
        super.onResume();
        SdkLog.debug(TAG, "onResume()");
        presenter.handleResume();
        if (isUserVisible()) {
            EventBusManager.getEventBus(EventBusType.EXTERNAL).post(new HomeDefaultRoute());
        }
    }

    /**
     * presenter is null if a hint arrives before onCreate, so the check avoids a crash in that
     * case. The presenter hears the hint before the base class processes it.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        SdkLog.debug(TAG, "setUserVisibleHint() isVisibleToUser = " + isVisibleToUser);
        if (presenter != null) {
            presenter.handleUserVisibleHint(isVisibleToUser);
        }

        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Posts HomeDefaultRoute each time the children are marked visible. FT22001 is recorded when
     * the first tab is showing, the same event ExplorePageChangeListener records when position 0
     * is selected. viewPager is null until bindContentView runs.
     */
    @Override
    protected void notifyChildrenVisible() {
        super.notifyChildrenVisible();
        EventBusManager.getEventBus(EventBusType.EXTERNAL).post(new HomeDefaultRoute());
        if (viewPager != null && viewPager.getCurrentItem() == 0) {
            DataStatisticsHelper.recordOpEvent("FT22001");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        SdkLog.debug(TAG, "onPause()");
        // When the view reports itself visible and the activity is not finishing, this leads to a
        // background callback on the current channel page.
        presenter.handlePause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SdkLog.debug(TAG, "onDestroy()");
        // Clearing the controller also unregisters the presenter from its buses. After this, the
        // presenter only talks to its no-op view.
        presenter.clearController();
    }

}
