/*
 * Picks the CutoutHelper for the running device. From SDK 28 it uses the platform API. Below that
 * it picks a vendor helper by detected ROM, and otherwise a helper that does nothing.
 */
package com.iflytek.ys.core.adaptation.cutout;

import com.iflytek.ys.core.device.EnvironmentInfo;
import com.iflytek.ys.core.log.SdkLog;

public class CutoutFactory {
    private static final String TAG = "CutoutFactory";
    private CutoutFactory() {
        super();
        // Throwing blocks instantiation even by reflection, since the class only offers the static
        // create.
        throw new RuntimeException("should not initialize");
    }
    public static CutoutHelper create() {
        // The order matters: a vendor device at SDK 28 or above gets the common helper. Each
        // OSHelper check below repeats the ROM detection.
        if (EnvironmentInfo.getSdkVersion() >= 28) {
            SdkLog.debug(TAG, "createCutoutHelper()| common cutout helper");
            return new CommonCutoutHelper();
        } else if(OSHelper.isEmui()) {
            SdkLog.debug(TAG, "createCutoutHelper()| huawei cutout helper");
            return new HuaweiCutoutHelper();
        } else if(OSHelper.isOppo()) {
            SdkLog.debug(TAG, "createCutoutHelper()| oppo cutout helper");
            return new OppoCutoutHelper();
        }else if(OSHelper.isVivo()) {
            SdkLog.debug(TAG, "createCutoutHelper()| vivo cutout helper");
            return new VivoCutoutHelper();
        }else {
            SdkLog.debug(TAG, "createCutoutHelper()| default cutout helper");
            return new DefaultCutoutHelper();
        }
    }
}
