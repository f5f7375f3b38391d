/*
 * Declares the engine's lifecycle: init and uninit, a synthesis request taking text, params and a
 * listener, stopping a session by id, and network-change notification. Each method returns a
 * String.
 */
package com.iflytek.ys.common.speech.drip.core;

import com.iflytek.ys.core.util.system.ApnAccessorType;

public interface IDripTtsEngine {

    public String initEngine();

    public String unInitEngine();

    /**
     * @param text 合成的文字内容
     * @param params 合成的参数
     * @param dripTtsListener 监听
     */
    public String requestTts(String text, DripTtsParams params, DripTtsListener dripTtsListener);


    public String stop(String sessionId);

    public String onNetChanged(ApnAccessorType apnAccessorType);
}
