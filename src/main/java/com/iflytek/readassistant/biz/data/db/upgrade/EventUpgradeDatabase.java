/*
 * Event built with a fixed code and message handed to EventBase.
 */
package com.iflytek.readassistant.biz.data.db.upgrade;

import com.iflytek.readassistant.route.common.EventBase;

public class EventUpgradeDatabase extends EventBase {

    public EventUpgradeDatabase() {
        super("000000","初始化完成");
    }
}
