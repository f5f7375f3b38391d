/*
 * Times each network request and passes the result to the inherited monitoring machinery for
 * upload. prepare registers a request id in the shared requestMonitorMap, recording the command, a
 * random trace id, the start time and the request size. handleRequestEnd and handleResponseStart
 * stamp intermediate times and leave the entry in place. handleSuccess or handleError removes the
 * entry, stamps the end time and return code, and hands the record to sendMessage with code 1. The
 * remaining overrides give the base class its settings keys, cache file name, line and cache
 * limits, and upload key.
 */
package com.iflytek.readassistant.biz.blc.monitor;

import com.iflytek.ys.common.util.IflySetting;
import com.iflytek.ys.core.util.log.Logging;

import java.util.UUID;

/**
 * 请求数据统计到MBS<br>
 * 实现方法：记录RequestMonitorInfo.setStartTime()设为请求发出的时间,
 *          当收到成功之后调用{@link #handleSuccess(long, long)},
 *          收到失败之后调用{@link #handleError(long, String)}
 *          ps:这两个接口调用之后会将RequestMonitorInfo从map中删除
 */

public final class RequestBlcMonitorHelper extends AbsBlcMonitor{
    private static final String TAG = "RequestMonitorHelper";
    private static final String MONITOR_LOG_NAME = "/request_monitor.log";
    private static final String LAST_UPLOAD_REQUEST_MONITOR_DATA_TIME = "last_upload_request_monitor_time";
    private static final String NEXT_UPLOAD_REQUEST_MONITOR_DATA_TIME = "next_upload_request_monitor_time";
    /**
     * These limits are returned unchanged by getMinUploadLine, getMaxUploadLine, getFileCacheSize
     * and getMemoryCacheSize.
     */
    private static final int MIN_UPLOAD_LINE = 2;
    private static final int MAX_UPLOAD_LINE = 500;
    private static final int FILE_CACHE_SIZE = 2000;
    private static final int MEMORY_CACHE_SIZE = 2;

    private RequestBlcMonitorHelper() {
    }

    /**
     * The holder class is initialized on the first getInstance call, so the JVM builds the single
     * instance once without explicit locking.
     */
    private static class SingletonHolder{
        static RequestBlcMonitorHelper helper =new RequestBlcMonitorHelper();
    }

    public static RequestBlcMonitorHelper getInstance(){
        return SingletonHolder.helper;
    }

    /**
     * Call this first for a given requestId, because every other handler looks the id up and
     * returns quietly when no entry exists. Reusing an id before its result arrives puts a new
     * record under the same key.
     */
    public void prepare(long requestId, String cmd, long reqDataSize){
        RequestMonitorInfo RequestMonitorInfo = new RequestMonitorInfo();
        RequestMonitorInfo.setCmd(cmd);
        RequestMonitorInfo.setTraceId(getRandomTraceId());
        // The start time has to be set before any handleRequestEnd call, because setStartTime also
        // resets the request end time to start minus one.
        RequestMonitorInfo.setStartTime(System.currentTimeMillis());
        RequestMonitorInfo.setReqSize(reqDataSize);
        //添加到Map中，等待请求结果回来之后删除
        requestMonitorMap.put(requestId, RequestMonitorInfo);
    }

    /**
     * Removing the entry means each request is reported at most once. The response size is not set
     * on this path, so it stays -1 in the upload.
     */
    public void handleError(long requestId, String errorCode){
        AbsMonitorInfo monitorInfo = requestMonitorMap.remove(requestId);
        if(monitorInfo == null || !(monitorInfo instanceof RequestMonitorInfo)){
            return;
        }
        RequestMonitorInfo RequestMonitorInfo = (RequestMonitorInfo)monitorInfo;
        if(null == RequestMonitorInfo){
            return;
        }

        Logging.d(TAG, "error monitor info got.");
        RequestMonitorInfo.setEndTime(System.currentTimeMillis());
        RequestMonitorInfo.setRetCode(errorCode);
        sendMessage(1, RequestMonitorInfo);
    }

