/*
 * Uploads a list of monitor entries for one oid through the inherited uploadMonitorInfo request,
 * then parses the reply's status and descinfo fields into an UpMdInfo. Every outcome goes to a
 * single UpMonitorCallback: "100001" for bad input or a request that could not start, "800002" for
 * an empty or unparsable reply, otherwise the transport error code or the parsed info. Set the
 * callback before calling uploadMd, because with none set every outcome is only logged.
 */
package com.iflytek.readassistant.biz.blc.impl;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.readassistant.biz.blc.OperationManager;
import com.iflytek.readassistant.biz.blc.entities.UpMdInfo;
import com.iflytek.readassistant.biz.blc.interfaces.IUpmd;
import com.iflytek.ys.core.util.log.Logging;

import java.util.HashMap;
import java.util.List;

/**
 * 监测上传
 *
 */
public class UpMonitorAdapter extends OperationManager implements OperationManager.OperationCallback
        ,IUpmd{
    private static final String TAG = "UpMonitorAdapter";
    /**
     * Only one listener is held, and a later setUpMonitorCallback replaces the earlier one.
     */
    private UpMonitorCallback mUpMonitorCallback;

    public UpMonitorAdapter(Context context){
        super(context);
    }

    @Override
    protected String getTag() {
        return "UpMonitorAdapter";
    }

    @Override
    public void setUpMonitorCallback(UpMonitorCallback upMonitorCallback) {
        this.mUpMonitorCallback = upMonitorCallback;
    }

    @Override
    public void uploadMd(String oid, List<String> md) {
        // An empty oid, a null list or an empty list is rejected before any request, and reported
        // as 100001.
        if (TextUtils.isEmpty(oid) || md == null || md.size() == 0){
            Logging.d(TAG, "uploadMd but param is empty");
            if (mUpMonitorCallback != null){
                mUpMonitorCallback.onError("100001");
            }
            return;
        }

        // A return of -1 means the request was not started. It is reported with the same 100001
        // code as bad input, and no onResult or onError follows for it.
        long ret = uploadMonitorInfo(oid, md, this);
        if (-1 == ret && mUpMonitorCallback != null){
            mUpMonitorCallback.onError("100001");
        }
    }

    @Override
    public void onResult(String rawData, long id, int requestType) {
        Logging.d(TAG, "onResult");
        UpMdInfo upMdInfo;
        if (TextUtils.isEmpty(rawData)){
            Logging.d(TAG, "onResult data is empty");
            if (mUpMonitorCallback != null){
                mUpMonitorCallback.onError("800002");
            }
            return;
        }
        // A null from parsing means the reply had no usable status, reported as 800002 like an
        // empty reply.
        upMdInfo = parseMonitorInfo(rawData);
        if (upMdInfo == null){
            if (mUpMonitorCallback != null){
                mUpMonitorCallback.onError("800002");
            }
        }
        else{
            if (mUpMonitorCallback != null){
                mUpMonitorCallback.onResult(upMdInfo);
            }
        }
    }

    @Override
    public void onError(String errorCode, long id, int requestType) {
        Logging.d(TAG, "onError errorCode = " + errorCode);
        if (mUpMonitorCallback != null){
            mUpMonitorCallback.onError(errorCode);
        }
    }

    /**
     * 请求结果数据解析
     *
     * @param rawData -返回的数据
     * @return 监测上传信息
     */
    private UpMdInfo parseMonitorInfo(String rawData) {
        if (TextUtils.isEmpty(rawData))return null;

        // parseResult comes from OperationManager and turns the raw reply into key-value pairs; a
        // null map aborts parsing.
        HashMap<String, String> keys = parseResult(rawData);
        if (keys == null)return null;

        String statusCode = keys.get("status");
        // Without a status there is no outcome to report, so the reply counts as unparsable.
        if (statusCode == null || statusCode.length() == 0)return null;

        UpMdInfo upMdInfo = new UpMdInfo();
        // For status "000000", successful is true and stopUploadToday false. For "150001",
        // successful is false and stopUploadToday true. Any other code leaves both false.
        upMdInfo.setSuccessful("000000".equals(statusCode));
        upMdInfo.setStopUploadToday("150001".equals(statusCode));

        // descinfo may be absent, in which case desc stays null.
        String desc = keys.get("descinfo");
        upMdInfo.setDesc(desc);
        return upMdInfo;

    }

    /**
     * 监测上传回调接口
     */
    public interface UpMonitorCallback{
        /**
         * 获取结果回调
         *
         * @param info 监测上传信息
         */
        void onResult(UpMdInfo info);

        /**
         * 回调错误
         *
         * @param errorCode 错误码
         */
        void onError(String errorCode);
    }
}
