package com.iflytek.readassistant.biz.broadcast.model;

import com.iflytek.readassistant.dependency.base.common.ReadyObserver;

/**
 * 合成模块：engine config 更新
 */

public interface BroadcastModel extends ReadyObserver {


	/**
	 * 更新engineConfig
	 */
	void updateEngineConfig();

}
