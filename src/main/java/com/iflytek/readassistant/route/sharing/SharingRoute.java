package com.iflytek.readassistant.route.sharing;

/**
 * 分享配置相关接口
 *
 */
public interface SharingRoute {
}
