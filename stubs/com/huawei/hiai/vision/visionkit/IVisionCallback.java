/*
 * Stand-in for part of the Huawei HiAI vision SDK (on-device vision engine, absent here).
 * No HiAI engine is present: the service never connects and detection answers an error code.
 */
package com.huawei.hiai.vision.visionkit;

import com.huawei.hiai.vision.visionkit.internal.AnnotateResult;

public interface IVisionCallback {
    void onDetectedResult(AnnotateResult result);

    void onDetectedError(int errorCode);
}
