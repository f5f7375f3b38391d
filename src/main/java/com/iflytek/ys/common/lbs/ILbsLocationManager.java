/*
 * Declares one location request whose LocationData result is handed to the supplied result
 * listener.
 */
package com.iflytek.ys.common.lbs;

import android.content.Context;

import com.iflytek.ys.common.lbs.location.LocationData;
import com.iflytek.ys.core.resultlistener.IResultListener;

public interface ILbsLocationManager {

	void startLocation(Context context, IResultListener<LocationData> listener);
}
