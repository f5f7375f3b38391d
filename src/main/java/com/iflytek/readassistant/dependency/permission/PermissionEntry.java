/*
 * Hands out one shared request object for each permission kind, creating it on the first call and
 * returning the same instance after that. Each getter checks only its own static field for null,
 * so the kinds are independent and none is built until asked for. Only getCommonRequest returns
 * its concrete type. The other getters return AbsPermissionRequest, so their callers see only the
 * base class.
 */
package com.iflytek.readassistant.dependency.permission;

import com.iflytek.readassistant.dependency.permission.request.AbsPermissionRequest;
import com.iflytek.readassistant.dependency.permission.request.CameraPermissionRequest;
import com.iflytek.readassistant.dependency.permission.request.CommonPermissionRequest;
import com.iflytek.readassistant.dependency.permission.request.LocationPermissionRequest;
import com.iflytek.readassistant.dependency.permission.request.PhoneStatePermissionRequest;
import com.iflytek.readassistant.dependency.permission.request.RecordPermissionRequest;
import com.iflytek.readassistant.dependency.permission.request.StoragePermissionRequest;

/**
 * 获取某个具体权限的入口，可以有不同的权限获取方式，由组件内部封装
 *
 */
public class PermissionEntry {

	/**
	 * Stays null until its getter first runs; nothing here resets these fields, so each instance
	 * lasts as long as the class.
	 */
	private static CommonPermissionRequest mCommonRequest;

	private static CameraPermissionRequest mCameraRequest;

	private static LocationPermissionRequest mLocationRequest;

	private static RecordPermissionRequest mRecordRequest;

	private static StoragePermissionRequest mStorageRequest;

	private static PhoneStatePermissionRequest mPhoneStateRequest;

	public static CommonPermissionRequest getCommonRequest() {
		if (null == mCommonRequest) {
			mCommonRequest = new CommonPermissionRequest();
		}

		return mCommonRequest;
	}

	public static AbsPermissionRequest getCameraRequest() {
		if (null == mCameraRequest) {
			mCameraRequest = new CameraPermissionRequest();
		}

		return mCameraRequest;
	}

	public static AbsPermissionRequest getLocationRequest() {
		if (null == mLocationRequest) {
			mLocationRequest = new LocationPermissionRequest();
		}

		return mLocationRequest;
	}

	public static AbsPermissionRequest getRecordRequest() {
		if (null == mRecordRequest) {
			mRecordRequest = new RecordPermissionRequest();
		}

		return mRecordRequest;
	}

	public static AbsPermissionRequest getStorageRequest() {
		if (null == mStorageRequest) {
			mStorageRequest = new StoragePermissionRequest();
		}

		return mStorageRequest;
	}

	public static AbsPermissionRequest getPhoneStateRequest() {
		if (null == mPhoneStateRequest) {
			mPhoneStateRequest = new PhoneStatePermissionRequest();
		}

		return mPhoneStateRequest;
	}
}
