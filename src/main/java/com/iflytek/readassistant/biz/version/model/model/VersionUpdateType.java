/*
 * The four update modes. Their names are the exact text VersionInfo reads and writes under
 * "needupdate".
 */
package com.iflytek.readassistant.biz.version.model.model;

public enum VersionUpdateType {
    /**
     * 无更新
     */
    noUpdate,

    /**
     * 选择更新，可选择更新
     */
    chooseUpdate,

    /**
     * 强制更新
     */
    forceUpdate,

    /**
     * 后台更新
     */
    backgroundUpdate
}
