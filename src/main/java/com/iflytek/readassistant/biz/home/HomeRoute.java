/*
 * Home route event parameter that passes null for both base-class arguments, unlike
 * HomeDefaultRoute.
 */
package com.iflytek.readassistant.biz.home;

import com.iflytek.readassistant.route.common.EventBaseParam;

public class HomeRoute extends EventBaseParam {
    public HomeRoute() {
        super(null, null);
    }
}
