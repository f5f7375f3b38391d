package com.iflytek.readassistant.biz.broadcast.model.document;

/**
 * 朗读页面的缓冲状态
 */
public enum LoadingState {
    /**
     * 没网
     */
    NO_NETWORK,
    /**
     * 加载失败
     */
    LOAD_FAIL,
    /**
     * 加载中
     */
    LOADING,
    /**
     * 隐藏
     */
    HIDE
}
