/*
 * Home route event parameter whose two base-class arguments are both empty strings.
 */
package com.iflytek.readassistant.biz.home;

import com.iflytek.readassistant.route.common.EventBaseParam;

public class HomeDefaultRoute extends EventBaseParam {
    public HomeDefaultRoute() {
        super("", "");
    }
}
