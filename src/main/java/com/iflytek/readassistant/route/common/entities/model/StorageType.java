/*
 * Lists where a resource is stored and maps string codes to those kinds. Two codes resolve to
 * file_system, and file_system writes back only "0".
 */
package com.iflytek.readassistant.route.common.entities.model;

import com.iflytek.ys.core.util.StringUtils2;

/**
 * 资源存储类型枚举
 * 
 */
public enum StorageType {
	file_system(StorageTypeCodes.FILE_SYSTEM_CODE), online(StorageTypeCodes.ONLINE_CODE), online_public(
			StorageTypeCodes.ONLINE_PUBLIC_CODE);

	/**
	 * Set once by the constructor. There is no setter.
	 */
	private String code;

	StorageType(String code) {
		this.code = code;
	}

	public String getCode() {
		return code;
	}
	
	/**
	 * 根据编码值获取资源类型
	 * 
	 * @param code
	 * @return
	 */
	public static StorageType fromCode(String code) {
		// Both "0" and "1" give file_system, so a "1" that is parsed and written back through
		// getCode becomes "0". Empty or unknown codes also give file_system.
		if (StringUtils2.isEmpty((CharSequence) code)) {
			return file_system;
		} else if (StorageTypeCodes.FILE_SYSTEM_CODE.equals(code)) {
			return file_system;
		} else if (StorageTypeCodes.FILE_SYSTEM_ALT_CODE.equals(code)) {
			return file_system;
		} else if (StorageTypeCodes.ONLINE_CODE.equals(code)) {
			return online;
		} else if (StorageTypeCodes.ONLINE_PUBLIC_CODE.equals(code)) {
			return online_public;
		}

		return file_system;
	}
	
	private static class StorageTypeCodes {
		public static final String FILE_SYSTEM_CODE = "0";
		public static final String FILE_SYSTEM_ALT_CODE = "1";
		public static final String ONLINE_CODE = "2";
		public static final String ONLINE_PUBLIC_CODE = "3";
	}
}
