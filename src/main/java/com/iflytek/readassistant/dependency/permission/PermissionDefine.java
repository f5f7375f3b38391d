/*
 * Maps Android permission names to short quoted labels for the permission group each belongs to,
 * for use in permission prompts. A static block fills one shared map when the class loads, and
 * several permissions share a label, such as all the contacts, phone, SMS and storage permissions.
 * The three getPermissionTip overloads look up a label by name, by a PermissionState's action, or
 * for a whole list joined with spaces.
 */
package com.iflytek.readassistant.dependency.permission;

import android.Manifest;

import com.iflytek.readassistant.dependency.permission.model.PermissionState;
import com.iflytek.ys.core.util.common.ArrayUtils;
import com.iflytek.ys.core.util.common.StringUtils;

import java.util.HashMap;
import java.util.List;

/**
 * 权限集合
 *
 */
public class PermissionDefine {

	public static final String CAMERA = Manifest.permission.CAMERA;

	public static final String CAMERA_TIP = "\"相机\"";

	public static final String CONTACTS_TIP = "\"通讯录\"";

	public static final String LOCATION = Manifest.permission.ACCESS_COARSE_LOCATION;

	public static final String LOCATION_TIP = "\"位置信息\"";

	public static final String PHONE_STATE_TIP = "\"电话\"";

	public static final String RECORD_AUDIO = Manifest.permission.RECORD_AUDIO;

	public static final String RECORD_AUDIO_TIP = "\"麦克风\"";

	public static final String SENSORS = Manifest.permission.BODY_SENSORS;

	public static final String SENSORS_TIP = "\"传感器\"";

	public static final String SMS_TIP = "\"短信\"";

	public static final String READ_CONTACTS = Manifest.permission.READ_CONTACTS;

	public static final String SEND_SMS = Manifest.permission.SEND_SMS;

	public static final String READ_PHONE_STATE = Manifest.permission.READ_PHONE_STATE;

	public static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

	public static final String STORAGE_TIP = "\"存储空间\"";

	/**
	 * Only the static block writes this map, so later lookups read fixed content.
	 */
	private static HashMap<String, String> permissionTipMap = new HashMap<String, String>();
	static {
		permissionTipMap.put(CAMERA, CAMERA_TIP);

		// 通讯录
		permissionTipMap.put(Manifest.permission.READ_CONTACTS, CONTACTS_TIP);
		permissionTipMap.put(Manifest.permission.WRITE_CONTACTS, CONTACTS_TIP);
		permissionTipMap.put(Manifest.permission.GET_ACCOUNTS, CONTACTS_TIP);

		// 位置信息
		permissionTipMap.put(Manifest.permission.ACCESS_FINE_LOCATION,
				LOCATION_TIP);
		permissionTipMap.put(Manifest.permission.ACCESS_COARSE_LOCATION,
				LOCATION_TIP);

		// 麦克风
		permissionTipMap.put(Manifest.permission.RECORD_AUDIO,
				RECORD_AUDIO_TIP);

		// 电话(包括读取手机状态、拨打电话、通话记录、语音信箱、SIP服务等同属于电话)
		permissionTipMap.put(Manifest.permission.READ_PHONE_STATE,
				PHONE_STATE_TIP);
		permissionTipMap.put(Manifest.permission.CALL_PHONE, PHONE_STATE_TIP);
		permissionTipMap.put(Manifest.permission.READ_CALL_LOG, PHONE_STATE_TIP);
		permissionTipMap.put(Manifest.permission.WRITE_CALL_LOG,
				PHONE_STATE_TIP);
		permissionTipMap.put("com.android.voicemail.permission.ADD_VOICEMAIL",
				PHONE_STATE_TIP);
		permissionTipMap.put("android.permission.USE_SIP", PHONE_STATE_TIP);
		permissionTipMap.put("android.permission.PROCESS_OUTGOING_CALLS",
				PHONE_STATE_TIP);

		// 传感器
		permissionTipMap.put(Manifest.permission.BODY_SENSORS, SENSORS_TIP);

		// 短信
		permissionTipMap.put(Manifest.permission.SEND_SMS, SMS_TIP);
		permissionTipMap.put(Manifest.permission.RECEIVE_SMS, SMS_TIP);
		permissionTipMap.put(Manifest.permission.RECEIVE_WAP_PUSH, SMS_TIP);
		permissionTipMap.put(Manifest.permission.RECEIVE_MMS, SMS_TIP);

		// 存储空间
		permissionTipMap.put(Manifest.permission.READ_EXTERNAL_STORAGE,
				STORAGE_TIP);
		permissionTipMap.put(Manifest.permission.WRITE_EXTERNAL_STORAGE,
				STORAGE_TIP);
	}

	/** 获取权限用途的提示 */
	public static String getPermissionTip(String action) {
		// Returns null for a name that is not in the map.
		return permissionTipMap.get(action);
	}

	/** 获取权限用途的提示 */
	public static String getPermissionTip(PermissionState entity) {
		// A null entity gives an empty string, but an entity whose action is not mapped still
		// gives null.
		if (entity == null) {
			return "";
		}

		return permissionTipMap.get(entity.getAction());
	}

	/** 获取权限用途的提示 */
	public static String getPermissionTip(List<PermissionState> entityList) {
		// An empty list gives an empty string. Each label is followed by one space and the
		// trailing space is trimmed, so CAMERA then RECORD_AUDIO gives the camera label, a space,
		// then the microphone label. Labels are not de-duplicated, so READ_CONTACTS and
		// WRITE_CONTACTS give the contacts label twice.
		if (ArrayUtils.isEmpty(entityList)) {
			return "";
		}

		StringBuffer tipsSb = new StringBuffer();
		for (PermissionState entity : entityList) {
			tipsSb.append(getPermissionTip(entity));
			tipsSb.append(" ");
		}

		return StringUtils.trimToEmpty(tipsSb.toString());
	}
}
