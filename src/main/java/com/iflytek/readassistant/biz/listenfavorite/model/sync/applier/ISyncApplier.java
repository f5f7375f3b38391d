package com.iflytek.readassistant.biz.listenfavorite.model.sync.applier;

import com.iflytek.readassistant.biz.listenfavorite.entities.sync.ListenEventInfo;

/**
 * 内容同步数据应用接口
 *
 */
public interface ISyncApplier {

	/**
	 * 应用同步事件到本地
	 */
	void apply(ListenEventInfo listenEventInfo);
}
