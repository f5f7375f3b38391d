/*
 * Carries the result of a version check to event-bus subscribers: the base code and message, the
 * kind of check that produced it (auto unless set) and the version info found, if any.
 */
package com.iflytek.readassistant.biz.version.model;

import com.iflytek.readassistant.biz.version.model.model.VersionCheckType;
import com.iflytek.readassistant.biz.update.model.VersionInfo;
import com.iflytek.readassistant.route.common.EventBase;

/**
 * 版本更新结果event
 * @see VersionCheckType
 * @see VersionInfo
 */
public final class EventVersion extends EventBase{

    /**
     * 版本检测类型
     */
    private VersionCheckType mCheckType = VersionCheckType.auto;

    /**
     * VersionDataManager sets this only on its "000000" success event, so for busy, no-data and
     * error events from that class it stays null.
     */
    private VersionInfo mVersionInfo;

    public EventVersion(String code, String message) {
        super(code, message);
    }

    public VersionCheckType getCheckType() {
        return mCheckType;
    }

    public void setCheckType(VersionCheckType checkType) {
        mCheckType = checkType;
    }

    public VersionInfo getVersionInfo() {
        return mVersionInfo;
    }

    public void setVersionInfo(VersionInfo versionInfo) {
        mVersionInfo = versionInfo;
    }
}
