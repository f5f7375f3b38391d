/*
 * Event posted on the external event bus once the upgrade thread finishes.
 */
package com.iflytek.readassistant.biz.data.db.upgrade;

import com.iflytek.readassistant.route.common.EventBaseParam;

/**
 * 数据迁移完毕
 *
 */
public class InitCompleteEvent extends EventBaseParam {

	public InitCompleteEvent() {
	    super("000000", "初始化完成");
    }

}
