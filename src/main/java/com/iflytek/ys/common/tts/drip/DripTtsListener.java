package com.iflytek.ys.common.tts.drip;

/**
 * Receives the output of a synthesis started through DripTtsEngine. Audio arrives only for the
 * current request id.
 */
public interface DripTtsListener {

    /**
     * TTS语音通道建立成功后，通过该方法获取音频
     *
     * @param sessionId 会话id
     * @param code      错误码
     * @param data      音频数据
     * @param start     起始位置
     * @param end       结束位置
     * @param isLast    是否为最后一包
     */
    public void onAudioData(String sessionId, String code, byte[] data, int start, int end, boolean isLast);

    /**
     * tts log 信息
     *
     * @param logInfo 日志信息
     */
    public void onLogData(DripTtsLogInfo logInfo);
}
