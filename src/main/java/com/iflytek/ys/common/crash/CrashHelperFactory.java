/*
 * Each call returns a new, uninitialized CrashHelper of the chosen kind for an app id.
 */
package com.iflytek.ys.common.crash;

public class CrashHelperFactory {
    public static CrashHelper createBuglyHelper(String appId) {
        return new BuglyCrashHelper(appId);
    }

    public static CrashHelper createDripHelper(String appId) {
        return new DripCrashHelper(appId);
    }
}
