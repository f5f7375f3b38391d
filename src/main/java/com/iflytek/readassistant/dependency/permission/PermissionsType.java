/*
 * Lists the permission groups the privacy dialog can explain. Each pairs a permission string with
 * a lead-in sentence that PrivacyPermissionsDialog puts before its request text. Several
 * permissions are joined with "|" into one string, so UNKNOWN combines phone state and both
 * storage permissions.
 */
package com.iflytek.readassistant.dependency.permission;

import android.Manifest;

/**
 * 应用权限枚举变量
 */
public enum PermissionsType {

	// 电话
	PHONE_STATE(Manifest.permission.READ_PHONE_STATE, "为了保障您正常使用该功能，"),
	// 存储空间
	STORAGE(Manifest.permission.READ_EXTERNAL_STORAGE + "|"
			+ Manifest.permission.WRITE_EXTERNAL_STORAGE, "为了保障您正常使用该功能，"),
	//位置信息
	LOCATION(Manifest.permission.ACCESS_FINE_LOCATION, "为了保障您正常使用该功能，"),
	//相机
	CAMERA(Manifest.permission.CAMERA, "为了保障您正常使用该功能，"),
	//麦克风
	AUDIO(Manifest.permission.RECORD_AUDIO, "为了保障您正常使用该功能，"),
	// 多项权限
	UNKNOWN(Manifest.permission.READ_PHONE_STATE + "|"
			+ Manifest.permission.READ_EXTERNAL_STORAGE + "|"
			+ Manifest.permission.WRITE_EXTERNAL_STORAGE, "为了确保您的账号安全，为您提供完整的服务，");

	private String mPermission;
	private String mValue;

	private PermissionsType(String permission, String value) {
		this.mPermission = permission;
		this.mValue = value;
	}

	public String getPermission() {
		return mPermission;
	}

	public String getValue() {
		return mValue;
	}
}
