/*
 * Channel page that refreshes itself on explore events. Taps on the current channel tab or on the
 * explore bottom tab refresh immediately. The explore page coming to the foreground, or this tab
 * becoming visible, refreshes only when the channel's time in ReadDurationCache is older than the
 * threshold. Subclasses implement refreshChannel and receive the reason.
 */
package com.iflytek.readassistant.biz.explore.navigator;

import com.iflytek.readassistant.biz.explore.home.cache.ReadDurationCache;
import com.iflytek.readassistant.dependency.base.ui.view.scrollablelayout.ScrollableHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.EventExtraBuilder;
import com.iflytek.readassistant.route.common.entities.TabSwitchReason;

/**
 * 可刷新的频道
 */
public abstract class RefreshableChannelFragment extends BaseChannelFragment
        implements ScrollableHelper.ScrollableViewProvider {

  @Override
  public void onTabClick() {
    super.onTabClick();
    refreshChannelIfStale(TabSwitchReason.USER_CLICK_CURRENT_TAB, true);
  }

  @Override
  public void onExploreTabClick() {
    super.onExploreTabClick();
    refreshChannelIfStale(TabSwitchReason.USER_CLICK_EXPLORE_TAB, true);
  }

  @Override
  public void onExplorePageForeground() {
    super.onExplorePageForeground();
    refreshChannelIfStale(TabSwitchReason.EXPLORE_PAGE_FOREGROUND, false);
  }

  @Override
  protected void notifyChildrenVisible() {
    super.notifyChildrenVisible();
    refreshChannelIfStale(TabSwitchReason.USER_SWITCHED_TO_CURRENT_TAB, false);

    DataStatisticsHelper.recordOpEventWithBuilder("FT21021", EventExtraBuilder.create()
            .setExtra("d_channel_id", getChannel().getId())
            .setExtra("d_channel_name", getChannel().getName()));
  }

  // 直接触发时立即刷新，否则仅在距上次记录的时间超过间隔（或时间异常）时刷新
  private void refreshChannelIfStale(TabSwitchReason reason, boolean isDirectTrigger) {
    if (isDirectTrigger) {
      refreshChannel(reason);
      return;
    }
    long time = ReadDurationCache.getInstance().getDuration(getChannel());
    long period = System.currentTimeMillis() - time;
    // With the default threshold of 1,800,000 ms: a time 10 minutes old gives a period of 600,000,
    // so no refresh; 40 minutes old gives 2,400,000, so a refresh. A time in the future gives a
    // negative period and also refreshes.
    if (period < 0 || period >= getScrollPosition()) {
      refreshChannel(reason);
    }
  }

  public abstract void refreshChannel(TabSwitchReason reason);

  /**
   * The returned value serves as the refresh threshold in milliseconds, 30 minutes by default.
   * Subclasses can override it to change the interval.
   */
  public int getScrollPosition() {
    return 30 * 60 * 1000;
  }

}
