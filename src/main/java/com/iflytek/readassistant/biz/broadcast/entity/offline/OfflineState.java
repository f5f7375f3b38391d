package com.iflytek.readassistant.biz.broadcast.entity.offline;

/**
 * 在线合成时候音色的状态
 *
 */
public enum OfflineState {

    /**
     * Ordinals follow declaration order, from idle at 0 to using at 4.
     */
    idle, // 尚未下载
    waitDownload, // 已经点击了要去下载但还没下载
    downloading, // 正在下载
    usable,  // 已下载并安装
    using    // 正在使用
}
