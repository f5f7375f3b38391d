/*
 * Receives the version info from a completed check, together with the kind of check that produced
 * it.
 */
package com.iflytek.readassistant.biz.update.presenter;

import com.iflytek.readassistant.biz.update.model.UpdateCheckType;
import com.iflytek.readassistant.biz.update.model.VersionInfo;

public interface UpdateCheckListener {
    void onVersionChecked(UpdateCheckType checkType, VersionInfo versionInfo);
}
