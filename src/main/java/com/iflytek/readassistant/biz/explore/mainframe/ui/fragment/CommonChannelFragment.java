/*
 * Decides when a channel page reloads by pull-down. Clicking the current tab or the explore tab
 * refreshes at once. The explore page returning to the foreground, or this page becoming visible,
 * refreshes only when the channel's last pull-down is at least getRefreshPeriod old. Each path
 * passes a RefreshType to checkPullDown, and subclasses perform the reload in performPullDown.
 * Becoming visible also records a channel-switch statistics event with the channel's id and name.
 */
package com.iflytek.readassistant.biz.explore.mainframe.ui.fragment;

import com.iflytek.readassistant.biz.explore.mainframe.utils.ChannelRefreshHelper;
import com.iflytek.readassistant.biz.explore.navigator.BaseChannelFragment;
import com.iflytek.readassistant.dependency.base.ui.view.scrollablelayout.ScrollableHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.EventExtraBuilder;
import com.iflytek.readassistant.route.common.entities.RefreshType;

/**
 * 需要下拉刷新的频道fragment基类
 */
public abstract class CommonChannelFragment extends BaseChannelFragment implements ScrollableHelper.ScrollableViewProvider {
    @Override
    public void onTabClick() {
        super.onTabClick();
        checkPullDown(RefreshType.USER_CLICK_CURRENT_TAB, true);
    }

    @Override
    public void onExploreTabClick() {
        super.onExploreTabClick();
        checkPullDown(RefreshType.USER_CLICK_EXPLORE_TAB, true);
    }

    @Override
    public void onExplorePageForeground() {
        super.onExplorePageForeground();
        checkPullDown(RefreshType.EXPLORE_PAGE_FOREGROUND, false);
    }

    @Override
    protected void notifyChildrenVisible() {
        super.notifyChildrenVisible();
        checkPullDown(RefreshType.USER_SWITCHED_TO_CURRENT_TAB, false);

        // 用户切换频道滑动
        DataStatisticsHelper.recordOpEventWithBuilder("FT21021",
                EventExtraBuilder.create().setExtra("d_channel_id", getChannel().getId())
                        .setExtra("d_channel_name", getChannel().getName()));
    }

    private void checkPullDown(RefreshType type, boolean now) {
        if (now) {
            performPullDown(type);
        } else {
            long latestPullDownRefreshTime = ChannelRefreshHelper.getInstance().getLatestPullDownRefreshTime(getChannel());
            final long interval = System.currentTimeMillis() - latestPullDownRefreshTime;
            // A negative interval, meaning the stored time is later than now, also forces a
            // refresh. For example, a pull-down 10 minutes ago gives 600000 ms, below 1800000, so
            // nothing happens; 31 minutes ago gives 1860000, so the page refreshes.
            if (interval < 0 || interval >= getRefreshPeriod()) {
                performPullDown(type);
            }
        }
    }

    /**
     * 获取 Fragment 刷新周期的截止时间，即离上次下拉刷新多次时间后需要刷新
     */
    public int getRefreshPeriod() {
        // 频道多久需要刷新一次
        return 30 * 60 * 1000;
    }

    /**
     * fragment相应的频道被选中时的下拉刷新逻辑
     */
    public abstract void performPullDown(RefreshType type);
}
