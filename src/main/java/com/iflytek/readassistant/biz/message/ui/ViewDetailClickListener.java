/*
 * Opens the dialog's message: runs its action with source "new_message", marks it read, closes the
 * dialog, posts a FavoriteRouteEntity on the external event bus, and records event FT30001 with
 * the upper-cased device manufacturer.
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
import com.iflytek.ys.core.device.EnvironmentInfo;

/**
 * @category 点击新消息进入功能
 */
class ViewDetailClickListener implements View.OnClickListener {
	
	final NewMessageDialog dialog;
	
	ViewDetailClickListener(NewMessageDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		// dialog.message is non-null here, because NewMessageDialog installs this listener only
		// after its null check on the message.
		ActionUtils.executeAction(dialog.message, "new_message", null);
		MessageManager.getInstance().markReaded(dialog.message.getBannerId());
		dialog.dismiss();
		
		EventBusManager.getEventBus(EventBusType.EXTERNAL)
				.post(new FavoriteRouteEntity());
		
		DataStatisticsHelper.recordOpEventWithBuilder(
				"FT30001",
				EventExtraBuilder.create()
				.setExtra("d_device",
						EnvironmentInfo.getDeviceManufacturer().toUpperCase()));
	}
}
