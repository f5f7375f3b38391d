/*
 * Stores and reads back the last located city code through the shared IflySetting store, under one
 * fixed key.
 */
package com.iflytek.readassistant.biz.channel.local;

import com.iflytek.ys.common.util.IflySetting;

public class LocationChangeHelper {

    private static final String LAST_LOCATION_CITY_CODE = "LAST_LOCATION_CITY_CODE";

    public static String getLastLocationCityCode() {
        // Yields an empty string when no code has been stored yet.
        return IflySetting.getInstance().getString(LAST_LOCATION_CITY_CODE, "");
    }

    public static void setLastLocationCityCode(String city) {
        IflySetting.getInstance().setSetting(LAST_LOCATION_CITY_CODE, city);
    }
}
