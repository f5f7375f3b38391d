/*
 * Keeps a once-per-day switch for the alert message in FlySettings: shouldShowAlert reads a flag
 * that defaults to true, and disableAlert writes false under the same key. The key embeds the date
 * taken when the class loads, so a process started on a later day reads a fresh key and shows the
 * alert again.
 */
package com.iflytek.readassistant.biz.campaign.activity;

import com.iflytek.ys.common.util.FlySettings;
import com.iflytek.ys.core.util.DateTimeUtils;

public class AlertMessageManager {
    public static final String TAG = "AlertMessageManager";

    private AlertMessageManager(){}

    public static AlertMessageManager getInstance() {
        if (null == instance) {
            synchronized (AlertMessageManager.class) {
                if (null == instance)
                    instance = new AlertMessageManager();
            }
        }
        return instance;
    }

    static private volatile AlertMessageManager instance;         //  单例.


    public boolean shouldShowAlert() {
        return FlySettings.getSettings().getBoolean(dailyAlertKey, true);
    }

    public void disableAlert() {
        FlySettings.getSettings().putBoolean(dailyAlertKey, false);
    }

    //  键中带有类加载当天的日期.
    private static final String dailyAlertKey = "KEY_ALERT_MESSAGE" + DateTimeUtils.formatNow("yyyy-MM-dd");
}