    /**
     * This is a terminal call, like handleError. After the removal, later calls for the same id
     * find nothing and return.
     */
    public void handleSuccess(long requestId, long respSize){
        AbsMonitorInfo monitorInfo = requestMonitorMap.remove(requestId);
        if(monitorInfo == null || !(monitorInfo instanceof RequestMonitorInfo)){
            return;
        }
        RequestMonitorInfo RequestMonitorInfo = (RequestMonitorInfo)monitorInfo;
        if(null == RequestMonitorInfo){
            return;
        }

        Logging.d(TAG, "success monitor info got.");
        RequestMonitorInfo.setEndTime(System.currentTimeMillis());
        // getRetStatus treats exactly this code as success, so an errorCode passed to handleError
        // other than this string shows as failure.
        RequestMonitorInfo.setRetCode("000000");
        RequestMonitorInfo.setRespSize(respSize);

        sendMessage(1, RequestMonitorInfo);
    }

    /**
     * @param requestId 唯一标志当前请求
     * */
    public void handleRequestEnd(long requestId){
        long current = System.currentTimeMillis();
        Logging.d(TAG, "onRequestEnd: "+current);
        // This uses get rather than remove because the request is still pending. A call made after
        // handleSuccess or handleError has no effect.
        AbsMonitorInfo monitorInfo = requestMonitorMap.get(requestId);
        if(monitorInfo == null || !(monitorInfo instanceof RequestMonitorInfo)){
            return;
        }
        RequestMonitorInfo RequestMonitorInfo = (RequestMonitorInfo)monitorInfo;
        if(null == RequestMonitorInfo){
            return;
        }
        RequestMonitorInfo.setRequestEndTime(current);
    }

    /**
     * @return 当前请求的唯一表示
     * */
    private String getRandomTraceId(){
        return UUID.randomUUID().toString();
    }

    public void handleResponseStart(long requestId){
        long current = System.currentTimeMillis();
        Logging.d(TAG, "onResponseStart: "+current);
        AbsMonitorInfo monitorInfo = requestMonitorMap.get(requestId);
        if(monitorInfo == null || !(monitorInfo instanceof RequestMonitorInfo)){
            return;
        }
        RequestMonitorInfo RequestMonitorInfo = (RequestMonitorInfo)monitorInfo;
        if(null == RequestMonitorInfo){
            return;
        }
        // If this is never called, setEndTime fills the response start with the end time plus one.
        RequestMonitorInfo.setStartRespTime(current);
    }

    /**
     * Sends code 2 with no payload, unlike the per-request records, which are sent with code 1.
     */
    public void triggerFlush(){
        sendMessage(2, null);
    }

    @Override
    protected String getTag() {
        return TAG;
    }

    @Override
    protected void saveLastUpRequestTime(long uploadTime) {
        IflySetting.getInstance().setSetting(LAST_UPLOAD_REQUEST_MONITOR_DATA_TIME,
                uploadTime);
    }

    @Override
    protected void saveNextUploadRequestTime(long uploadTime) {
        IflySetting.getInstance().setSetting(NEXT_UPLOAD_REQUEST_MONITOR_DATA_TIME,
                uploadTime);
    }

    @Override
    protected long getLastUpRequestTime() {
        // Returns -1 when no upload time has been saved yet.
        return IflySetting.getInstance().getLong(LAST_UPLOAD_REQUEST_MONITOR_DATA_TIME, -1);
    }

    @Override
    protected long getNextUploadRequestTime() {
        return IflySetting.getInstance().getLong(NEXT_UPLOAD_REQUEST_MONITOR_DATA_TIME, -1);
    }

    @Override
    protected String getCacheFileName() {
        return MONITOR_LOG_NAME;
    }

    @Override
    protected int getMinUploadLine() {
        return MIN_UPLOAD_LINE;
    }

    @Override
    protected int getMaxUploadLine() {
        return MAX_UPLOAD_LINE;
    }

    @Override
    protected int getFileCacheSize() {
        return FILE_CACHE_SIZE;
    }

    @Override
    protected int getMemoryCacheSize() {
        return MEMORY_CACHE_SIZE;
    }

    @Override
    protected String getUpMdKey() {
        // A fixed upload key, whereas the synthesis helpers take theirs from the constructor.
        return "minterface";
    }
}
