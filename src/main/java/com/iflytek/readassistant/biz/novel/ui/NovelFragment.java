/*
 * Hosts the novel home page: a two-tab pager with the shelf first and the mall second, a
 * MagicIndicator tab strip, and a manage button that opens batch delete. bindContentView wires the
 * pager adapter, the statistics listener, the navigator and the skin, then registers on the
 * EXTERNAL event bus, which onDestroy undoes. Whenever the page resumes while user-visible, or its
 * children are notified visible, it posts HomeDefaultRoute on that bus. An EventHomeCurrentPage
 * event can force the shelf tab.
 */
package com.iflytek.readassistant.biz.novel.ui;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.home.HomeDefaultRoute;
import com.iflytek.readassistant.biz.home.main.base.VisibleHintFragment;
import com.iflytek.readassistant.biz.listenfavorite.ui.event.EventHomeCurrentPage;
import com.iflytek.readassistant.dependency.base.ui.view.EnableScrollViewPager;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.route.common.EventBaseParam;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;
import com.iflytek.ys.common.skin.manager.attr.SkinAttrGroup;
import com.iflytek.ys.core.log.SdkLog;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class NovelFragment extends VisibleHintFragment {
    private static final String TAG = "NovelFragment";

    private MagicIndicator magicIndicator;
    EnableScrollViewPager viewPager;
    private CommonNavigator navigator;
    private View managerEntry;

    /**
     * TabNavigatorAdapter reads these titles by index, so their order must match
     * NovelPagerAdapter's pages: 0 for the shelf and 1 for the mall.
     */
    String[] tabTitles = {"书架", "书城"};
    private ViewPager.OnPageChangeListener pageChangeListener = new PageChangeListener(this);

    @Override
    public void bindContentView(View contentView) {
        managerEntry = contentView.findViewById(R.id.txtview_manager);
        magicIndicator = (MagicIndicator) contentView.findViewById(R.id.magic_indicator);
        viewPager = (EnableScrollViewPager) contentView.findViewById(R.id.view_pager);
        // getChildFragmentManager keeps the tab fragments owned by this fragment rather than by
        // the activity.
        viewPager.setAdapter(new NovelPagerAdapter(getChildFragmentManager()));
        viewPager.addOnPageChangeListener(pageChangeListener);

        navigator = new CommonNavigator(getContext());
        navigator.setAdjustMode(true);
        navigator.setBackgroundResource(R.drawable.ra_document_indicator_bg);
        SkinManagerFactory.createSkinAttrBuilder(navigator)
                .addGroups(new SkinAttrGroup[]{new SkinAttrGroup("commonNavigatorChange")});
        // The navigator's tab count follows tabTitles.length, while the pager's page count is
        // fixed at two by its adapter.
        navigator.setAdapter(new TabNavigatorAdapter(this));
        magicIndicator.setNavigator(navigator);
        // The bind forwards pager scrolling and selection to the indicator, so the highlight
        // follows swipes as well as clicks.
        ViewPagerHelper.bind(magicIndicator, viewPager);

        // 管理按钮
        managerEntry.setOnClickListener(new BatchDeleteClickListener(this));
        SkinManagerFactory.getSkinManager().applySkin(contentView, true);
        EventBusManager.registerIfNotRegistered(this, EventBusType.EXTERNAL);

        // 埋点 听书首页展开
        DataStatisticsHelper.recordOpEvent("FT14021");
    }

    @Override
    public int getLayoutId() {
        return R.layout.ra_fragment_novel;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusManager.unregister(this, EventBusType.EXTERNAL);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posting only while user-visible keeps a resume behind another home tab from sending
        // HomeDefaultRoute.
        if (isUserVisible()) {
            EventBusManager.getEventBus(EventBusType.EXTERNAL)
                    .post(new HomeDefaultRoute());
        }
    }

    @Override
    protected void notifyChildrenVisible() {
        super.notifyChildrenVisible();
        EventBusManager.getEventBus(EventBusType.EXTERNAL)
                .post(new HomeDefaultRoute());
    }

    //切换到书架页
    public void onEventMainThread(EventBaseParam event) {
        SdkLog.debug(TAG, "onEventMainThread()| event = " + event);
        if (event == null) {
            SdkLog.debug(TAG, "onEventMainThread()| event is null ");
            return;
        }
        if (event instanceof EventHomeCurrentPage) {
            int targetPage = ((EventHomeCurrentPage) event).getCurrentPage();
            // Only a page value of 3 switches to the shelf tab. Passing false turns off smooth
            // scrolling, so the jump is instant.
            if (targetPage == 3) {
                viewPager.setCurrentItem(0, false);
            }
        }
    }
}
