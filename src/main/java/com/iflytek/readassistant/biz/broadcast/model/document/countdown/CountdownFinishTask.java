/*
 * Runs on the main handler when a timed countdown expires. If TTS is playing or paused it pauses
 * the broadcast and shows a toast; otherwise it only logs. Either way it then clears the countdown
 * through the manager and posts a CountdownChangedEvent so views redraw.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.countdown;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.bitmap.ToastUtils;

/**
 * 倒计时结束任务
 */
 class CountdownFinishTask implements Runnable {

	 /**
	  * Supplies the log tag and the cancelCountdown call that resets state after the timer fires.
	  */
	 final CountdownManager manager;

	CountdownFinishTask(CountdownManager manager) {
		this.manager = manager;
	}

	@Override
	public void run() {
		boolean isTTSPlaying = DocumentManager.getInstance().isTtsPlaying();
		boolean isTTSPause = DocumentManager.getInstance().isTtsPaused();
		// A paused broadcast also counts, so the toast appears even when playback was already
		// paused.
		if (isTTSPlaying || isTTSPause) {
			if (SdkLog.isEnabled()) {
				SdkLog.debug(manager.TAG, "run() countdown finished, pause broadcast");
			}
			DocumentManager.getInstance().pauseBroadcast();
			ToastUtils.showToast(ReadAssistantApp.getAppContext(), "倒计时已到，已为您停止朗读");
		} else {
			if (SdkLog.isEnabled()) {
				SdkLog.debug(manager.TAG, "run() countdown finished, do nothing");
			}
		}
		// 如果没有记住本次选择，则本次定时清空
		manager.cancelCountdown();

		// Posted after cancelCountdown so views read the reset remaining time.
		EventBusManager.getEventBus(EventBusType.COUNTDOWN).post(new CountdownChangedEvent());
	}
}
