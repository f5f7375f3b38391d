/*
 * One-shot startup task that UcResourceCacheUtils.scheduleFirstLoad posts to the main thread.
 */
package com.iflytek.readassistant.biz.contentgenerate.cache;

import com.iflytek.ys.common.util.FlySettings;
import com.iflytek.ys.core.log.SdkLog;

final class LoadUcResourceTask implements Runnable {
	@Override
	public void run() {
		//标志只在第一次启动App时加载一次，以节省流量
		boolean shouldLoadUcURL = FlySettings.getSettings().getBoolean("need_load_uc_resource", true);
		SdkLog.debug("UCResourceCacheUtils", "loadUCResourceAtFirstTime()| needLoad= "+ shouldLoadUcURL);
		// The flag is written false after this check whatever its value. So a first run loads, and
		// every later run finds false and skips.
		if(shouldLoadUcURL){
			//执行加载外部资源的函数
			UcResourceCacheUtils.loadUcResource();
		}
		//标志第一次启动App时加载完毕
		FlySettings.getSettings().setSetting("need_load_uc_resource",false);
	}

}
