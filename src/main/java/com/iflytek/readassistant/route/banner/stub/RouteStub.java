/*
 * Empty public class whose only member is a constructor that does nothing.
 */
package com.iflytek.readassistant.route.banner.stub;

/**
 * 占位类，无实际作用
 *
 */

public class RouteStub {
    public RouteStub() {

    }
}
