/*
 * Opens the channel editing screen when the explore view's edit button is tapped, building the
 * intent from the explore view's context and launching it through AndroidUtil.startActivitySafely.
 */
package com.iflytek.readassistant.biz.news.ui;

import android.content.Intent;
import android.view.View;

import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.channel.ui.activity.ChannelEditActivity;

/**
 *  编辑菜单点击事件
 */
class ChannelEditClickListener implements View.OnClickListener {

	final HomeExploreView homeView;

    ChannelEditClickListener(HomeExploreView homeView) {
        this.homeView = homeView;
    }

    @Override
	public void onClick(View v) {
		// 跳转到频道编辑页
		AndroidUtil.startActivitySafely(homeView.getContext(), new Intent(homeView.getContext(), ChannelEditActivity.class));
	}
}
