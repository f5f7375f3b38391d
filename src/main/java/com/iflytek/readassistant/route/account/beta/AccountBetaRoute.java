package com.iflytek.readassistant.route.account.beta;

/**
 * 账号相关
 *
 */
public class AccountBetaRoute {
}
