package com.iflytek.ys.common.speech.listener;

/**
 * 合成状态回调
 */
public interface TtsEventListener
{
    /**
     * 用于标识开始合成
     */
    public void onSpeakBegin(long pSpeakId);

    /**
     * 本地合成开始合成音频前
     *
     */
    public void onBeforeSynthesize(final long pSpeakId);

    /**
     * 本地合成音频开始回调
     *
     */
    public void onAudioStart(final long pSpeakId, final String pMe);

    /**
     * 合成结束
     */
    public void onSpeakEnd(final long pSpeakId);

    /**
     *
     * 语音播放停顿
     */
    public void onSpeakPaused(final long pSpeakId);

    /**
     * Speech SDK反馈错误
     */
    void onError(final String pText, final long pSpeakId, int pErrorCode);

    /**
     * Delivers an id string for the request identified by pSpeakId.
     */
    void onIdReceived(final long pSpeakId, final String pId);
}
