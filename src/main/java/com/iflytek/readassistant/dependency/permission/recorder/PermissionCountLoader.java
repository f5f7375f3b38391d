/*
 * Background task that seeds the shared count map with fixed permission keys at zero, then
 * replaces each with the value persisted in FlySettings under the same key, defaulting to 0.
 */
package com.iflytek.readassistant.dependency.permission.recorder;

import android.Manifest;

import com.iflytek.ys.common.util.FlySettings;
import com.iflytek.ys.core.log.SdkLog;

import java.util.Map;

final class PermissionCountLoader implements Runnable {

    @Override
    public void run() {
        PermissionRecorder.countMap.put(Manifest.permission.CAMERA, 0);
        PermissionRecorder.countMap.put(Manifest.permission.READ_EXTERNAL_STORAGE, 0);
        PermissionRecorder.countMap.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, 0);
        PermissionRecorder.countMap.put(Manifest.permission.CAMERA, 0);
        PermissionRecorder.countMap.put(Manifest.permission.RECORD_AUDIO, 0);
        PermissionRecorder.countMap.put(Manifest.permission.ACCESS_FINE_LOCATION, 0);

        // Replacing the value of an existing key is not a structural change to the HashMap, so
        // putting inside this loop does not break iteration.
        for (Map.Entry<String, Integer> entry : PermissionRecorder.countMap.entrySet()) {
            int value = FlySettings.getSettings().getInt(entry.getKey(), 0);

            PermissionRecorder.countMap.put(entry.getKey(), value);
        }

        SdkLog.info("PermissionRecorder", "mPermissionCountMap=" + PermissionRecorder.countMap);
    }
}
