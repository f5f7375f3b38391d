package com.iflytek.crashcollect.baseinfocollect;

import com.iflytek.crashcollect.collectcontrol.CrashInfo;

/**
 * Adds what is known about the app and the user to crash and heartbeat records.
 */
public interface BaseEnvironmentCollect {
    void fillBasicCrashInfo(CrashInfo crashInfo);

    HeartbeatInfo makeHeartbeat();
}
