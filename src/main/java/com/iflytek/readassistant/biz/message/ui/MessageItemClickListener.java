/*
 * Handles a tap on one message row: runs the row's action with source "new_message", marks the
 * message read, posts a FavoriteRouteEntity on the external event bus, then records event FT30004
 * with a shortened title.
 */
package com.iflytek.readassistant.biz.message.ui;

import android.view.View;

import com.iflytek.readassistant.biz.actionprotocol.util.ActionUtils;
import com.iflytek.readassistant.biz.listenfavorite.entities.FavoriteRouteEntity;
import com.iflytek.readassistant.biz.message.manager.MessageManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.EventExtraBuilder;
import com.iflytek.readassistant.route.banner.model.BannerInfo;

/**
 * @category 短消息Item点击
 */
class MessageItemClickListener implements View.OnClickListener {
	
	final NewMessageActivity.MessageAdapter adapter;
	final BannerInfo item;
	
	MessageItemClickListener(NewMessageActivity.MessageAdapter adapter, BannerInfo item) {
		this.adapter = adapter;
		this.item = item;
	}
	
	@Override
	public void onClick(View v) {
		ActionUtils.executeAction(item, "new_message", null);
		// Marking the banner id read is what hides the row's red dot the next time it is drawn,
		// since the adapter's getView asks MessageManager.isReaded for each row.
		MessageManager.getInstance().markReaded(item.getBannerId());
		
		EventBusManager.getEventBus(EventBusType.EXTERNAL)
				.post(new FavoriteRouteEntity());
		
		// The statistics title keeps at most 10 characters: a 25-character name is sent as
		// substring(0, 10), while a 6-character name is sent whole.
		int titleLength = item.getName().length();
		DataStatisticsHelper.recordOpEventWithBuilder(
				"FT30004",
				EventExtraBuilder.create()
						.setExtra("d_title", item.getName()
								.substring(0, titleLength > 10 ? 10 : titleLength)));
	}
}
