package com.iflytek.readassistant.route.startup;

/**
 * 启动相关接口
 *
 */
public interface StartupRoute {

    /**
     * 初始化
     */
    public void init();

}
