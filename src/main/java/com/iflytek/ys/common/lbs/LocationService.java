/*
 * Supplies one shared LocationRequester per process, created on the first getInstance call. The
 * private constructor makes getInstance the only way to get it.
 */
package com.iflytek.ys.common.lbs;

import android.content.Context;

import com.iflytek.ys.common.lbs.location.LocationData;
import com.iflytek.ys.core.callback.ResultCallback2;

public class LocationService implements LocationRequester {
    private static final int defaultCode = 0;
    private static LocationService instance = null;

    private LocationService() {
    }

    /**
     * Checks without locking on the usual path, then checks again under the class lock, so two
     * threads that race on the first call build only one object.
     */
    public static LocationService getInstance() {
        if (instance == null) {
            synchronized (LocationService.class) {
                if (instance == null) {
                    instance = new LocationService();
                }
            }
        }
        return instance;
    }

    private void init() {
    }

    @Override
    public void requestLocation(final Context context, final ResultCallback2<LocationData> callback) {

    }

}
