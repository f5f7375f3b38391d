/*
 * Callbacks that a user-started version check reports to: start, found version, or error.
 */
package com.iflytek.readassistant.biz.update.presenter;

import com.iflytek.readassistant.biz.update.model.VersionInfo;

public interface ManualUpdateCallback {

    void onVersionFound(VersionInfo versionInfo);

    void onError(String errorMsg);

    void onCheckStart();

}
