/*
 * An offline resource event that carries an error code and description. The presenter reads them
 * only for the ERROR state. Both stay null until setError is called after construction.
 */
package com.iflytek.readassistant.biz.offline.install.event;

import com.iflytek.readassistant.route.common.entities.SpeakerInfo;

public class OfflineErrorEvent extends OfflineResEvent {
    private String errorCode;
    private String errorDesc;

    public OfflineErrorEvent(SpeakerInfo speakerInfo, DownloadState state) {
        super(speakerInfo, state);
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
