package com.iflytek.readassistant.dependency.location;

import com.iflytek.ys.common.lbs.location.LocationData;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.log.SdkLog;

/**
 * Forwards the location service's reply to the owning LocationManager, which clears its requesting
 * flag and notifies every queued callback. On success, lastLocation is set only after those
 * callbacks have run, so getLastLocation called inside one of them still returns the previous fix.
 */
class LocationResultListener implements ResultCallback2<LocationData> {
	final LocationManager owner;

	LocationResultListener(LocationManager owner) {
		this.owner = owner;
	}

	@Override
	public void onResult(LocationData locationData, long elapsedTime) {
		SdkLog.debug("LocationManager", "onResult() locationData= " + locationData);
		owner.handleResult(locationData, elapsedTime);
		owner.lastLocation = locationData;
	}

	@Override
	public void onError(String errorCode, String errorDesc, long elapsedTime) {
		SdkLog.debug("LocationManager", "onError() errorCode= " + errorCode + ", errorDesc = " + errorDesc);
		owner.handleError(errorCode, errorDesc, elapsedTime);
	}

	@Override
	public void onCancel(long elapsedTime) {
		SdkLog.debug("LocationManager", "onCancel()");
		owner.handleCancel(elapsedTime);
	}
}
