/*
 * Contract that NewsFragmentPresenter implements for a news tab: refreshData binds and fills the
 * list, onRefreshFinished pulls fresh content, setLocationVisible reacts to visibility changes,
 * and getChannel returns the tab's channel.
 */
package com.iflytek.readassistant.biz.news.presenter;

import com.iflytek.readassistant.biz.news.channel.NewsChannel;
import com.iflytek.readassistant.dependency.base.presenter.Presenter;
import com.iflytek.readassistant.route.common.entities.Channel;
import com.iflytek.readassistant.route.common.entities.TabSwitchReason;

/**
 * News tab presenter interface.
 */
public interface NewsView extends Presenter<NewsChannel, com.iflytek.readassistant.biz.news.ui.NewsView> {
	void refreshData();
	void onRefreshFinished(TabSwitchReason tabSwitchReason);
	void setLocationVisible(boolean show);
	Channel getChannel();
}
