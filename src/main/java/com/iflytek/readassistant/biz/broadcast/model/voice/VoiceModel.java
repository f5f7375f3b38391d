/*
 * Event built with an empty first argument to EventBase; the one-argument form passes the given
 * source as the second argument.
 */
package com.iflytek.readassistant.biz.broadcast.model.voice;

import com.iflytek.readassistant.route.common.EventBase;

/**
 * 发音人事件类型，注意事件id为空，业务类请根据需要来使用
 */
public class VoiceModel extends EventBase {

    /**
     * 构造函数1
     */
    public VoiceModel() {
        super("", "");
    }

    /**
     * 构造函数2
     *
     * @param source 事件来源
     */
    public VoiceModel(String source) {
        super("", source);
    }
}
