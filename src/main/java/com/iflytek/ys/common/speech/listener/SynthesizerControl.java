package com.iflytek.ys.common.speech.listener;

import android.os.Bundle;

import com.iflytek.ys.common.tts2.ResultListener;
import com.iflytek.ys.core.device.NetworkType;

/**
 * 语音合成控制接口
 */
public interface SynthesizerControl
{
    /**
     * 操作成功
     */
    public static final int RESULT_OK = 0;
    /**
     * 操作失败
     */
    public static final int RESULT_ERROR = -1;
    /**
     * 添加监听器
     *
     * @param pListener 要添加的监听器
     * @return true表示添加成功，false否则
     */
    public boolean addListener(TtsEventListener pListener);

    /**
     * 移除监听器
     *
     * @param pListener 要移除的监听器
     * @return 返回{@link com.iflytek.ys.common.speech.listener.SynthesizerControl#RESULT_OK}
     * 或{@link com.iflytek.ys.common.speech.listener.SynthesizerControl#RESULT_ERROR}
     */
    public int removeListener(TtsEventListener pListener);

    /**
     * 清除监听器
     *
     * @return 返回{@link com.iflytek.ys.common.speech.listener.SynthesizerControl#RESULT_OK}
     * 或{@link com.iflytek.ys.common.speech.listener.SynthesizerControl#RESULT_ERROR}
     */
    public int clearListener(TtsEventListener pListener);

    /**
     * 清除传入的监听器对应的播发
     *
     * @return 返回{@link com.iflytek.ys.common.speech.listener.SynthesizerControl#RESULT_OK}
     * 或{@link com.iflytek.ys.common.speech.listener.SynthesizerControl#RESULT_ERROR}
     */
    public int cancelSpeaking(TtsEventListener pListener);

    /**
     * 发起语音合成请求
     *
     * @param pText         待合成文本
     * @param pSynthParams  合成参数
     * @param pTtsListener  TtsListener
     */
    public void speak(String pText, Bundle pSynthParams, TtsEventListener pTtsListener);

    /**
     * Network type is kept by the implementation for later requests.
     */
    public void setNetworkType(NetworkType pType);

    /**
     * Pairs with release().
     */
    public void init();

    public void release();

    /**
     * Receives finished per-request records; MscTtsLogHelper passes MscTtsLogInfo objects to
     * ResultListener.onResult.
     */
    public void setResultListener(final ResultListener pListener);
    /**
     * The uri is tied to one speak id, the same kind of id that TtsEventListener callbacks carry.
     */
    void setWebWavListUri(long pSpeakId, String pWebWavListUri);
}
