/*
 * Runs on the background handler and stores each received entry in FlySettings under the trimmed
 * param plus ".GLOBAL_CONFIG", the key GlobalConfigHelper.getConfig reads. It then posts
 * GlobalConfigRequest on the EXTERNAL bus. Null entries and empty params are skipped.
 */
package com.iflytek.readassistant.biz.globalconfig;

import android.text.TextUtils;

import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.ys.common.util.FlySettings;
import com.iflytek.ys.core.log.SdkLog;

import java.util.List;

/**
 * 主要用于存储
 */
class GlobalConfigSaveTask implements Runnable {
	final GlobalConfigHelper.GlobalConfigFetchCallback owner;
	final List<GlobalConfigInfo> globalConfigInfoList;


	GlobalConfigSaveTask(GlobalConfigHelper.GlobalConfigFetchCallback owner,
								List<GlobalConfigInfo> globalConfigInfoList) {
		this.owner = owner;
		this.globalConfigInfoList = globalConfigInfoList;
	}

	@Override
	public void run() {
		for (GlobalConfigInfo globalConfigInfo : globalConfigInfoList) {
			if (globalConfigInfo == null) {
				continue;
			}
			String param = globalConfigInfo.getParam();
			String value = globalConfigInfo.getValue();
			SdkLog.debug("GlobalConfigHelper", "onSuccess()| param = " + param + " value= " + value);
			// An empty or null param has no key to store under, so it is skipped.
			if (TextUtils.isEmpty(param)) {
				continue;
			}
			// Entries are written in list order, so a later duplicate param overwrites an earlier
			// one.
			FlySettings.getSettings().putString(param.trim() + ".GLOBAL_CONFIG", value);
		}
		// 通知全局配置已更新
		EventBusManager.getEventBus(EventBusType.EXTERNAL).post(new GlobalConfigRequest());
	}
}
