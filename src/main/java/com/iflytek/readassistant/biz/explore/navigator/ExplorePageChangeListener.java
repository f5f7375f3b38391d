/*
 * Handles the explore pager selecting a page. Selecting the first page records an operation
 * statistic. When the fragment has an activity, a ShowBroadcastBarEvent naming that activity's
 * class is posted. The index is then passed to the presenter so the channel manager stores it.
 */
package com.iflytek.readassistant.biz.explore.navigator;

import android.support.v4.view.ViewPager;

import com.iflytek.readassistant.dependency.base.event.ShowBroadcastBarEvent;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;

class ExplorePageChangeListener extends ViewPager.SimpleOnPageChangeListener {
  final ExploreFragment fragment;
  ExplorePageChangeListener(ExploreFragment fragment) {this.fragment = fragment;}

  @Override
  public void onPageSelected(int position) {
    if (position == 0) {
      DataStatisticsHelper.recordOpEvent("FT22001");
    }
    if (fragment.getActivity() != null) {
      EventBusManager.getEventBus(EventBusType.BROADCAST_BAR).post(new ShowBroadcastBarEvent(
              fragment.getActivity().getComponentName().getClassName()));
    }
    fragment.presenter.handlePageSelected(position);
  }
}
