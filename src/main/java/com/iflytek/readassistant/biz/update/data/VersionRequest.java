/*
 * One version-check call to the cloud service, which turns the response into a VersionInfo and
 * reports it to a VersionRequestListener. request checks the network first. It then maps the check
 * type to the server's numeric type and calls checkVersion from BaseCloudRequest with itself as
 * the callback. reportResult and notifyError forward the outcome to the listener. parseToMap
 * flattens a response into a string map, and the needupdate field selects the update type.
 */
package com.iflytek.readassistant.biz.update.data;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.readassistant.biz.resource.BaseCloudRequest;
import com.iflytek.readassistant.biz.resource.service.ResponseCallback;
import com.iflytek.readassistant.biz.update.model.UpdateCheckType;
import com.iflytek.readassistant.biz.update.model.VersionInfo;
import com.iflytek.readassistant.biz.update.model.VersionUpdateType;
import com.iflytek.ys.core.device.EnvironmentInfo;
import com.iflytek.ys.core.log.SdkLog;

import java.util.HashMap;

/**
 * 版本校验
 */
 final class VersionRequest extends BaseCloudRequest implements BaseCloudRequest.ResponseListener, ResponseCallback{

	private static final String TAG = "VersionRequest";

	/**
	 * May be null; every callback checks it before use.
	 */
	private VersionRequestListener listener;

	private static final int TYPE_AUTO = 1;
	private static final int TYPE_MANUAL = 0;

	VersionRequest(Context context, VersionRequestListener callback){
		super(context);
		listener = callback;
	}

	/**
	 * 版本响应校验成功
	 */
	@Override
	public void reportResult(String jsonString, long id, int type) {
		SdkLog.debug(TAG, "onResult result = " + jsonString + " id =  type = "
				+ type);
		// An empty body and a body that fails to parse both reach the listener as error "800002".
		if (!TextUtils.isEmpty(jsonString)) {
            VersionInfo info = parseVersionInfo(jsonString);
			if (listener != null) {
				if (info == null) {
					listener.onError("800002");
				} else {
					listener.onVersionInfo(info);
				}
			}
		} else if (listener != null) {
			listener.onError("800002");
		}
	}

	/**
	 * 版本响应校验失败
	 */
	@Override
	public void notifyError(String exception, long id, int type) {
		SdkLog.debug(TAG, "void errorCode = " + exception + " id =  type = "
				+ type);
		if (listener != null) {
			listener.onError(exception);
		}
	}

	/**
	 * 请求
	 */
	public void request(UpdateCheckType type) {
		if (type == null) {
			type = UpdateCheckType.auto;
		}
		// Without a network this fails synchronously with "800001" before any call is made.
		if (!EnvironmentInfo.isNetworkAvailable()) {
			SdkLog.debug(TAG, "requestVersionUpdate no network");
			if (listener != null) {
				listener.onError("800001");
			}
			return;
		}
		checkVersion(toRequestType(type), this);
	}

	private int toRequestType(UpdateCheckType type){
		// auto maps to 1 and manual to 0; any other type falls back to the auto value.
		switch (type) {
			case auto:
				return TYPE_AUTO;
			case manual:
				return TYPE_MANUAL;

			default:
				return TYPE_AUTO;
		}
	}

	private static final String CODE_NO_UPDATE = "0";
	private static final String CODE_CHOOSE_UPDATE = "1";
	private static final String CODE_FORCE_UPDATE = "2";
	private static final String CODE_BACKGROUND_UPDATE = "3";

	private VersionUpdateType deriveKey(String code){
		// "1" gives chooseUpdate, "2" forceUpdate and "3" backgroundUpdate. "0", null, empty or
		// any other string gives noUpdate.
		if (!TextUtils.isEmpty(code) && !code.equals("0")){
			if (code.equals(CODE_CHOOSE_UPDATE)){
				return VersionUpdateType.chooseUpdate;
			} else if (code.equals(CODE_FORCE_UPDATE)){
				return VersionUpdateType.forceUpdate;
			} else if (code.equals(CODE_BACKGROUND_UPDATE)){
				return VersionUpdateType.backgroundUpdate;
			} else {
                return VersionUpdateType.noUpdate;
            }
		}
		return VersionUpdateType.noUpdate;
	}

    private VersionInfo parseVersionInfo(String jsonString){
		if (TextUtils.isEmpty(jsonString)) {
			return null;
		}

		// A map that cannot be built makes this return null, which reportResult turns into error
		// "800002".
		HashMap<String, String> contentMap = parseToMap(jsonString);
		if (contentMap == null) {
			return null;
		}
        VersionInfo versionInfo;
		try{
			versionInfo = new VersionInfo();

			versionInfo.setDownloadUrl(contentMap.get("downloadurl"));
			versionInfo.setUpdateInfo(contentMap.get("updateinfo"));
			versionInfo.setUpdateDetail(contentMap.get("updatedetail"));
			versionInfo.setUpdateVersion(contentMap.get("updateversion"));
			versionInfo.setUpdateType(deriveKey(contentMap.get("needupdate")));
			versionInfo.setFileMd5(contentMap.get("filecheck"));
			// filesize is optional. A non-numeric value throws in parseLong, is caught below, and
			// makes the whole parse return null.
			if (!TextUtils.isEmpty(contentMap.get("filesize"))) {
				versionInfo.setFileSize(Long.parseLong(contentMap.get("filesize")));
			}
			versionInfo.setStatusCode(contentMap.get("status"));
			versionInfo.setDesc(contentMap.get("descinfo"));

			// The status is only recorded here. A non-success status still reaches onVersionInfo,
			// with the successful flag set to false.
			versionInfo.setSuccessful(isSuccessStatus(versionInfo.getStatusCode()));

		} catch (Exception e){
			SdkLog.errorWithThrowable(TAG,"",e);
            return null;
		}

		return versionInfo;
	}

	@Override
	protected String getLogTag() {
		return TAG;
	}

	interface VersionRequestListener {
		void onVersionInfo(VersionInfo info);
		void onError(String error);
	}
}
