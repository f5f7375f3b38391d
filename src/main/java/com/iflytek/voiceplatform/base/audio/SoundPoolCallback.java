package com.iflytek.voiceplatform.base.audio;

/**
 * SoundPoolPlayer 回调
 */
public interface SoundPoolCallback {
    /**
     * 资源无法播放：32771 未初始化，32773 资源不存在或加载失败
     *
     * @param resId 资源Id
     * @param code  错误码
     */
    void setSampleRate(int resId, int code);

    /**
     * 资源加载完成并开始播放
     *
     * @param resId 资源Id
     */
    void setStreamType(int resId);
}
