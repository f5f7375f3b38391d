/*
 * Confirms the city picked in the local channel list. It records the city on the activity, passes
 * it to the activity's locationManager, and closes the screen.
 */
package com.iflytek.readassistant.biz.channel.local;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
	
	final LocalChannelSelectActivity.ChannelAdapter holder;
	
	final LocalChannelItem tmpSelectedChannelItem;
	
	ConfirmClickListener(LocalChannelSelectActivity.ChannelAdapter holder, LocalChannelItem tmpSelectedChannelItem) {
		this.holder = holder;
		this.tmpSelectedChannelItem = tmpSelectedChannelItem;
	}
	
	@Override
	public void onClick(View v) {
		// 选中城市后更新当地栏目并关闭页面
		if (null != tmpSelectedChannelItem.city) {
			// Reached only when the item carries a city. Otherwise the click does nothing and the
			// screen stays open.
			holder.activity.locatedCity = tmpSelectedChannelItem.city;
			if (holder.activity.locationManager != null) {
				holder.activity.locationManager.onChannelSelected(tmpSelectedChannelItem.city);
			}
			holder.activity.finish();
		}
	}
	
}
