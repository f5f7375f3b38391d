/*
 * Answers page JavaScript queries about the device and client. Four actions are recognised
 * (getBaseInfo, getNetworkType, isNetworkAvailable and getDeviceInfo); each builds an ExecResult
 * with status "OK" and a payload, and any other action returns null. The UidManager singleton is
 * fetched in onInit and supplies the uid for getBaseInfo, so initComponents must run before any
 * call. getDeviceInfo also reads the stored context.
 */
package com.iflytek.readassistant.base.components;

import android.content.Context;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;

import com.iflytek.readassistant.dependency.uid.UidManager;
import com.iflytek.ys.common.browser.WebViewEx;
import com.iflytek.ys.common.browser.component.ExecResult;
import com.iflytek.ys.core.device.NetworkType;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.system.CpuUtils;
import com.iflytek.ys.core.util.system.IflyEnvironment;
import com.iflytek.ys.core.util.system.MacUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：操作手机相关配置接口的实现类
 */
public final class SystemComponents extends AbsComponents {
	/** 日志tag */
	private final static String TAG = "Buniness_SystemComponents";

	/** 记录网页提供的UID的使用信息 */
	private UidManager mUidCacheUtil;

	@Override
	protected final void onInit(Context context, WebViewEx web) {
		
		/** 操作网页登陆成功回填UID相关的数据工具*/
		mUidCacheUtil = UidManager.getInstance();
	}

	@Override
	protected final ExecResult onExec(String action, JSONArray params) throws JSONException {
		// params.toString() runs on every call, even when debug logging is off.
		SdkLog.debug(TAG, "onExec action = " + action + " params = " + params.toString());
		ExecResult plugResult = null;
		/** 获取基本信息 */
		if (action.equals("getBaseInfo")) {
			JSONObject jsonObj = new JSONObject();
			// org.json drops a key when its value is null, so nulls become "" to keep the imei and
			// imsi keys in the payload.
			String imei = IflyEnvironment.getIMEI() == null ? "" : IflyEnvironment.getIMEI();
			String imsi = IflyEnvironment.getIMSI() == null ? "" : IflyEnvironment.getIMSI();
			jsonObj.put("imei", imei);
			jsonObj.put("imsi", imsi);
			jsonObj.put("appId", "YOUR_APP_ID");
			jsonObj.put("clientVer", IflyEnvironment.getVersionName());
			jsonObj.put("df", "77010008");
			// A null uid would leave the uid key out of the payload.
			jsonObj.put("uid", mUidCacheUtil.getUid());
			jsonObj.put("osid", IflyEnvironment.getOSId());
			jsonObj.put("ua", IflyEnvironment.getUserAgent());
			jsonObj.put("mac", MacUtils.getLocalMacAddress());
			jsonObj.put("androidId", IflyEnvironment.getAndroidId());
			jsonObj.put("ap", IflyEnvironment.getApnType().toString());
			
			jsonObj.put("cellId", IflyEnvironment.getCellLocation());
			jsonObj.put("cpu", CpuUtils.getCpuSerial());
			
			plugResult = new ExecResult("OK", jsonObj);
		} 
		/** 获取网络类型 */
		else if (action.equals("getNetworkType")) {
			
			int networtypestate = IflyEnvironment.getNetworkType();
			String type = NetworkType.UNKNOWN.toString();
			if (getContext() != null) {
				if (IflyEnvironment.getNetworkType() == 1) {
					type = NetworkType.WIFI.toString();
				}
				type = IflyEnvironment.getApnType().toString();
			}
			JSONObject jsonObj = new JSONObject();
			jsonObj.put("apn", type);
			jsonObj.put("networktype", networtypestate);
			// The payload is the integer network type read at the start of this branch.
			plugResult = new ExecResult("OK", networtypestate);
		}
		/** 判断是否有网 */
		else if (action.equals("isNetworkAvailable")) {
			// The boolean itself is the payload, not a JSON object.
			boolean isAvailable = IflyEnvironment.isNetworkAvailable();
			plugResult = new ExecResult("OK", isAvailable);
		}
		/** 获取设备信息 */
		else if (action.equals("getDeviceInfo")) {
			JSONObject deviceInfo = new JSONObject();
			deviceInfo.put("product", android.os.Build.PRODUCT);
			deviceInfo.put("model", android.os.Build.MODEL);
			deviceInfo.put("sdk", android.os.Build.VERSION.SDK_INT);
			deviceInfo.put("release", android.os.Build.VERSION.RELEASE);
			// A null context throws here; invoke catches it and the page receives null.
			WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
			Display display = windowManager.getDefaultDisplay();
			// Height and width come from the default display in pixels.
			deviceInfo.put("screenHeight", display.getHeight());
			deviceInfo.put("screenWidth", display.getWidth());
			deviceInfo.put("cpuserial", CpuUtils.getCpuSerial());
			deviceInfo.put("macaddress", MacUtils.getLocalMacAddress());
			plugResult = new ExecResult("OK", deviceInfo);
		}

		return plugResult;
	}
	
}
