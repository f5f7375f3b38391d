/*
 * Process-wide singleton that times client requests and feeds finished records into the inherited
 * upload pipeline. startRequest creates a RequestMonitorInfo keyed by request id in pendingInfos,
 * and onRequestEnd and onResponseStart stamp times on it while it stays there. onRequestSuccess or
 * onRequestFailed then removes it, completes it and posts it as MSG_NEW_INFO. Calls for an unknown
 * id are ignored, and flushMemoryCache posts a save so buffered records reach the file.
 */
package com.iflytek.readassistant.biz.monitor;

import com.iflytek.ys.common.util.FlySettings;
import com.iflytek.ys.core.log.SdkLog;

import java.util.UUID;

public final class RequestMonitorHelper extends BaseMonitorUploader {
    private static final String TAG = "RequestMonitorHelper";

    private static final String FILE_NAME = "/request_monitor.log";

    /**
     * 最大文件缓存行
     */
    private static final int MAX_FILE_LINES = 2000;

    /**
     * 内存缓存大小
     */
    private static final int MEMORY_CACHE_LIMIT = 2;

    /**
     * 上传阀值，达到2行开始上传
     */
    private static final int MIN_UPLOAD_LINES = 2;

    /**
     * 单次上传最大数据条数
     */
    private static final int UPLOAD_BATCH_SIZE = 500;

    /**
     * Settings keys for the last and next upload times. Both read back as -1 when never written,
     * and tryUpload then applies no restriction.
     */
    private static final String LAST_UPLOAD_TIME_KEY = "last_upload_request_monitor_time";

    private static final String NEXT_UPLOAD_TIME_KEY = "next_upload_request_monitor_time";

    private RequestMonitorHelper() {
        super();
    }

    /**
     * Holder idiom: the instance, with its worker thread and cache file, is created on the first
     * getInstance call, and class initialization ensures it happens once.
     */
    private static class InstanceHolder {
        static RequestMonitorHelper INSTANCE = new RequestMonitorHelper();
    }

    /**
     * 获取单例
     */
    public static RequestMonitorHelper getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * 开始记录信息，在发送请求之前调用
     * 
     * @param requestId 请求标识
     * @param command service实体收到的命令字
     * @param requestTime 请求处理用时
     */
    public void startRequest(long requestId, String command, long requestTime) {
        RequestMonitorInfo info = new RequestMonitorInfo();
        info.setCommand(command);
        // Stores a random UUID string as the identifier of this record.
        info.setTimestamp(createUuid());
        // Setting the start time also presets requestEndTime to one millisecond earlier, so a
        // record whose onRequestEnd never ran has an end before its start.
        info.setRequestStartTime(System.currentTimeMillis());
        info.setRequestTime(requestTime);
        // A second startRequest with the same id replaces the earlier record, and the replaced
        // record is never uploaded.
        pendingInfos.put(requestId, info);
    }

    /**
     * 记录错误信息，在收到请求失败消息时调用
     * 
     * @param requestId 请求标识
     * @param errorCode 错误码
     */
    public void onRequestFailed(long requestId, String errorCode) {
        // Uses remove, not get, so the record leaves pendingInfos before it is posted; a later
        // success or failure call for the same id finds nothing and sends no second record.
        MonitorInfo monitorInfo = pendingInfos.remove(requestId);
        if (monitorInfo == null || !(monitorInfo instanceof RequestMonitorInfo)) {
            return;
        }

        RequestMonitorInfo info = (RequestMonitorInfo) monitorInfo;
        if (info != null) {
            SdkLog.debug(TAG, "error monitor info got.");
            info.setResponseEndTime(System.currentTimeMillis());
            info.setErrorCode(errorCode);
            sendMessage(MSG_NEW_INFO, info);
        }
    }

    /**
     * 记录成功信息，在收到请求成功消息时调用
     * 
     * @param requestId 请求标识
     * @param responseTime 响应用时
     */
    public void onRequestSuccess(long requestId, long responseTime) {
        MonitorInfo monitorInfo = pendingInfos.remove(requestId);
        if (monitorInfo == null || !(monitorInfo instanceof RequestMonitorInfo)) {
            return;
        }
        RequestMonitorInfo info = (RequestMonitorInfo) monitorInfo;
        if (info != null) {
            SdkLog.debug(TAG, "success monitor info got.");
            info.setResponseEndTime(System.currentTimeMillis());
            // 000000 is the one code that getResultState maps to success.
            info.setErrorCode("000000");
            info.setResponseTime(responseTime);
            sendMessage(MSG_NEW_INFO, info);
        }
    }

    /**
     * 记录请求结束时间点，在发送请求之后调用
     * 
     * @param requestId 请求标识
     */
    public void onRequestEnd(long requestId) {
        long requestEndTime = System.currentTimeMillis();
        SdkLog.debug(TAG, "onRequestEnd: " + requestEndTime);
        // Read without removing, since the record still waits for its success or failure call; the
        // time is taken before the lookup.
        MonitorInfo monitorInfo = pendingInfos.get(requestId);
        if (monitorInfo == null || !(monitorInfo instanceof RequestMonitorInfo)) {
            return;
        }
        ((RequestMonitorInfo) monitorInfo).setRequestEndTime(requestEndTime);
    }

    /**
     * 将缓存中的数据保存到文件
     */
    public void flushMemoryCache() {
        // Posts a save instead of writing here, so the memory cache is touched only on the handler
        // thread. This path attempts no upload.
        sendMessage(MSG_SAVE_CACHE, null);
    }

    private String createUuid() {
        return UUID.randomUUID().toString();
    }

    /**
     * 记录响应开始时间点，在收到成功响应消息后调用
     * 
     * @param requestId 请求标识
     */
    public void onResponseStart(long requestId) {
        long responseStartTime = System.currentTimeMillis();
        SdkLog.debug(TAG, "onResponseStart: " + responseStartTime);
        MonitorInfo monitorInfo = pendingInfos.get(requestId);
        if (monitorInfo == null || !(monitorInfo instanceof RequestMonitorInfo)) {
            return;
        }
        ((RequestMonitorInfo) monitorInfo).setResponseStartTime(responseStartTime);
    }

    @Override
    protected void saveLastUploadTime(long time) {
        FlySettings.getSettings().putLong(LAST_UPLOAD_TIME_KEY, time);
    }

    @Override
    protected void saveNextUploadTime(long time) {
        FlySettings.getSettings().putLong(NEXT_UPLOAD_TIME_KEY, time);
    }

    @Override
    protected long getLastUploadTime() {
        return FlySettings.getSettings().getLong(LAST_UPLOAD_TIME_KEY, -1);
    }

    @Override
    protected long getNextUploadTime() {
        return FlySettings.getSettings().getLong(NEXT_UPLOAD_TIME_KEY, -1);
    }

    @Override
    protected String getLogTag() {
        return TAG;
    }

    @Override
    protected String getFileName() {
        return FILE_NAME;
    }

    @Override
    protected int getMinUploadLines() {
        // With a memory limit of 2 and a minimum of 2 upload lines, every second record flushes
        // the cache and can start an upload of up to 500 lines.
        return MIN_UPLOAD_LINES;
    }

    @Override
    protected int getUploadBatchSize() {
        return UPLOAD_BATCH_SIZE;
    }

    @Override
    protected int getMaxFileLines() {
        return MAX_FILE_LINES;
    }

    @Override
    protected int getMemoryCacheLimit() {
        return MEMORY_CACHE_LIMIT;
    }

    @Override
    protected String getInterfaceName() {
        return "minterface";
    }

}
