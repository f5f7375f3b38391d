/*
 * Applies a seek bar position from SpeedChangeDialog by converting it to a 0..100 speed. The speed
 * is stored and playback restarted only when it differs from the current speed. The result is
 * recorded for statistics in every case.
 */
package com.iflytek.readassistant.biz.broadcast.model.document;

import com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.dialog.SpeedChangeDialog;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.EventExtraBuilder;
import com.iflytek.ys.core.log.SdkLog;

/**
 * 速度调节事件响应
 */
final class SpeedChangeListener implements SpeedChangeDialog.SpeedChangeListener {
	/**
	 * 根据进度计算语速值
	 * seekBarProgress 进度值，进度范围为seekBar的最大值，最小值为0
	 */
	@Override
	public void onSpeedChanged(int seekBarProgress) {
		SdkLog.debug("BroadcastConfigHelper", "onSpeedChange() seekBarProgress = " + seekBarProgress);

		// 将seekBar当前的位置映射为播放速度
		int currentSpeed = BroadcastConfigHelper.progressToSpeed(seekBarProgress);
		
		// 速度变化时设置新的速度并重新播放
		if (BroadcastConfigHelper.getSpeed() != currentSpeed) {
			SdkLog.debug("BroadcastConfigHelper", "seekBarSpeed != currentSpeed");
			BroadcastConfigHelper.setSpeed(currentSpeed);
			BroadcastConfigHelper.playController.restart();
		}
		
		// E.g. progress 20 gives speed 75 and level "2.5". If 75 was already stored nothing
		// restarts, but this event is still recorded.
		DataStatisticsHelper.recordOpEventWithBuilder("FT06044",
				EventExtraBuilder.create()
						.setExtra("d_speed", String.valueOf(currentSpeed))
						.setExtra("d_speed_level", BroadcastConfigHelper.formatSpeedLevel(seekBarProgress)));
	}
}
