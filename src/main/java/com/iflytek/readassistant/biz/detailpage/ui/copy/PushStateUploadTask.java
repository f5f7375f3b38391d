/*
 * Records the IF13001 event through the Ht event call, with d_state fixed at "1" rather than read
 * from any setting.
 */
package com.iflytek.readassistant.biz.detailpage.ui.copy;

import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.EventExtraBuilder;

/**
 * 推送消息开关
 */
final class PushStateUploadTask implements Runnable {

	@Override
	public void run() {
        DataStatisticsHelper.recordHtEventWithParams("IF13001",
                EventExtraBuilder.create().setExtra("d_state", "1").getExtraMap());
	}

}
