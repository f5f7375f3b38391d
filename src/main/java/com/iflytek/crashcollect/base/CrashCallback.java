/*
 * Receives each crash a CrashModule catches, as a CrashInfo.
 */
package com.iflytek.crashcollect.base;

import com.iflytek.crashcollect.collectcontrol.CrashInfo;

public interface CrashCallback {
    void onCrash(CrashInfo crashInfo);
}
