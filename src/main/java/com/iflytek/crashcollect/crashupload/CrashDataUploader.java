/*
 * Takes up to ten un-uploaded crash records from CrashDataManager, converts them to CrashInfo
 * objects and hands them to the shared CrashUpLoadRequest. When the callback reports success, it
 * marks the records uploaded and adds the payload size to the traffic total. The volatile
 * uploading flag is set before a request is sent and cleared by CrashUploadCallback, so
 * checkAndUpload will not start a second batch while one is in flight. Nothing happens until
 * setUploadRequest has supplied a non-null request.
 */
package com.iflytek.crashcollect.crashupload;

import android.content.Context;

import com.iflytek.crashcollect.collectcontrol.CrashInfo;
import com.iflytek.crashcollect.crashdata.CrashDataManager;
import com.iflytek.crashcollect.crashdata.CrashEntity;
import com.iflytek.crashcollect.crashupload.convert.CrashInfoConverter;
import com.iflytek.crashcollect.crashupload.strategy.UploadStrategy;
import com.iflytek.crashcollect.event.BugEventRecorder;
import com.iflytek.crashcollect.userstrategy.UserStrategy;
import com.iflytek.crashcollect.util.Logging;
import com.iflytek.crashcollect.util.collection.CollectionUtils;
import com.iflytek.crashcollect.util.text.StringUtils2;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

/**
 * crash数据上传处理
 */
public class CrashDataUploader {
    
    private Context context;
    private CrashDataManager dataManager;
    
    private CrashUpLoadRequest uploadRequest;
    
    /**
     * Written from different threads: it is set here when a batch is sent and cleared by
     * CrashUploadCallback when the network result arrives.
     */
    volatile boolean uploading;
    
    /** 上传数据条数 */
    private final int batchSize = 10;
    
    public CrashDataUploader(Context context, CrashDataManager dataManager) {
        super();
        this.context = context;
        this.dataManager = dataManager;
    }
    
    public void setUploadRequest(CrashUpLoadRequest uploadRequest) {
        this.uploadRequest = uploadRequest;
    }
    
    /**
     * @function
     * @return void
     * description: 检查采集信息并上传
     */
    public void checkAndUpload() {
        if (uploadRequest == null) {
            Logging.d("CrashDataUpload", "upload | crashUpLoadRequest is null");
            return;
        }
        if (uploading) {//正在上传中
            Logging.d("CrashDataUpload", "checkAndUpload | it's uploading!");
            return;
        }
        //流量策略，检测是否可以在网络条件下上传
        boolean fitStrategory = UploadStrategy.getInstance(context).isFitStrategy();
        // The traffic strategy is consulted before the database, so a disallowed network state
        // costs no query.
        if (!fitStrategory) {
            Logging.d("CrashDataUpload", "checkAndUpload | it's not fit strategory");
            return;
        }
        
        List<CrashEntity> datas = null; //数据库中未上传的原始数据
        //准备有上传数据
        datas = dataManager.getUnUploadCrashs(batchSize);
        // A null or empty batch ends the round before uploading is set.
        if (CollectionUtils.isEmpty(datas)) {
            Logging.d("CrashDataUpload", "checkAndUpload | upload data is null");
            return;
        }
        
        //准备需要上传的数据，开始准备上传的数据
        //合并数据
        Logging.d("CrashDataUpload", "checkAndUpload | shrinkDatas!");
        // Both lists travel on: shrinkDatas is what gets sent, and datas is what gets its state
        // updated after success.
        List<CrashInfo> shrinkDatas = CrashInfoConverter.getInstance(context).convert(datas);
        
        uploadEntities(datas, shrinkDatas);
    }
    
    private void uploadEntities(List<CrashEntity> datas, List<CrashInfo> shrinkDatas) {
        Logging.d("CrashDataUpload", "checkAndUploadImpl | uploading");
        // Set before the request goes out, so a concurrent checkAndUpload sees the batch as in
        // flight; only CrashUploadCallback clears it.
        uploading = true;
        int length = 0;
        JSONArray jArray = new JSONArray();
        // Records with no uid get the current uid. The change is made on the same CrashInfo
        // objects that are sent, so the uploaded JSON carries it.
        String uid = UserStrategy.getUid();
        for (CrashInfo crashInfo : shrinkDatas) {
            //重新设定下用户id
            if (StringUtils2.isEmpty(crashInfo.uid)) {
                crashInfo.uid = uid;
            }
            jArray.put(crashInfo.toJSONObject());
        }
        // This is the character count of the bare JSON array text, not of the body
        // CrashLogUploader builds. For example, three records of 120 characters each plus two
        // commas and two brackets give 364. The value is added to the traffic total only after
        // success.
        length = jArray.toString().length();
        
        // Lets reportUploadEvent measure the round trip in milliseconds.
        long startTime = System.currentTimeMillis();
        uploadRequest.uploadCrash(shrinkDatas, new CrashUploadCallback(this, startTime, datas, length));
    }

    public boolean hasNeedUploadData() {
        int totalCount = dataManager.getUnUploadCount();
        
        Logging.d("CrashDataUpload", "hasNeedUploadData | totalCount = " + totalCount);
        
        if (totalCount == 0) {//不存在未上传的crash
            return false;
        }
        // Zero has already returned false, so this gives true for a positive count and false for a
        // negative one: 3 gives true, and -1 gives false.
        return totalCount >= 0;
    }
    
    void handleUploadSuccess(List<CrashEntity> datas, int length) {
        Logging.d("CrashDataUpload", "handleUplaodSuccess");
        if (CollectionUtils.isEmpty(datas)) {
            return;
        }
        
        Logging.d("CrashDataUpload", "handleUplaodSuccess | upload length = " + length);
        //修改上次上传数据的状态为上传成功
        for (CrashEntity crashEntity : datas) {
            // State 1 is written to each record, and each one is persisted separately; records in
            // a failed batch keep their previous state.
            crashEntity.state = 1;//上传成功
            dataManager.update(crashEntity);
        }
        
        //更新流量
        UploadStrategy.getInstance(context).addUploadedLength(length);
    }
    
    /**
     * Only logs; the batch's records are not modified.
     */
    void handleUploadFailed(int code, String info) {
        Logging.d("CrashDataUpload", "handleUploadFailed");
    }
    
    void reportUploadEvent(long startTime, boolean success) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        // Elapsed milliseconds as text, so a request started 850 ms earlier records "850";
        // upload_result is "true" or "false".
        String duration = "" + (System.currentTimeMillis() - startTime);
        hashMap.put("duration", duration);
        hashMap.put("upload_result", String.valueOf(success));
        
        BugEventRecorder.recordEvent(context, "event_crash_upload", hashMap);
    }
}
