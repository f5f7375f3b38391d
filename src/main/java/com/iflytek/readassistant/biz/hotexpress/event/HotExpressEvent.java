/*
 * Hot express event that passes its module and action names straight to EventBaseParam.
 */
package com.iflytek.readassistant.biz.hotexpress.event;

import com.iflytek.readassistant.route.common.EventBaseParam;

public class HotExpressEvent extends EventBaseParam {

    public HotExpressEvent(String module, String action) {
        super(module, action);
    }

}
