/*
 * Deferred step for Home's VoiceModel routing: when run, it passes the stored event and the
 * activity itself to showVipDialogForRoute.
 */
package com.iflytek.readassistant.biz.home.main;

import com.iflytek.readassistant.route.common.EventBaseParam;

class RouteEventRunnable implements Runnable {

    final Home home;

    final EventBaseParam routeEvent;

    RouteEventRunnable(Home home,EventBaseParam routeEvent) {
        this.home = home;
        this.routeEvent = routeEvent;
    }

    @Override
    public void run() {
        home.showVipDialogForRoute(routeEvent, home);
    }
}
