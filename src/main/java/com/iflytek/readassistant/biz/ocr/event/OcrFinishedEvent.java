package com.iflytek.readassistant.biz.ocr.event;

import com.iflytek.readassistant.route.common.EventBaseParam;

/**
 * 拍照识字结束事件：识别出的文字已交给编辑页，相机页收到后关闭
 */
public class OcrFinishedEvent extends EventBaseParam {
    /**
     * Carries no payload; only the event type signals that recognition finished.
     */
    public OcrFinishedEvent() {
        super(null, null);
    }
}
