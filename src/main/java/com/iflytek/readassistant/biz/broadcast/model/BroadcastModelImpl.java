/*
 * Refreshes the synthesis engine setting: when a network is available it sends a config request,
 * and EngineConfigResultListener receives the integer result.
 */
package com.iflytek.readassistant.biz.broadcast.model;

import com.iflytek.ys.core.device.EnvironmentInfo;
import com.iflytek.ys.core.log.SdkLog;

/**
 * 合成模块：engine config 更新
 */

public class BroadcastModelImpl implements BroadcastModel {
	private static final String TAG = "BroadcastModelImpl";

	@Override
	public void updateEngineConfig() {
		if (!EnvironmentInfo.isNetworkAvailable()) {
			SdkLog.debug(TAG, "updateEngineConfig()| no network, return");
			return;
		}

		EngineConfigRequester requestHelper = new EngineConfigRequester();
		requestHelper.sendRequest(new EngineConfigResultListener(this));
	}
}
