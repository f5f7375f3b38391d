/*
 * Uploads all pending dump files in one request when the current network's upload policy allows
 * it, and deletes their records once that request succeeds. DumpDataHelper supplies the list and
 * the shared CrashUpLoadRequest sends it. DumpUploadCallback reports back and clears the volatile
 * uploading flag, keeping one dump request in flight at a time.
 */
package com.iflytek.crashcollect.crashupload;

import android.content.Context;

import com.iflytek.crashcollect.dump.DumpDataHelper;
import com.iflytek.crashcollect.dump.DumpEntity;
import com.iflytek.crashcollect.userstrategy.UserStrategy;
import com.iflytek.crashcollect.util.Logging;
import com.iflytek.crashcollect.util.NetworkUtil;
import com.iflytek.crashcollect.util.collection.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * dump文件上传业务逻辑
 */
public class DumpFileUploader {
    
    private Context context;
    private CrashUpLoadRequest uploadRequest;
    
    /**
     * Set only when a request is actually sent; DumpUploadCallback clears it after either outcome.
     */
    volatile boolean uploading = false;
    
    public DumpFileUploader(Context context) {
        super();
        this.context = context;
    }
    
    public void setUploadRequest(CrashUpLoadRequest uploadRequest) {
        this.uploadRequest = uploadRequest;
    }
    
    public boolean hasNeedUploadData() {
        //根据流量策略判断是否需要上传
        if (!isUploadAllowed()) {
            return false;
        }
        
        //存在需要上传的文件信息
        List<DumpEntity> dumpEntities = DumpDataHelper.getDumpEntities(context);
        // True when CollectionUtils.isEmpty reports the list non-empty.
        boolean hasNeed = !CollectionUtils.isEmpty(dumpEntities);
        if (!hasNeed) {
            Logging.d("DumpFileUpload", "hasNeedUploadData | dump entity is empty");
        }
        
        return hasNeed;
    }

    /**
     * @function
     * @return void
     * description: 检查是否有dump文件未上传，并尝试上传
     */
    public void checkAndUpload() {
        //根据流量策略判断dump是否允许上传
        if (!isUploadAllowed()) {
            return;
        }
        
        if (uploading) {//正在上传中
            Logging.d("DumpFileUpload", "checkAndUpload | uploading");
            return;
        }
        
        //检查上传信息
        List<DumpEntity> dumpEntities = DumpDataHelper.getDumpEntities(context);
        if (CollectionUtils.isEmpty(dumpEntities)) {
            Logging.d("DumpFileUpload", "checkAndUpload | dump file is empty");
            return;
        }
        
        
        //请求网络上传
        List<DumpEntity> uploadEntities = new ArrayList<DumpEntity>();
        // The list is copied once, and both the request and the callback hold the copy, so the
        // delete after success targets exactly the entries that were sent.
        uploadEntities.addAll(dumpEntities);//获取所有还未上传的dump文件
        
        Logging.d("DumpFileUpload", "checkAndUpload | start upload dump file");
        // With no request set, nothing is sent and uploading stays false, so a later call can try
        // again.
        if (uploadRequest != null) {
            uploading = true;
            uploadRequest.uploadDump(uploadEntities, new DumpUploadCallback(this, uploadEntities));
        }
    }
    
    void handleUploadSuccess(List<DumpEntity> uploadEntities) {
        Logging.d("DumpFileUpload", "handleUpLoadSuccess");
        if (CollectionUtils.isEmpty(uploadEntities)) {
            return;
        }
        
        // Records are deleted rather than marked as uploaded.
        DumpDataHelper.deleteDumpEntities(context, uploadEntities);
    }
    
    /**
     * Only logs; nothing is deleted, so the entries remain for a later round.
     */
    final void handleUploadFailed(int errorCode, String info) {
        StringBuilder msg = new StringBuilder();
        msg.append("handleUploadFailed | code = ").append(errorCode);
        msg.append(", info = ").append(info);
        Logging.d("DumpFileUpload", msg.toString());
    }
    
    private boolean isUploadAllowed() {
        //根据流量策略判断dump是否允许上传
        boolean isWifi = NetworkUtil.isWifiConnected(context);
        
        int policy;
        // The WiFi setting is used when WiFi is connected, and the mobile setting in every other
        // case, including when offline.
        if (isWifi) {
            policy = UserStrategy.getUploadTypeByWifi();
        } else {
            policy = UserStrategy.getUploadTypeByMobile();
        }
        
        // Only policy value 2 allows dump upload. For example, a WiFi policy of 2 with a mobile
        // policy of 1 uploads on WiFi and refuses on mobile data.
        if (policy != 2) {
            return false;
        }
        
        return true;
    }
}
