/*
 * Install event for failures. The speaker and state are set in the constructor, and the error code
 * and description are filled in afterwards through setError.
 */
package com.iflytek.readassistant.biz.offline.model.entities;

import com.iflytek.readassistant.route.common.entities.SpeakerInfo;

public class EventOfflineResInstallError extends EventOfflineResInstall {
    /**
     * 资源下载错误码
     */
    private String mErrorCode;

    /**
     * 资源下载错误描述
     */
    private String mErrorDesc;

    /**
     * @return mErrorCode 资源下载错误码
     */
    public String getErrorCode() {
        // Returns null until setError has been called, and the same holds for the description.
        return mErrorCode;
    }

    /**
     * @return mErrorDesc 资源下载错误描述
     */
    public String getErrorDesc() {
        return mErrorDesc;
    }

    public EventOfflineResInstallError(SpeakerInfo speakerInfo, OfflineResInstallState state) {
        super(speakerInfo, state);
    }

    /**
     * Sets both values in one call, replacing any earlier pair.
     */
    public void setError(String errorCode, String errorDesc){
        mErrorCode = errorCode;
        mErrorDesc = errorDesc;
    }
}
