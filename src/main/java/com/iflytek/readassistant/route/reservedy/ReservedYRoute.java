package com.iflytek.readassistant.route.reservedy;

/**
 * 预留接口
 *
 */
public interface ReservedYRoute {
}
