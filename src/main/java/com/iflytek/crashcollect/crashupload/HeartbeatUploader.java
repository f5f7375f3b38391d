/*
 * Posts heartbeat records to the same configured upload URL as crash logs, wrapped in a JSON
 * object under the heartbeatlog key, and reports the result through a single UploadListener call.
 * Response handling mirrors CrashLogUploader: HeartbeatResponseListener routes responses to
 * handleResponse and transport errors to notifyFailed.
 */
package com.iflytek.crashcollect.crashupload;

import com.iflytek.crashcollect.baseinfocollect.HeartbeatInfo;
import com.iflytek.crashcollect.crashupload.config.UploadUrlConfig;
import com.iflytek.crashcollect.network.NetworkRequest;
import com.iflytek.crashcollect.network.NetworkResponse;
import com.iflytek.crashcollect.util.Logging;
import com.iflytek.crashcollect.util.collection.CollectionUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 
 * @class HeartbeatUploader
 *
 * 心跳日志数据上传
 */
public class HeartbeatUploader {
    
    /**
     * Replaced by each upload call.
     */
    private NetworkRequest request;
    
    public void upload(List<HeartbeatInfo> heartbeatInfos, final UploadListener listener) {
        // A list that CollectionUtils.isEmpty reports as empty sends nothing.
        if (CollectionUtils.isEmpty(heartbeatInfos) ) {
            return;
        }
        String postBody = null;
        try {
            JSONObject mainJSONObject = new JSONObject();
            JSONArray mainJSONArray = new JSONArray();
            
            for (HeartbeatInfo hbInfo : heartbeatInfos) {
                mainJSONArray.put(hbInfo.toJSONObject());
            }
            
            // Body shape: {"heartbeatlog":[...]}, with one element per HeartbeatInfo in list
            // order.
            mainJSONObject.putOpt("heartbeatlog", mainJSONArray);
            postBody = mainJSONObject.toString();
            Logging.d("HeartbeatUploadHelper", "uploadCrash");
            request = new NetworkRequest(UploadUrlConfig.getUploadUrl(), 
                    postBody, new HeartbeatResponseListener(this, listener));
            request.execute();
        } catch (Exception e) {
            // Exceptions from serialization or from starting the request become code -3 with an
            // empty message.
            if (Logging.isDebugable()) {
                Logging.e("HeartbeatUploadHelper", "uploadCrash | error", e);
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
            try {
                // A null or unparsable code keeps -1, while "403" reports 403.
                failCode = Integer.parseInt(response.getCode());
            } catch (Exception e) {
                
            }
            notifyFailed(listener, failCode, response.getMessage());
        }
    }
    
    private void notifySuccess(UploadListener listener) {
        Logging.d("HeartbeatUploadHelper", "notifySuccess");
        // With a null listener no notification is made.
        if (listener != null) {
            listener.onUploadSuccess();
        }
    }
    
    final void notifyFailed(UploadListener listener, int failCode, String info) {
        Logging.d("HeartbeatUploadHelper", "notifyFailed");
        if (listener != null) {
            listener.onUploadFailed(failCode, info);
        }
    }
}
