package com.iflytek.readassistant.dependency.location;

import android.content.Context;

import com.iflytek.readassistant.dependency.permission.model.PermissionState;
import com.iflytek.readassistant.dependency.permission.request.PermissionRequest2;
import com.iflytek.ys.common.lbs.location.LocationData;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.bitmap.ToastUtils;
import com.iflytek.ys.core.log.SdkLog;

import java.util.List;

/**
 * Continues the permission prompt started by LocationManager.requestLocationWithPermission. When
 * permission is granted, it runs the real request with the saved context and callback, joining any
 * request already pending. When permission is denied, it reports an error to the callback with an
 * empty code and an elapsed time of -1, and shows a toast with the same message.
 */
class LocationPermissionCallback implements PermissionRequest2.PermissionCallback {
	final LocationManager owner;
	final Context context;
	final ResultCallback2<LocationData> listener;

	LocationPermissionCallback(LocationManager owner, Context context,
			ResultCallback2<LocationData> listener) {
		this.owner = owner;
		this.context = context;
		this.listener = listener;
	}

	@Override
	public void onGranted(List<PermissionState> mustPermissionStates) {
		owner.doRequestLocation(context, listener);
	}

	@Override
	public void onDenied(List<PermissionState> mustPermissionStates,
			List<PermissionState> denyPermissionStates) {
		SdkLog.debug("LocationManager", "startLocationWithPermission() | do not have location permission");
		if (null != listener) {
			listener.onError("", "\u672a\u83b7\u53d6\u5230\u5b9a\u4f4d\u6743\u9650", -1);
		}
		ToastUtils.showToast(context, "\u672a\u83b7\u53d6\u5230\u5b9a\u4f4d\u6743\u9650");
	}

}
