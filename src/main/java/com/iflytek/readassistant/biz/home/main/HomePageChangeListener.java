/*
 * Reacts to page selection in the home pager. Each selection asks the broadcast bar to show for
 * this activity and records a statistics event for the page. It also stores the page in
 * HomePagePrefs so the next launch reopens it; the user tab is never stored, so leaving from there
 * reopens the previously stored tab. For the document tab, the red dot is cleared before
 * refreshIndicator rebuilds the tabs, so that tab's hint comes back hidden. home.selectedPage is
 * written last, so hints rebuilt during the refresh still see the previous page.
 */
package com.iflytek.readassistant.biz.home.main;

import android.support.v4.view.ViewPager;

import com.iflytek.readassistant.biz.listenfavorite.model.RedDotManager;
import com.iflytek.readassistant.dependency.base.event.ShowBroadcastBarEvent;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.umeng.UmengEventHelper;

class HomePageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    final Home home;

    HomePageChangeListener(Home home) {
        this.home = home;
    }

    @Override
    public void onPageSelected(int position) {
        // Posted on every page change, whatever the tab.
        EventBusManager.getEventBus(EventBusType.BROADCAST_BAR).post(new ShowBroadcastBarEvent(home.getComponentName()
                .getClassName()));
        if (position == HomeTabs.PAGE_EXPLORE) {
            //发现列表储存最后选中页面
            HomePagePrefs.setSelectedHomePage(position);
            DataStatisticsHelper.recordOpEvent(
                    "FT21001");
        } else if (HomeTabs.PAGE_DOCUMENT == position) {
            //听单列表储存最后选中页面
            RedDotManager.getInstance().clearMyDocumentRedDot();
            home.refreshIndicator();
            HomePagePrefs.setSelectedHomePage(position);
            UmengEventHelper.recordEvent("homeDocument_oncreate");
            DataStatisticsHelper.recordOpEvent(
                    "FT01001");
        } else if (HomeTabs.PAGE_CONTENT == position) {
            //新闻列表储存最后选中页面
            HomePagePrefs.setSelectedHomePage(position);
            DataStatisticsHelper.recordOpEvent(
                    "FT03027");
        } else if (HomeTabs.PAGE_NOVEL == position) {
            //听书列表储存最后选中页面
            HomePagePrefs.setSelectedHomePage(position);
            DataStatisticsHelper.recordOpEvent(
                    "FT14006");
        } else if (HomeTabs.PAGE_USER == position) {
            DataStatisticsHelper.recordOpEvent("FT04001");
        }
        home.selectedPage = position;
    }
}
