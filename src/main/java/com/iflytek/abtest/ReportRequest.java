/*
 * Builds the A/B test request body, signs it and dispatches it. Parameters go into a map sorted by
 * key. They are joined into a string that ends in the secret key, and the uppercased MD5 of that
 * string is added as sign before everything is serialized to JSON. The bytes go to a BytesCallback
 * when one is given, otherwise to a ReportTask on a new thread; the ResultCallback is shared with
 * that task for the reply.
 */
package com.iflytek.abtest;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.json.JSONObject;

import com.iflytek.account.callback.BytesCallback;
import com.iflytek.account.callback.ResultCallback;

final class ReportRequest {
	public ResultCallback callback;
	private BytesCallback sender = null;

	public ReportRequest() {
	}

	public ReportRequest(BytesCallback client, ResultCallback callback) {
		sender = client;
		this.callback = callback;
	}

	public final void sendReport(String url, String clientId, String secretKey,
			String appId, String userId, String osName, String channel,
			String version, String deviceType, boolean userType, String planType, String groupId) {
		// Plan type "1" needs a non-blank group id; without one, nothing is sent and no callback
		// fires.
		if("1".equalsIgnoreCase(planType) && (groupId == null || groupId.trim().equalsIgnoreCase(""))){
			return;
		}
		Map<String, String> params = new TreeMap<String, String>(
				new StringKeyComparator(this));
		String os_version = Build.VERSION.RELEASE;
		String device = null;
		if (deviceType != null) {
			String[] deviceInfo = deviceType.split("\\|");
			// Only the first three '|'-separated fields are kept, e.g. "a|b|c|d" becomes "a|b|c";
			// with fewer than three fields, device_type is omitted.
			if (deviceInfo.length >= 3) {
				device = deviceInfo[0] + "|" + deviceInfo[1] + "|"
						+ deviceInfo[2];
			}
		}
		// Empty or null values are left out, so they are neither sent nor signed.
		if (!TextUtils.isEmpty(appId)) {
			params.put("appid", appId);
		}
		if (!TextUtils.isEmpty(userId)) {
			params.put("uid", userId);
		}
		if (!TextUtils.isEmpty(osName)) {
			params.put("os", osName);
		}
		if (!TextUtils.isEmpty(os_version)) {
			params.put("os_version", os_version);
		}
		if (!TextUtils.isEmpty(version)) {
			params.put("app_version", version);
		}
		if (!TextUtils.isEmpty(channel)) {
			params.put("app_channel", channel);
		}
		if (!TextUtils.isEmpty(device)) {
			params.put("device_type", device);
		}
		if (!TextUtils.isEmpty(planType)) {
			params.put("type", planType);
			if(planType.equalsIgnoreCase("1") && !TextUtils.isEmpty(groupId)){
				params.put("group_id", groupId);
			}
		}
		String user = userType ? "1" : "0";
		params.put("user_type", user);
		// Keys iterate in ascending order, e.g. "appid=A&user_type=0&key=S" when only those two
		// are set; sign is added afterwards, so it is not part of its own input.
		StringBuilder sb = new StringBuilder();
		Set<Map.Entry<String, String>> entrySet = params.entrySet();
		for (Map.Entry<String, String> entry : entrySet) {
			String key = entry.getKey();
			sb.append(key).append("=").append(entry.getValue()).append("&");
		}
		sb.append("key=").append(secretKey);
		String sign = Md5Utils.md5Hex(sb.toString()).toUpperCase();
		params.put("sign", sign);
		JSONObject json = new JSONObject(params);
		try {
			String dataString = json.toString();
			Log.e("ABTST_SDK", "ABTest 请求报文：" + dataString);
			byte[] data = dataString.getBytes("UTF-8");
			if (sender != null) {
				sender.handleBytes(data, callback);
			} else {
				Thread thd = new Thread(new ReportTask(this, url, clientId,
						version, channel, data));
				thd.start();
			}
		} catch (UnsupportedEncodingException e) {
			Log.e("ABTST_SDK", "ABTest 报文异常");
			if (callback != null) {
				callback.onFailure(null);
			}
		}
	}

	/**
	 * Reads to the end of the stream in 1 KB chunks and closes it; any exception yields null.
	 */
	public static byte[] readFully(InputStream inputStream) {
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int length = 0;
			while ((length = inputStream.read(buffer)) != -1) {
				baos.write(buffer, 0, length);
			}
			baos.close();
			inputStream.close();
			return baos.toByteArray();
		} catch (Exception e) {
			return null;
		}
	}
}
