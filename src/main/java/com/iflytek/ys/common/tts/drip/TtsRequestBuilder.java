package com.iflytek.ys.common.tts.drip;

import com.iflytek.ys.core.device.NetworkType;

/**
 * 语音合成请求构造器
 */
public interface TtsRequestBuilder {
    /**
     * 获取role
     */
    String getVoiceName();

    /**
     * 根据文本、参数拼装请求字符串
     *
     * @param pReplyText 待合成的文本
     * @param pParams 合成参数
     * @param pListener TtsListener对象
     * @return 返回请求字符串
     */
    public String buildSynthesisRequest(final String pReplyText, TtsParams pParams, DripTtsListener pListener);

    /**
     * The parameter string depends on the current network type.
     */
    public String buildParams(NetworkType pNetworkType);

    public String buildRequest(String param);

    /**
     * 返回语音合成引擎ID
     */
    String getEngineId();
}
