/*
 * Reports Doze idle mode and battery saver mode through PowerManager. It answers false for a null
 * context, or when the Android release is older than the call needs: 6.0 (API 23) for idle mode
 * and 5.0 (API 21) for power saving.
 */
package com.iflytek.ys.core.util.system;

import android.content.Context;
import android.os.Build;
import android.os.PowerManager;

public class DeviceStateUtils {

    /* android 6.0 新增 */
    public static boolean isDeviceInIdleState(Context context) {
        if (context == null) {
            return false;
        }

        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // isDeviceIdleMode exists only from API 23, so older releases skip the call.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            // 判断系统是否处于省电的Doze模式
            return powerManager.isDeviceIdleMode();
        } else {
            return false;
        }
    }

    /* android 5.0 新增 */
    public static boolean isDeviceInPowerSaveMode(Context context) {
        if (context == null) {
            return false;
        }

        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            // 判断系统是否处于省电模式
            return powerManager.isPowerSaveMode();
        } else {
            return false;
        }
    }
}
