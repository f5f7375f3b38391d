/*
 * Callback whose single method receives an UpdateCheckType.
 */
package com.iflytek.readassistant.biz.resource.service;

import com.iflytek.readassistant.biz.update.model.UpdateCheckType;

public interface ResponseCallback {

    public void request(UpdateCheckType type);
}
