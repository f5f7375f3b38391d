/*
 * Closes the new-message dialog and records operation event FT30002, attaching the upper-cased
 * device manufacturer as the d_device extra; unlike the view-detail button, it neither runs the
 * message action nor marks the message read.
 */
package com.iflytek.readassistant.biz.message.ui;

import android.view.View;

import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.EventExtraBuilder;
import com.iflytek.ys.core.device.EnvironmentInfo;

/**
 * @category 关闭新消息通知对话框
 */
class CloseClickListener implements View.OnClickListener {
	
	final NewMessageDialog dialog;
	
	CloseClickListener(NewMessageDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
		DataStatisticsHelper.recordOpEventWithBuilder(
				"FT30002",
				EventExtraBuilder.create()
						.setExtra("d_device",
								EnvironmentInfo.getDeviceManufacturer().toUpperCase()));
	}
}
