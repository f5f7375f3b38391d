/*
 * Checks download preconditions in order, storage card first and then network, returning the code
 * of the first failed check, or "000000" when both pass.
 */
package com.iflytek.ys.common.download;

import com.iflytek.ys.core.util.file.SdCardUtils;
import com.iflytek.ys.core.util.system.IflyEnviroment;

public class DownloadUtils {
    public static String checkSdAndNet() {
        if (!SdCardUtils.checkSDCardStatus()) {
            return "801801";
        }
        if (!IflyEnviroment.isNetworkAvailable()) {
            return "900";
        }
        return "000000";
    }
}
