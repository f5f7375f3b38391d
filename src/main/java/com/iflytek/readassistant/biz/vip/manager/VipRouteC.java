/*
 * An event parameter with empty values that notifyVipInfoChanged posts on the VIP event bus.
 */
package com.iflytek.readassistant.biz.vip.manager;

import com.iflytek.readassistant.route.common.EventBaseParam;

/**
 * 返回会员信息事件
 *
 */

public class VipRouteC extends EventBaseParam {

    public VipRouteC() {
        super("", "");
    }

}
