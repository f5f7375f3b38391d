/*
 * Hands out one process-wide ChannelManager and one SpChannelManager, each created on its first
 * request. Both getters check, lock the class and check again, so concurrent first calls still
 * build only one instance of each.
 */
package com.iflytek.readassistant.biz.channel.manager.impl;

import com.iflytek.readassistant.biz.channel.manager.api.ChannelManager;
import com.iflytek.readassistant.biz.channel.manager.api.SpChannelManager;

/**
 * 频道管理服务构造工厂
 */
public class ChannelManagerFactory {

    private static ChannelManager manager;
    private static SpChannelManager spManager;

    /**
     * 获取频道管理实例
     * 
     * @return 频道管理服务
     */
    public static ChannelManager getManager() {
        if (manager == null) {
            synchronized (ChannelManagerFactory.class) {
                if (manager == null) {
                    // Construction loads the cached channel list and registers on the user bus, so
                    // the first caller pays that cost.
                    manager = new ChannelManagerImpl();
                }
            }
        }
        return manager;
    }

    public static SpChannelManager getSpManager() {
        if (spManager == null) {
            synchronized (ChannelManagerFactory.class) {
                if (spManager == null) {
                    spManager = new SpChannelManagerImpl();
                }
            }
        }
        return spManager;
    }
}
