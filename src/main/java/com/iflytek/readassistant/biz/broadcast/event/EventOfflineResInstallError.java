/*
 * Install event for a failure. The error code and description are not constructor arguments;
 * setError fills them in afterwards, so both getters return null until it is called.
 */
package com.iflytek.readassistant.biz.broadcast.event;

import com.iflytek.readassistant.biz.broadcast.entities.offline.OfflineResInstallState;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;

/**
 * 发音人离线资源安装异常事件
 * 
 */
public class EventOfflineResInstallError extends EventOfflineResInstall {

    private String mErrorCode;
    private String mErrorDesc;

    public EventOfflineResInstallError(SpeakerInfo info, OfflineResInstallState state) {
        super(info, state);
    }

    /**
     * Both values are always replaced together, and a later call overwrites an earlier one.
     */
    public void setError(String errorCode, String errorDesc) {
        this.mErrorCode = errorCode;
        this.mErrorDesc = errorDesc;
    }

    public String getErrorCode() {
        return mErrorCode;
    }

    public String getErrorDesc() {
        return mErrorDesc;
    }
}
