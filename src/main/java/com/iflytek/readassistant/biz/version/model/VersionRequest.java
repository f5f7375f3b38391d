/*
 * Asks the server whether a newer version exists and turns its key/value reply into a VersionInfo
 * for a VersionCallback. requestVersionUpdate checks the network, maps the check type to the
 * server's numeric code and calls versionCheck with this object as the operation callback. The
 * reply then arrives in onResult or onError. Each outcome is turned into exactly one callback
 * call: a parsed VersionInfo, or an error code such as "800001" for no network or "800002" for an
 * empty or unparseable reply.
 */
package com.iflytek.readassistant.biz.version.model;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.readassistant.biz.blc.OperationManager;
import com.iflytek.readassistant.biz.blc.interfaces.IVersionUpdate;
import com.iflytek.readassistant.biz.version.model.model.VersionCheckType;
import com.iflytek.readassistant.biz.version.model.model.VersionInfo;
import com.iflytek.readassistant.biz.version.model.model.VersionUpdateType;
import com.iflytek.ys.core.util.log.Logging;
import com.iflytek.ys.core.util.system.IflyEnviroment;

import java.util.HashMap;

/**
 * Serves as both the transport (through OperationManager) and the operation callback for its own
 * request, so one instance serves one check.
 */
final class VersionRequest extends OperationManager implements OperationManager.OperationCallback,IVersionUpdate {

    private static final String TAG = "VersionRequest";

    /**
     * Values of the server's "needupdate" field, mapped by transferUpdateType.
     */
    private static final String NONEED_UPDATE        = "0";  //无需更新标志
    private static final String USER_UPDATE          = "1";  //用户选择更新
    private static final String FORCE_UPDATE         = "2";  //强制更新
    private static final String BACKGROUND_UPDATE    = "3";  // 静默更新

    /**
     * Values sent to the server to say whether a check was started by the user or automatically.
     */
    private static final int MANUAL_UPDATE           = 0;    //手动更新
    private static final int AUTO_UPDATE             = 1;    //自动更新

    private VersionCallback mVersionCallback;

    VersionRequest(Context context, VersionCallback versionCallback) {
        super(context);
        mVersionCallback = versionCallback;
    }

    /**
     * Gets one call per request: onVersion with a non-null info, or onError with a code.
     */
    interface VersionCallback {
        void onVersion(VersionInfo versionInfoResult);
        void onError(String errorCode);
    }

    @Override
    protected String getTag() {
        return TAG;
    }

    /**
     * An empty reply, or one that filterVersionInfo cannot turn into a VersionInfo, is reported as
     * "800002".
     */
    @Override
    public void onResult(String result, long requestId, int operationType) {
        Logging.d(TAG, "onResult result = " + result + " id =  type = "+operationType);
        if(!TextUtils.isEmpty(result)) {
            VersionInfo versionInfoResult = filterVersionInfo(result);
            if(mVersionCallback != null) {
                if(versionInfoResult == null) {
                    mVersionCallback.onError("800002");
                } else {
                    mVersionCallback.onVersion(versionInfoResult);
                }
            }
        } else {
            if(mVersionCallback != null) {
                mVersionCallback.onError("800002");
            }
        }
    }

    /**
     * Transport errors are passed through with the server's or framework's code unchanged.
     */
    @Override
    public void onError(String errorCode, long requestId, int operationType) {
        Logging.d(TAG, "void errorCode = " + errorCode + " id =  type = "+operationType);
        if(mVersionCallback != null) {
            mVersionCallback.onError(errorCode);
        }
    }

    @Override
    public void requestVersionUpdate(VersionCheckType checkType) {

        if(checkType == null) {
            checkType = VersionCheckType.auto;
        }

        // 检测网络
        if(!IflyEnviroment.isNetworkAvailable()) {
            // Reported synchronously, inside requestVersionUpdate itself, so the caller's busy
            // flag is reset before the call returns.
            Logging.d(TAG, "requestVersionUpdate no network");
            if(mVersionCallback != null) {
                mVersionCallback.onError("800001");
            }
            return;
        }
        // The callback is this object, so the reply comes back through onResult or onError above.
        versionCheck(transferCheckType(checkType), this);
    }

    /**
     * Any check type other than manual falls back to AUTO_UPDATE.
     */
    private int transferCheckType(VersionCheckType checkType) {
        int ret = AUTO_UPDATE;
        switch (checkType) {
            case auto:
                ret = AUTO_UPDATE;
                break;
            case manual:
                ret = MANUAL_UPDATE;
                break;
        }
        return ret;
    }

    /**
     * Empty, "0" or unknown values all give noUpdate. For example, "2" gives forceUpdate and "3"
     * gives backgroundUpdate.
     */
    private VersionUpdateType transferUpdateType(String type) {
        VersionUpdateType ret = VersionUpdateType.noUpdate;
        if(!TextUtils.isEmpty(type) && !type.equals(NONEED_UPDATE)) {
            if(type.equals(USER_UPDATE)) ret = VersionUpdateType.chooseUpdate;
            else if(type.equals(FORCE_UPDATE)) ret = VersionUpdateType.forceUpdate;
            else if(type.equals(BACKGROUND_UPDATE)) ret = VersionUpdateType.backgroundUpdate;
        }
        return ret;
    }

    /**
     * Returns null when the content is empty or cannot be parsed into a map. Missing keys just
     * leave their fields null.
     */
    private VersionInfo filterVersionInfo(String content) {
        if(TextUtils.isEmpty(content)) {
            return null;
        }
        HashMap<String, String> hashMap = parseResult(content);
        if(hashMap == null) {
            return null;
        }

        try {
            VersionInfo versionInfo = new VersionInfo();
            versionInfo.setDownloadUrl(hashMap.get("downloadurl")); // 下载地址
            versionInfo.setUpdateInfo(hashMap.get("updateinfo")); // 简约描述
            versionInfo.setUpdateDetail(hashMap.get("updatedetail")); // 详细描述
            versionInfo.setUpdateVersion(hashMap.get("updateversion")); // 版本
            versionInfo.setVersionUpdateType(transferUpdateType(hashMap.get("needupdate"))); // 版本更新类型
            versionInfo.setFileMd5(hashMap.get("filecheck")); // 文件check
            // File size is optional. A non-numeric value throws here, and the catch turns the
            // whole result into null, which onResult reports as "800002".
            if(!TextUtils.isEmpty(hashMap.get("filesize"))) {
                versionInfo.setFileSize(Long.parseLong(hashMap.get("filesize")));
            }

            versionInfo.setStatusCode(hashMap.get("status")); // 服务端结果code
            versionInfo.setDesc(hashMap.get("descinfo")); // 服务端结果描述
            // Success is decided from the server's status code, separately from whether an update
            // is offered.
            versionInfo.setSuccessful(isResultSuccessful(versionInfo.getStatusCode()));


            return versionInfo;
        } catch (Exception e) {
            Logging.e(TAG, "", e);
        }
        return null;
    }
}
