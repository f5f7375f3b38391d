/*
 * Receives the rule list from the server request and clears the manager's requesting flag on a
 * result or an error; on a result it also applies the rules and caches them with the current time.
 */
package com.iflytek.readassistant.biz.polyphony.service;

import com.iflytek.readassistant.biz.polyphony.config.PolyphonyConfigParam;
import com.iflytek.ys.common.util.FlySettings;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.json.JsonUtils;
import com.iflytek.ys.core.log.SdkLog;

import java.util.List;

import org.json.JSONException;

class PolyphonyManagerCallback implements ResultCallback<List<PolyphonyConfigParam>> {
    final PolyphonyManager manager;

    PolyphonyManagerCallback(PolyphonyManager manager){
        this.manager = manager;
    }

    @Override
    public void onResult(List<PolyphonyConfigParam> polyphonyConfigParams, long l) {
        SdkLog.debug("PolyphonyManager", "onResult() polyphonyConfigParams = " + polyphonyConfigParams);
        // Cleared before applying, so a failure below still lets a later refreshPolyphony retry.
        manager.requesting = false;

        try {
            manager.applyConfig(polyphonyConfigParams);
            // If serializing throws, the rules are already live but neither the cache nor the time
            // is saved, so the next launch falls back to the old cache and a refresh may run again
            // today.
            String json = JsonUtils.toJsonString(polyphonyConfigParams);
            FlySettings.getSettings().setString("com.iflytek.readassistant.KEY_POLYPHONY_DATA", json);
            FlySettings.getSettings().setLong("com.iflytek.readassistant.KEY_POLYPHONY_LAST_UPDATE_TIME", System.currentTimeMillis());
        }catch (JSONException e){
            SdkLog.debugWithThrowable("PolyphonyManager", "onResult()", e);
        }
    }

    @Override
    public void onError(String s, String s1, long l) {
        SdkLog.debug("PolyphonyManager", "onError() errorCode = " + s + ", errorDetail = " + s1);
        manager.requesting = false;
    }

    @Override
    public void onCancel(long l) {

    }
}
