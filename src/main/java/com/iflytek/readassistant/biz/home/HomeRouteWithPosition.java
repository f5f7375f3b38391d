/*
 * Home route event parameter that carries a caller-supplied integer position and passes empty
 * strings for both base-class arguments.
 */
package com.iflytek.readassistant.biz.home;

import com.iflytek.readassistant.route.common.EventBaseParam;

public class HomeRouteWithPosition extends EventBaseParam {
    public int position;
    public HomeRouteWithPosition(int position) {
        super("", "");
        this.position = position;
    }

}
