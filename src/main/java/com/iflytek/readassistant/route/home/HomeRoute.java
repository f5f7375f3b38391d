package com.iflytek.readassistant.route.home;

/**
 * 主页接口
 *
 */
public interface HomeRoute {

    /**
     * 处理主页创建
     */
    public void handleHomeCreate();
}
