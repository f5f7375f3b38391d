package com.iflytek.readassistant.base.components;

import android.content.Context;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;

import com.iflytek.common.browser.WebViewEx;
import com.iflytek.common.browser.plugin.PluginResult;
import com.iflytek.common.util.CpuUtils;
import com.iflytek.common.util.MacUtils;
import com.iflytek.common.util.log.Logger;
import com.iflytek.common.util.network.ApnDataSource;
import com.iflytek.common.util.network.NetworkInfoUtil;
import com.iflytek.common.util.network.WifiInfoUtil;
import com.iflytek.lib.core.util.system.DeviceEnvironment;
import com.iflytek.lib.core.util.system.NetworkType;
import com.iflytek.readassistant.base.util.UidCacheUtil;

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
	private UidCacheUtil mUidCacheUtil;

	@Override
	protected final void onInit(Context context, WebViewEx web) {
		
		/** 操作网页登陆成功回填UID相关的数据工具*/
		mUidCacheUtil = UidCacheUtil.getInstance();
	}

	@Override
	protected final PluginResult onExec(String action, JSONArray params) throws JSONException {
		Logger.debug(TAG, "onExec action = " + action + " params = " + params.toString());
		PluginResult plugResult = null;
		/** 获取基本信息 */
		if (action.equals("getBaseInfo")) {
			JSONObject jsonObj = new JSONObject();
			String imei = DeviceEnvironment.getImei() == null ? "" : DeviceEnvironment.getImei();
			String imsi = DeviceEnvironment.getImsi() == null ? "" : DeviceEnvironment.getImsi();
			jsonObj.put("imei", imei);
			jsonObj.put("imsi", imsi);
			jsonObj.put("appId", "YOUR_APP_ID");
			jsonObj.put("clientVer", DeviceEnvironment.getVersionName());
			jsonObj.put("df", "77010008");
			jsonObj.put("uid", mUidCacheUtil.getUid());
			jsonObj.put("osid", DeviceEnvironment.getOsId());
			jsonObj.put("ua", DeviceEnvironment.getUserAgent());
			jsonObj.put("mac", MacUtils.getMacAddress());
			jsonObj.put("androidId", DeviceEnvironment.getAndroidId());
			jsonObj.put("ap", DeviceEnvironment.getAccessPoint().toString());
			
			jsonObj.put("cellId", DeviceEnvironment.getCellId());
			jsonObj.put("cpu", CpuUtils.getCpuSerial());
			
			plugResult = new PluginResult("OK", jsonObj);
		} 
		/** 获取网络类型 */
		else if (action.equals("getNetworkType")) {
			
			NetworkInfoUtil netInfoUtil = new NetworkInfoUtil(getContext());
			int networtypestate = netInfoUtil.getNetworkType();
			String type = NetworkType.UNKNOWN.toString();
			WifiInfoUtil wifiInfoUtil = null;
			if (getContext() != null) {
				if (netInfoUtil.getNetworkType() == 1) {
					type = NetworkType.WIFI.toString();
				}
				wifiInfoUtil = new WifiInfoUtil(getContext(), new ApnDataSource(getContext()));
				type = wifiInfoUtil.getType().toString();
			}
			JSONObject jsonObj = new JSONObject();
			jsonObj.put("apn", type);
			jsonObj.put("networktype", networtypestate);
			plugResult = new PluginResult("OK", networtypestate);
		}
		/** 判断是否有网 */
		else if (action.equals("isNetworkAvailable")) {
			NetworkInfoUtil netInfoUtil = new NetworkInfoUtil(getContext());
			boolean isAvailable = netInfoUtil.isNetworkAvailable();
			plugResult = new PluginResult("OK", isAvailable);
		}
		/** 获取设备信息 */
		else if (action.equals("getDeviceInfo")) {
			JSONObject deviceInfo = new JSONObject();
			deviceInfo.put("product", android.os.Build.PRODUCT);
			deviceInfo.put("model", android.os.Build.MODEL);
			deviceInfo.put("sdk", android.os.Build.VERSION.SDK_INT);
			deviceInfo.put("release", android.os.Build.VERSION.RELEASE);
			WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
			Display display = windowManager.getDefaultDisplay();
			deviceInfo.put("screenHeight", display.getHeight());
			deviceInfo.put("screenWidth", display.getWidth());
			deviceInfo.put("cpuserial", CpuUtils.getCpuSerial());
			deviceInfo.put("macaddress", MacUtils.getMacAddress());
			plugResult = new PluginResult("OK", deviceInfo);
		}

		return plugResult;
	}
	
}
