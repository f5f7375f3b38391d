/*
 * State event for a failed step that carries an error code and description. The constructor leaves
 * both fields null, so callers must call setError after construction, or both getters return null
 * when the presenter reads them.
 */
package com.iflytek.readassistant.biz.broadcast.event;

import com.iflytek.readassistant.biz.broadcast.entity.offline.DownloadStep;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;

public class ErrorEvent extends StateEvent {
    private String errorCode;
    private String errorDesc;

    public ErrorEvent(SpeakerInfo speaker, DownloadStep state) {
        super(speaker, state);
    }

    public void setError(String errorCode, String errorDesc) {
        this.errorCode = errorCode;
        this.errorDesc = errorDesc;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDesc() {
        return errorDesc;
    }
}
