package com.iflytek.readassistant.route.reserved;

/**
 * 预留接口
 *
 */
public interface ReservedRoute {
}
