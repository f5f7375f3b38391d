/*
 * Abstract base for the channel pages in the explore pager. It holds the Channel assigned through
 * setChannel and logs each lifecycle, visibility and tab callback with that channel's name.
 * Visibility handling itself is left to VisibleHintFragment. Every logging override calls
 * channel.getName(), so setChannel must run before the fragment resumes or receives any callback.
 */
package com.iflytek.readassistant.biz.explore.navigator;

import com.iflytek.readassistant.biz.explore.ui.callback.ExploreTabCallback;
import com.iflytek.readassistant.biz.home.main.base.VisibleHintFragment;
import com.iflytek.readassistant.route.common.entities.Channel;
import com.iflytek.ys.core.log.SdkLog;

/**
 * 频道fragment基类，负责管理频道的生命周期
 */
public abstract class BaseChannelFragment extends VisibleHintFragment
        implements ExploreTabCallback {
  private static final String TAG = "BaseChannelFragment";
  /**
   * Null until setChannel is called from outside this class.
   */
  private Channel channel;

  public Channel getChannel() {
    return channel;
  }

  public void setChannel(Channel channel) {
    this.channel = channel;
  }

  @Override
  public void onResume() {
    SdkLog.debug(TAG, "onResume() channel = " + channel.getName());
    super.onResume();
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    SdkLog.debug(TAG, "setUserVisibleHint() isVisibleToUser = " + isVisibleToUser + ", channel = " + channel.getName());
    super.setUserVisibleHint(isVisibleToUser);
  }

  /**
   * The tab and page callbacks here only log. Subclasses such as RefreshableChannelFragment call
   * super and then add their refresh behaviour.
   */
  @Override
  public void onTabClick() {
    SdkLog.debug(TAG, "onTabClick() channel = " + channel.getName());
  }

  @Override
  public void onExploreTabClick() {
    SdkLog.debug(TAG, "onExploreTabClick() channel = " + channel.getName());
  }

  @Override
  public void onExplorePageForeground() {
    SdkLog.debug(TAG, "onExplorePageForeground() channel = " + channel.getName());
  }

  @Override
  public void onExplorePageBackground() {
    // 从前台到后台
    SdkLog.debug(TAG, "onExplorePageBackground() channel = " + channel.getName());
  }

  /**
   * The parent's visibility work runs before the log line, so subclasses calling super get that
   * work done first.
   */
  @Override
  protected void notifyChildrenVisible() {
    super.notifyChildrenVisible();
    SdkLog.debug(TAG, "onVisible() channel = " + channel.getName());
  }

  @Override
  protected void setInvisible() {
    super.setInvisible();
    SdkLog.debug(TAG, "onHidden() channel = " + channel.getName());
  }

}
