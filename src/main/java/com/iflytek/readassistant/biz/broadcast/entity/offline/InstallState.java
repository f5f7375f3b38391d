package com.iflytek.readassistant.biz.broadcast.entity.offline;

/**
 * 离线资源下载与安装过程中的载入状态
 */
public enum InstallState {

    /**
     * Declaration order fixes ordinal(): idle is 0, downloading 1, installing 2.
     */
    idle, // 尚未下载或者正在触发真正的下载
    downloading, // 音色正在下载
    installing    // 音色正在安装
}
