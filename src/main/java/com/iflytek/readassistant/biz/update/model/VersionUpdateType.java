package com.iflytek.readassistant.biz.update.model;

/**
 * 是否升级
 */
public enum VersionUpdateType {
    /**
     * 不升级
     */
    noUpdate,
    /**
     * 选择性升级
     */
    chooseUpdate,
    /**
     * 强制升级
     */
    forceUpdate,
    /**
     * 静默升级
     */
    backgroundUpdate
}
