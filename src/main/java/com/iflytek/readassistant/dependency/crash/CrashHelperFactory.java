/*
 * Builds and caches one process-wide CrashHelper, with the platform chosen by CrashCollectConfig.
 * When isBugly is true it uses createBuglyHelper; otherwise it uses createDripHelper with a
 * DripLogListener callback. If no uid is known at creation time, the helper is wrapped in
 * UidCrashHelper so the user id can be supplied once the uid arrives.
 */
package com.iflytek.readassistant.dependency.crash;

import com.iflytek.readassistant.dependency.uid.UidManager;
import com.iflytek.ys.common.crash.CrashHelper;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.common.StringUtils;

public class CrashHelperFactory {
    private static final String TAG = "CrashHelperFactory";
    private static CrashHelper helper;

    public static CrashHelper getHelper() {
        if (null == helper) {
            synchronized (CrashHelperFactory.class) {
                if (null == helper) {
                    helper = createHelper();
                }
            }
        }
        return helper;
    }

    private static CrashHelper createHelper() {
        CrashHelper crashHelper = null;
        if (CrashCollectConfig.getInstance().isBugly()) {
            SdkLog.d(TAG, "createCrashHelper()| create bugly helper");
            crashHelper = com.iflytek.ys.common.crash.CrashHelperFactory.createBuglyHelper("YOUR_BUGLY_APP_ID");
        } else {
            SdkLog.d(TAG, "createCrashHelper()| create drip helper");
            crashHelper = com.iflytek.ys.common.crash.CrashHelperFactory.createDripHelper("YOUR_DRIP_APP_ID");
            crashHelper.setCallback(new DripLogListener());
        }
        // The uid is checked only once, when the helper is created. A uid that arrives later is
        // handled by the listener the wrapper registers in init, not by recreating the helper.
        if (StringUtils.isEmpty(UidManager.getInstance().getUid())) {
            return new UidCrashHelper(crashHelper);
        } else {
            return crashHelper;
        }
    }
}
