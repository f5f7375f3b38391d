/*
 * Queues synthesis monitor records for one upload key and supplies the inherited monitoring
 * machinery with its limits and storage settings. SynthesizeBlcMonitorManager creates one instance
 * per key. addMonitorInfo forwards a record through sendMessage with code 1, and triggerFlush
 * sends code 2 with no payload, the same codes the request helper uses.
 */
package com.iflytek.readassistant.biz.blc.monitor;

import com.iflytek.ys.common.util.IflySetting;

/**
 * 合成数据统计到MBS，每个上传key对应一个实例
 */

class SynthesizeBlcMonitorHelper extends AbsBlcMonitor {
    private static final String TAG = "SynthesizeMonitorHelper";
    private static final String LAST_UPLOAD_REQUEST_MONITOR_DATA_TIME = "synthesize_last_upload_request_monitor_time";
    private static final String NEXT_UPLOAD_REQUEST_MONITOR_DATA_TIME = "synthesize_next_upload_request_monitor_time";
    private static final int MIN_UPLOAD_LINE = 2;
    private static final int MAX_UPLOAD_LINE = 500;
    private static final int FILE_CACHE_SIZE = 2000;
    private static final int MEMORY_CACHE_SIZE = 2;

    /**
     * Set at construction, this key serves both as the upload key and as part of the cache file
     * name.
     */
    private final String mUpKey;

    SynthesizeBlcMonitorHelper(String upKey) {
        this.mUpKey = upKey;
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
        return IflySetting.getInstance().getLong(LAST_UPLOAD_REQUEST_MONITOR_DATA_TIME, -1);
    }

    @Override
    protected long getNextUploadRequestTime() {
        return IflySetting.getInstance().getLong(NEXT_UPLOAD_REQUEST_MONITOR_DATA_TIME, -1);
    }

    @Override
    protected String getCacheFileName() {
        // Each key gets its own cache file; for example, the key tts gives
        // /synthesize_monitor_tts.log.
        return "/synthesize_monitor_" + mUpKey + ".log";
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
        return mUpKey;
    }

    public void addMonitorInfo(AbsMonitorInfo monitorInfo){
        // Null records are dropped before they reach sendMessage.
        if(monitorInfo == null){
            return;
        }
        sendMessage(1, monitorInfo);
    }

    public void triggerFlush(){
        sendMessage(2, null);
    }

}
