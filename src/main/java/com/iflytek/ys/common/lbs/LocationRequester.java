/*
 * Contract for getting the current location, with the result delivered as a LocationData through a
 * ResultCallback2.
 */
package com.iflytek.ys.common.lbs;

import android.content.Context;

import com.iflytek.ys.common.lbs.location.LocationData;
import com.iflytek.ys.core.callback.ResultCallback2;

public interface LocationRequester {

	/**
	 * 获取当前定位
	 */
	void requestLocation(Context context, ResultCallback2<LocationData> callback);

}
