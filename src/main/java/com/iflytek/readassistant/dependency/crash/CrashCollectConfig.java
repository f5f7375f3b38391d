/*
 * A lazily created singleton that reports which crash collection platform is configured, by asking
 * the ConfigRoute module for a config value each time it is called.
 */
package com.iflytek.readassistant.dependency.crash;

import com.iflytek.readassistant.route.ModuleFactory;
import com.iflytek.readassistant.route.config.ConfigRoute;

public class CrashCollectConfig {

    private static final String KEY_PLATFORM = "key_collect_crash_platform";
    private static final String TAG = "CrashCollectConfigManager";
    private static CrashCollectConfig instance;
    private static final String PLATFORM_BUGLY = "bugly";

    private CrashCollectConfig() {

    }

    public static CrashCollectConfig getInstance() {
        if (null == instance) {
            synchronized (CrashCollectConfig.class) {
                if (null == instance) {
                    instance = new CrashCollectConfig();
                }
            }
        }
        return instance;
    }

    public boolean isBugly() {
        // Calling equals on the constant means a null platform, such as when no value is
        // configured, gives false instead of throwing.
        return PLATFORM_BUGLY.equals(getPlatform());
    }

    public String getPlatform() {
        ConfigRoute configRoute = ModuleFactory.getModule(ConfigRoute.class);
        return configRoute.getConfig("crash_collect_platform", KEY_PLATFORM,
                null);
    }
}
