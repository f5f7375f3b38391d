/*
 * Single-method callback through which a TtsLogBase result, such as a DripTtsLogInfo, is handed to
 * a listener.
 */
package com.iflytek.ys.common.tts2;

import com.iflytek.ys.common.speech.base.TtsLogBase;

public interface ResultListener {
    /**
     * 通知监听者事件执行的结果
     *
     * @param result 事件执行的结果
     */
    void onResult(TtsLogBase result);
}
