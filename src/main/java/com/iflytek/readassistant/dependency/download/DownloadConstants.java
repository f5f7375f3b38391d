/*
 * Holds the fixed notification ids used by the download notification code, and maps server error
 * code strings to string resources for display. The static map is filled once when the class
 * loads, and getErrorStringRes is the only lookup into it.
 */
package com.iflytek.readassistant.dependency.download;

import com.iflytek.readassistant.dependency.R;

import java.util.HashMap;

/**
 * @ClassName: DownloadConstants
 * @Description: 展示下载状态常量定义
 */
public class DownloadConstants {
	/**
	 * 通知展示完成状态id
	 */
	public static final long FINISHED_NOTIFICATION_ID = 1010;

	/**
	 * 通知展示错误状态id
	 */
	public static final long ERROR_NOTIFICATION_ID = 1011;

	/**
	 * 通知展示正在下载状态id
	 */
	public static final long ACTIVE_NOTIFICATION_ID = 1012;

	/**
	 * 通知展示未完成下载项
	 */
	public static final long UNFINISHED_NOTIFICATION_ID = 1013;
	
	/**
	 * 错误码解析MAP
	 */
	private static HashMap<String, Integer> errorCodeMap = new HashMap<>();
	static{
		errorCodeMap.put("000000", R.string.http_error_ok);
		errorCodeMap.put("801812", R.string.http_error_file_not_found);
		errorCodeMap.put("801813", R.string.http_error_file_is_empty);
		errorCodeMap.put("801814", R.string.http_error_file_read_exception);
		errorCodeMap.put("801815", R.string.http_error_file_write_exception);
		errorCodeMap.put("801816", R.string.http_error_file_create_failed);
		errorCodeMap.put("801801", R.string.http_error_sd_not_ready);
		errorCodeMap.put("801701", R.string.http_error_bad_request);
	}

	/**
	 * A code missing from errorCodeMap, including null, falls back to http_error_unknown, so
	 * callers always get a usable resource id. For example "801701" gives http_error_bad_request,
	 * while "123" gives http_error_unknown.
	 */
	public static int getErrorStringRes(String errorCode){
		Integer strRes = errorCodeMap.get(errorCode);
		if(strRes == null){
			return R.string.http_error_unknown;
		}
		else{
			return strRes;
		}
	}
}
