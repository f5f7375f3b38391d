/*
 * Returns one code string for the environment, checking storage status before network
 * availability, so when both checks fail only the storage code is returned.
 */
package com.iflytek.ys.common.download;

import com.iflytek.ys.core.util.file.SdCardUtils;
import com.iflytek.ys.core.device.EnvironmentInfo;

public class DownloadEnvironment {
    public static String getErrorCode() {
        if (!SdCardUtils.checkSDCardStatus()) {
            return "801801";
        } else if (!EnvironmentInfo.isNetworkAvailable()) {
            return "900";
        } else {
            return "000000";
        }
    }

}
