package com.iflytek.readassistant.route.reservedp;

/**
 * 预留接口
 *
 */
public interface ReservedPRoute {
}
