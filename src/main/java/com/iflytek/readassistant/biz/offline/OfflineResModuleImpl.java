/*
 * Handles offline-voice routing. On create it starts the common offline engine resource install
 * only when Wi-Fi is connected, and it opens the offline voice list screen on request.
 */
package com.iflytek.readassistant.biz.offline;

import android.content.Context;
import android.view.View;

import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.offline.install.OfflineResFacade;
import com.iflytek.readassistant.biz.offline.ui.OfflineVoiceListActivity;
import com.iflytek.readassistant.route.offlinevoice.OfflineVoiceRoute;
import com.iflytek.ys.core.device.EnvironmentInfo;

/**
 * 离线资源module实现类
 * 
 */
public class OfflineResModuleImpl implements OfflineVoiceRoute {
	/**
	 * 处理创建的方法
	 */
	@Override
	public void handleCreate() {
		// 离线引擎相关依赖资源，在wifi环境下自动下载安装
		if (EnvironmentInfo.isWifiConnected()) {
			(new OfflineResFacade()).installCommonRes();
		}
	}

	@Override
	public View createOfflineSpeakerChooseView(Context context) {
		// Callers get null here, so they must handle a missing speaker-choice view.
		return null;
	}

	@Override
	public void startOfflineVoiceListActivity(Context context) {
		AndroidUtil.gotoActivity(context, OfflineVoiceListActivity.class, null);
	}
	
}
