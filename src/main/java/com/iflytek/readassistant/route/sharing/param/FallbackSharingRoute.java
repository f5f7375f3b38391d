/*
 * Event parameter type that adds nothing to EventBaseParam; its no-argument constructor fixes both
 * base arguments.
 */
package com.iflytek.readassistant.route.sharing.param;

import com.iflytek.readassistant.route.common.EventBaseParam;

/**
 * 分享配置相关
 *
 */
public class FallbackSharingRoute extends EventBaseParam {

    public FallbackSharingRoute() {
        super("", "");
    }
}
