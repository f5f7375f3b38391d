package com.iflytek.readassistant.route.config;

/**
 * 后台配置相关接口
 *
 */
public interface ConfigRoute {


    /**
     * 初始化配置组件
     */
    public void init();

    /**
     * 获取config value
     * @param namespace 命名空间
     * @param configName 配置项名
     * @param defaultValue 默认值
     * @return
     */
    public String getConfig(String namespace, String configName, String defaultValue);
}
