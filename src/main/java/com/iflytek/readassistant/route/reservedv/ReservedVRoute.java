package com.iflytek.readassistant.route.reservedv;

/**
 * 预留接口
 *
 */
public interface ReservedVRoute {
}
