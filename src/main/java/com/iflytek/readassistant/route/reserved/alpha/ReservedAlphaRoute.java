package com.iflytek.readassistant.route.reserved.alpha;

/**
 * 预留接口
 *
 */
public class ReservedAlphaRoute {
}
