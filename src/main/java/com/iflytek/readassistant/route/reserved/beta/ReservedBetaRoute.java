package com.iflytek.readassistant.route.reserved.beta;

/**
 * 预留接口
 *
 */
public class ReservedBetaRoute {
}
