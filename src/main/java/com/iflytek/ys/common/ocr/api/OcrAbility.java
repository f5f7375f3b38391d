/*
 * Contract for a text-recognition engine set up with a key pair. isReady reports whether init has
 * succeeded, recognizeGeneral turns an image file into text, and results arrive through
 * ResultCallback.
 */
package com.iflytek.ys.common.ocr.api;

import android.content.Context;

import com.iflytek.ys.core.callback.ResultCallback;

public interface OcrAbility {
    /**
     * 引擎是否初始化完毕
     */
    boolean isReady();

    /**
     * 初始化, callback可以为null
     */
    void init(Context context, String bdOcrAk, String bdOcrSk, ResultCallback<String> callback);

    /**
     * 移除回调
     */
    void removeCallback(ResultCallback<String> callback);

    /**
     * 开始识别
     */
    void recognizeGeneral(String picPath, ResultCallback<String> callback);

    /**
     * 释放
     */
    void release();
}
