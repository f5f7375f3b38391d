package com.iflytek.voiceplatform.base.audio;

/**
 * 录音数据回调，在录音线程回调
 */
public interface AudioDataCallback {
    void onStartRead();

    /**
     * @param data 数据缓冲区，只有前 len 个字节有效，回调后会被复用
     * @param len  有效数据长度
     */
    void onRecordData(byte[] data, int len);

    void onError();
}
