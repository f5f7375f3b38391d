/*
 * A singleton wrapper around LocationService that merges concurrent location requests. Each
 * caller's callback joins a shared list, only the first caller starts a request, and the single
 * result, error or cancel goes to all queued callbacks before the list is emptied. requestLocation
 * fails at once with an error when location permission is missing. requestLocationWithPermission
 * first asks for permission through LocationPermissionCallback. LocationResultListener routes the
 * service's reply back to the handle methods and stores the last fix.
 */
package com.iflytek.readassistant.dependency.location;

import android.content.Context;

import com.iflytek.readassistant.dependency.permission.PermissionHandlers;
import com.iflytek.ys.common.lbs.LocationRequester;
import com.iflytek.ys.common.lbs.LocationService;
import com.iflytek.ys.common.lbs.location.LocationData;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.log.SdkLog;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 定位服务帮助类
 * 
 *              封装 LocationService
 *
 */
public class LocationManager {
	private static final String TAG = "LocationManager";
	private static LocationManager instance;
	private final LocationRequester locator;
	/**
	 * True from the moment a request is sent until a result, error or cancel arrives. While it is
	 * true, new callers just wait in listeners.
	 */
	private boolean requesting = false;
	private List<ResultCallback2<LocationData>> listeners = new ArrayList<ResultCallback2<LocationData>>();
	/**
	 * Package-visible so that LocationResultListener can set it after a successful result; it
	 * stays null until then.
	 */
	LocationData lastLocation;

	private LocationManager() {
		locator = LocationService.getInstance();
	}

	public static LocationManager getInstance() {
		if (instance == null) {
			synchronized (LocationManager.class) {
				if (instance == null) {
					instance = new LocationManager();
				}
			}
		}
		return instance;
	}

	public LocationData getLastLocation() {
		return lastLocation;
	}

	public void requestLocation(Context context, ResultCallback2<LocationData> listener) {
		SdkLog.debug(TAG, "startLocation()");
		// 判断是否具有定位权限
		boolean hasGpsPermission = PermissionHandlers.getLocationRequest().hasPermissions(context);
		if (!hasGpsPermission) {
			SdkLog.debug(TAG, "startLocation() | do not have location permission");
			if (null != listener) {
				// The empty error code and the elapsed time of -1 mark a failure that happened
				// before any request was sent.
				listener.onError("", "\u672a\u83b7\u53d6\u5230\u5b9a\u4f4d\u6743\u9650", -1);
			}
			return;
		}
		doRequestLocation(context, listener);
	}

	/**
	 * 判断是否定位权限，若无则请求定位权限
	 */
	public void requestLocationWithPermission(Context context, ResultCallback2<LocationData> listener) {
		SdkLog.debug(TAG, "startLocationWithPermission()");
		PermissionHandlers.getLocationRequest().requestWithTip(context, new LocationPermissionCallback(this, context, listener));
	}

	/**
	 * 真正进行定位的方法
	 */
	final void doRequestLocation(Context context, ResultCallback2<LocationData> listener) {
		SdkLog.debug(TAG, "startLocationReal()");
		// The listener is added before the requesting check, so a caller arriving during a pending
		// request still receives that reply. A null listener is added but skipped at delivery.
		listeners.add(listener);
		if (requesting) {
			SdkLog.debug(TAG, "startLocationReal() is requesting, do nothing");
			return;
		}
		requesting = true;

		locator.requestLocation(context, new LocationResultListener(this));
	}

	final void handleResult(LocationData locationData, long elapsedTime) {
		requesting = false;
		if (CollectionUtils.isEmpty(listeners)) {
			SdkLog.debug(TAG, "handleResult() listenerList is null");
			return;
		}

		for (ResultCallback2<LocationData> listener : listeners) {
			if (null == listener) {
				continue;
			}
			listener.onResult(locationData, elapsedTime);
		}
		listeners.clear();
	}

	final void handleError(String errorCode, String errorDesc, long elapsedTime) {
		requesting = false;
		if (CollectionUtils.isEmpty(listeners)) {
			SdkLog.debug(TAG, "handleResult() listenerList is null");
			return;
		}

		// The list is copied and cleared before any callback runs. A callback that requests again
		// therefore lands in an empty list and starts a fresh request.
		List<ResultCallback2<LocationData>> pending = new ArrayList<ResultCallback2<LocationData>>(listeners);
		listeners.clear();
		for (ResultCallback2<LocationData> listener : pending) {
			if (null == listener) {
				continue;
			}
			listener.onError(errorCode, errorDesc, elapsedTime);
		}
	}

	final void handleCancel(long elapsedTime) {
		requesting = false;
		if (CollectionUtils.isEmpty(listeners)) {
			SdkLog.debug(TAG, "handleResult() listenerList is null");
			return;
		}

		for (ResultCallback2<LocationData> listener : listeners) {
			if (null == listener) {
				continue;
			}
			listener.onCancel(elapsedTime);
		}
		listeners.clear();
	}
}
