/*
 * A data-free event: both base constructor arguments are empty strings.
 */
package com.iflytek.readassistant.biz.session.request;

import com.iflytek.readassistant.route.common.EventBaseParam;

public class EmptyRouteRequest extends EventBaseParam {

    public EmptyRouteRequest() {
        super("", "");
    }
}
