/*
 * Reads which crash-collection platform the config module reports and tells whether it is the
 * bugly value. The manager is a lazily created singleton that holds no state of its own, so each
 * call looks the setting up again through ModuleFactory and nothing is cached.
 */
package com.iflytek.readassistant.dependency.crash;

import com.iflytek.readassistant.route.ModuleFactory;
import com.iflytek.readassistant.route.config.ConfigRoute;

public class CrashCollectConfigManager {
    private static final String TAG = "CrashCollectConfigManager";
    /**
     * 配置
     */
    private static final String KEY_COLLECT_CRASH_PLATFORM = "key_collect_crash_platform";
    private static final String VALUE_BUGLY = "bugly";

    private static CrashCollectConfigManager mInstance;
    private CrashCollectConfigManager() {}

    public static CrashCollectConfigManager getInstance() {
        if (mInstance == null) {
            synchronized (CrashCollectConfigManager.class) {
                if (mInstance == null) {
                    mInstance = new CrashCollectConfigManager();
                }
            }
        }
        return mInstance;
    }

    public boolean isBugly() {
        // The constant-first equals returns false, rather than throwing, when the config lookup
        // returns null because no platform is set.
        return VALUE_BUGLY.equals(getCrashCollectPlatform());
    }

    public String getCrashCollectPlatform() {
        ConfigRoute module = ModuleFactory.getModule(ConfigRoute.class);
        return module.getConfig("crash_collect_platform", KEY_COLLECT_CRASH_PLATFORM, null);
    }
}
