/*
 * Serializes a list of CrashInfo records into one JSON object whose crashlognew key holds them as
 * an array. It posts that object to the configured upload URL through NetworkRequest and turns the
 * outcome into a single UploadListener call. Responses come back through CrashLogResponseListener,
 * which calls handleResponse or notifyFailed.
 */
package com.iflytek.crashcollect.crashupload;

import com.iflytek.crashcollect.collectcontrol.CrashInfo;
import com.iflytek.crashcollect.crashupload.config.UploadUrlConfig;
import com.iflytek.crashcollect.network.NetworkRequest;
import com.iflytek.crashcollect.network.NetworkResponse;
import com.iflytek.crashcollect.util.Logging;
import com.iflytek.crashcollect.util.collection.CollectionUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CrashLogUploader {
    
    /**
     * Holds the most recently started request; each upload call replaces it.
     */
    private NetworkRequest request;
    
    /**
     * @function
     * @param crashInfos 采集信息
     * @param listener 上传结果回调
     * @return void
     * description: 上传崩溃信息
     */
    public void upload(List<CrashInfo> crashInfos, final UploadListener listener) {
        Logging.d("CrashLogUploadHelper", "uplaod");
        
        // No request is built for a list that CollectionUtils.isEmpty reports as empty.
        if (CollectionUtils.isEmpty(crashInfos)) {
            return;
        }
        
        String postBody = null;
        try {
            JSONObject mainJSONObject = new JSONObject();
            JSONArray mainJSONArray = new JSONArray();
            
            for (CrashInfo crashInfo : crashInfos) {
                mainJSONArray.put(crashInfo.toJSONObject());
            }
            
            // Body shape: {"crashlognew":[{...},{...}]}, with one element per CrashInfo in list
            // order.
            mainJSONObject.putOpt("crashlognew", mainJSONArray);
            postBody = mainJSONObject.toString();
            
            request = new NetworkRequest(UploadUrlConfig.getUploadUrl(), 
                    postBody, new CrashLogResponseListener(this, listener));
            request.execute();
        } catch (Exception e) {
            if (Logging.isDebugable()) {
                Logging.e("CrashLogUploadHelper", "uploadCrash | error", e);
            }
            notifyFailed(listener, -3, "");
        }
    }
    
    void handleResponse(NetworkResponse response, UploadListener listener) {
        if (response == null) {//空对象
            // A null response is reported as code 9999.
            notifyFailed(listener, 9999, "内部错误");
            return;
        }
        
        if (response.isSuccess()) {
            notifySuccess(listener);
        } else {
            int failCode = -1;
            // The server code is parsed as an integer. A null or non-numeric code leaves -1, so
            // "500" reports 500 and "E01" reports -1.
            try {
                failCode = Integer.parseInt(response.getCode());
            } catch (Exception e) {
                
            }
            notifyFailed(listener, failCode, response.getMessage());
        }
    }
    
    private void notifySuccess(UploadListener listener) {
        Logging.d("CrashLogUploadHelper", "notifySuccess");
        // With a null listener the notification does nothing.
        if (listener != null) {
            listener.onUploadSuccess();
        }
    }
    
    final void notifyFailed(UploadListener listener, int failCode, String info) {
        Logging.d("CrashLogUploadHelper", "notifyFailed");
        if (listener != null) {
            listener.onUploadFailed(failCode, info);
        }
    }
}
