/*
 * Declares one request for a version update, parameterised by check type.
 */
package com.iflytek.readassistant.biz.blc.interfaces;

import com.iflytek.readassistant.biz.version.model.model.VersionCheckType;

public interface IVersionUpdate {
    void requestVersionUpdate(VersionCheckType checkType);
}
