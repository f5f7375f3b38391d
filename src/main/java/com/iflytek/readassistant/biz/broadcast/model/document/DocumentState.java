/*
 * Display states for document playback; the media listener switches between LOADING and HIDE.
 */
package com.iflytek.readassistant.biz.broadcast.model.document;

public enum DocumentState {

    /**
     * 没有网络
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
