/*
 * Takes one snapshot of the active network from ConnectivityManager at construction. It then
 * answers type, connection state, extra info and subtype name from that snapshot. When there was
 * no active network or the lookup failed, it returns -1, false or null.
 */
package com.iflytek.ys.core.device;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.iflytek.ys.core.log.SdkLog;

/**
 * 获取当前活动网络基础信息的帮助类.
 */
class ConnectionHelper {

	ConnectionHelper(Context context) {

		// Any exception is logged and leaves networkInfo null, so every getter falls back to its
		// default.
		try {
			connectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (connectivityManager != null) {
				networkInfo = connectivityManager.getActiveNetworkInfo();
			}
		} catch (Exception e) {
			SdkLog.errorWithThrowable("", "", e);
		}
	}

	int getType() {
		return networkInfo == null ? -1 : networkInfo.getType();
	}

	public boolean isConnected() {
		return networkInfo == null ? false : networkInfo.isConnected();
	}

	public String getExtraInfo() {
		return networkInfo == null ? null : networkInfo.getExtraInfo();
	}
	
	public String getSubtypeName() {
		return networkInfo == null ? null : networkInfo.getSubtypeName();
	}
	

	private ConnectivityManager connectivityManager = null;
	private NetworkInfo networkInfo = null;

	static final String TAG = "ConnectionMgr";
}
