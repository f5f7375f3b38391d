package com.iflytek.ys.common.tts.drip;

import com.iflytek.ys.core.device.NetworkType;

/**
 * 语音合成请求构造器
 */
public interface TtsRequestBuilder {
    /**
     * 初始化引擎
     */
    String initEngine();

    /**
     * 开始合成文本
     *
     * @param pReplyText 待合成的文本
     * @param pParams 合成参数
     * @param pListener TtsListener对象
     * @return 返回结果码
     */
    public String requestTts(final String pReplyText, TtsParams pParams, DripTtsListener pListener);

    /**
     * Tells the engine the network type changed.
     */
    public String onNetChanged(NetworkType pNetworkType);

    public String stop(String param);

    /**
     * 逆初始化引擎
     */
    String unInitEngine();
}
