package com.iflytek.readassistant.route.account.alpha;

/**
 * 登录相关
 *
 */
public class AccountAlphaRoute {
}
