/*
 * Static factories that build a BuglyHelper from a Bugly id, or a DripCrashHelper from a network
 * id.
 */
package com.iflytek.ys.common.crash;

public class CrashHelperBuilder {
    
    public static ICrashHelper createBuglyHelper(String buglyId) {
        return new BuglyHelper(buglyId);
    }
    
    public static CrashHelper createDripHelper(String networkId) {
        return new DripCrashHelper(networkId);
    }
    
}
