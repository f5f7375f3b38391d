/*
 * An event parameter passing two empty strings to EventBaseParam.
 */
package com.iflytek.readassistant.biz.vip.manager;

import com.iflytek.readassistant.route.common.EventBaseParam;

public class VipRouteB extends EventBaseParam {

    public VipRouteB() {
        super("", "");
    }

}
