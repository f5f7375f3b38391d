package com.iflytek.readassistant.route.module;

/**
 * 标记接口
 */
public interface RouteMarker {
}
