/*
 * Event parameter with no payload of its own; its constructor passes two empty strings to the base
 * constructor.
 */
package com.iflytek.readassistant.biz.broadcast.entity.offline;

import com.iflytek.readassistant.route.common.EventBaseParam;

/**
 * 默认结果
 *
 */
public class DefaultResult extends EventBaseParam {

	public DefaultResult() {
		super("", "");
	}
}
