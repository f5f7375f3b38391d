/*
 * Collects monitor records, buffers them in memory, flushes them to a file with one record per
 * line under the app files directory, and uploads batches of those lines through UpMonitorService.
 * Every change to the memory and file caches in this class runs on one HandlerThread. Callers post
 * MSG_NEW_INFO or MSG_SAVE_CACHE, and UploadHandler then calls addToMemoryCache,
 * saveMemoryCacheToFile and tryUpload on that thread. Upload results come back through
 * WeakUploadListener, which posts success or failure messages so the file is trimmed on the same
 * thread. Subclasses supply the file name, the limits, the interface name and the stored last and
 * next upload times.
 */
package com.iflytek.readassistant.biz.monitor;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.resource.entity.UpMonitorInfo;
import com.iflytek.readassistant.biz.resource.adapter.UpMonitorAdapter;
import com.iflytek.readassistant.biz.resource.service.UpMonitorService;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.DateTimeUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;

/**
 * 监控信息上传模块
 */
abstract class BaseMonitorUploader {

    /**
     * 获取log tag
     * 
     * @return
     */
    protected abstract String getLogTag();

    /**
     * 获取缓存文件名
     * 
     * @return
     */
    protected abstract String getFileName();

    /**
     * 获取上传接口名
     * 
     * @return
     */
    protected abstract String getInterfaceName();

    /**
     * 获取内存缓存大小上限
     * 
     * @return
     */
    protected abstract int getMemoryCacheLimit();

    /**
     * 获取最大文件行数
     * 
     * @return
     */
    protected abstract int getMaxFileLines();

    /**
     * 获取最大可上传文件行数
     * 
     * @return
     */
    protected abstract int getUploadBatchSize();

    /**
     * 获取最小上传行数
     * 
     * @return
     */
    protected abstract int getMinUploadLines();

    /**
     * 获取上次上传时间
     * 
     * @return
     */
    protected abstract long getLastUploadTime();

    /**
     * 获取下次上传时间
     * 
     * @return
     */
    protected abstract long getNextUploadTime();

    /**
     * 记录下次上传时间
     * 
     * @param time
     */
    protected abstract void saveNextUploadTime(long time);

    /**
     * 记录上次上传时间
     * 
     * @param time
     */
    protected abstract void saveLastUploadTime(long time);

    /**
     * message: monitor info coming.
     */
    protected static final int MSG_NEW_INFO = 1;

    /**
     * message : save to cache
     */
    protected static final int MSG_SAVE_CACHE = 2;

    /**
     * message : upload success
     */
    protected static final int MSG_UPLOAD_SUCCESS = 3;

    /**
     * message : upload fail
     */
    protected static final int MSG_UPLOAD_FAIL = 4;

    /**
     * message: stop upload today
     */
    protected static final int MSG_UPLOAD_FAIL_STOP_TODAY = 5;

    /**
     * message : none
     */
    protected static final int MSG_NONE = 0;

    /**
     * 内存缓存列表，记录临时未写入文件的数据列表
     */
    protected List<MonitorInfo> memoryCache;

    /**
     * 文件缓存，记录待上传的监控数据
     */
    protected LogFile fileCache;

    /**
     * 记录已发送但尚未完成的请求数据，requestId -> request info
     */
    protected Map<Long, MonitorInfo> pendingInfos = new ConcurrentHashMap<Long, MonitorInfo>();

    private Context context;

    private UploadHandler handler;

    /**
     * Looper of the worker thread that UploadHandler is bound to, so every message is handled
     * there, in the order it was posted.
     */
    private Looper looper;

    /**
     * Number of lines in the batch now being uploaded. On success that many lines are removed from
     * the head of the file cache, and every handled result message resets it to 0.
     */
    private volatile int pendingUploadCount;

    private UpMonitorService uploader;

    /**
     * Set once a batch has been handed to the uploader and cleared when a result arrives; while it
     * is set, tryUpload returns early, so only one batch is in flight.
     */
    private volatile boolean uploading = false;

    /**
     * Order matters here: UploadHandler reads the looper field in its constructor, so the thread
     * must be started and its looper stored before the handler is built. The cache path is the
     * files directory joined directly with getFileName(), so the name needs its own leading
     * separator, as "/request_monitor.log" has.
     */
    BaseMonitorUploader() {
        memoryCache = new ArrayList<MonitorInfo>();
        HandlerThread thread = new HandlerThread(getLogTag());
        thread.start();
        looper = thread.getLooper();
        handler = new UploadHandler(this);
        context = ReadAssistantApp.getAppContext();
        String dir = context.getFilesDir().getAbsolutePath();
        fileCache = new LogFile(dir + getFileName());
        uploader = new UpMonitorAdapter(context);
        uploader.setListener(new WeakUploadListener(this));
    }

    /**
     * Holds the uploader only weakly, so the adapter's listener does not keep it alive, and posts
     * results to the handler thread instead of touching the file here. A result that is neither
     * successful nor duplicate only clears the uploading flag; the pending count stays until the
     * next batch overwrites it.
     */
    private static class WeakUploadListener implements UpMonitorAdapter.UpMonitorListener {

        private WeakReference<BaseMonitorUploader> uploaderRef;

        WeakUploadListener(BaseMonitorUploader uploader) {
            uploaderRef = new WeakReference<BaseMonitorUploader>(uploader);
        }

        @Override
        public void onSuccess(UpMonitorInfo result) {
            if (uploaderRef.get() != null) {
                SdkLog.debug(uploaderRef.get().getLogTag(), "onResult");
                uploaderRef.get().setUploading(false);
                if (result.isSuccessful()) {
                    uploaderRef.get().handler.obtainMessage(MSG_UPLOAD_SUCCESS).sendToTarget();
                }
                else if (result.isDuplicate()) {
                    // A duplicate result pauses uploading until the start of the next day (see
                    // MSG_UPLOAD_FAIL_STOP_TODAY).
                    uploaderRef.get().handler.obtainMessage(MSG_UPLOAD_FAIL_STOP_TODAY).sendToTarget();
                }
            }
        }

        @Override
        public void onFail(String error) {
            if (uploaderRef.get() != null) {
                SdkLog.debug(uploaderRef.get().getLogTag(), "onError error = " + error);
                uploaderRef.get().setUploading(false);
                uploaderRef.get().handler.obtainMessage(MSG_UPLOAD_FAIL).sendToTarget();
            }
        }
    };

    /**
     * 向列表中添加数据，当达到一定阀值后自动触发写入本地缓存文件
     * 
     * @param info
     */
    private void addToMemoryCache(MonitorInfo info) {
        if (memoryCache == null) {
            SdkLog.debug(getLogTag(), "memory cache is null, so puzzled.");
            return;
        }
        try {
            // toJsonString is called here only for the log line, but a JSONException from it drops
            // the record before it is added.
            SdkLog.debug(getLogTag(), "new monitor info: " + info.toJsonString());
            memoryCache.add(info);
            SdkLog.debug(getLogTag(), "new monitor info has added to memory cache. cache size: " + memoryCache.size());
            // Example with a limit of 2: the first record stays in memory; the second brings the
            // size to 2, so both are written to the file and an upload is attempted at once.
            if (memoryCache.size() >= getMemoryCacheLimit()) {
                SdkLog.debug(getLogTag(), "memory cache is full.");
                saveMemoryCacheToFile();
                // save best chance to upload.
                tryUpload();
            }
        }
        catch (JSONException e) {
            SdkLog.errorWithThrowable(getLogTag(), "", e);
            return;
        }
    }

    /**
     * 当文件缓存达到最小上传行数后，进行上传操作
     */
    private void tryUpload() {
        // An upload starts only if all of these hold: no batch is in flight, the file has at least
        // getMinUploadLines() lines, the stored next upload time is -1 or already reached, and the
        // clock is not earlier than the last upload time.
        if (isUploading()) {
            SdkLog.debug(getLogTag(), "monitor info is uploading, ignore.");
            return;
        }
        int lineCount = fileCache.getLineCount();
        if (lineCount < getMinUploadLines()) {
            SdkLog.debug(getLogTag(), "current lines is " + lineCount + ", not reach min upload line " + getMinUploadLines() + ", ignore.");
            return;
        }

        long nextUploadTime = getNextUploadTime();
        long current = System.currentTimeMillis();
        if (nextUploadTime != -1 && (current < nextUploadTime)) {
            SdkLog.debug(getLogTag(), DateTimeUtils.formatDate(current, "yyyy-MM-dd HH:mm:ss")
                    + " not reach upload time " + DateTimeUtils.formatDate(nextUploadTime, "yyyy-MM-dd HH:mm:ss")
                    + ", ignore.");
            return;
        }

        // 获取上次上传时间
        final long last = getLastUploadTime();
        // 如果当前时间早于上次上传时间，则不上传
        if ((System.currentTimeMillis() - last) < 0) {
            SdkLog.debug(getLogTag(), "not reach upload period, ignore.");
            return;
        } else {
            SdkLog.debug(getLogTag(), "everything is ready, upload now.");
            // Takes up to getUploadBatchSize() lines from the head of the file. They stay in the
            // file until a success message deletes that many head lines, so a failed upload loses
            // nothing.
            ArrayList<String> lines = fileCache.readLines(getUploadBatchSize());
            if (lines != null && lines.size() > 0) {
                if (uploader != null) {
                    uploader.uploadMd(getInterfaceName(), lines);
                    setUploading(true);
                    // Records the batch size so that a success deletes exactly the lines sent;
                    // lines appended in the meantime sit after them and survive.
                    setPendingUploadCount(lines.size());
                }
            }
        }
    }

    /**
     * Posts work to the handler thread, which is how callers on other threads reach the caches.
     * Does nothing if there is no handler.
     */
    protected void sendMessage(int what, Object obj) {
        if (handler != null) {
            Message msg = handler.obtainMessage();
            msg.what = what;
            msg.obj = obj;
            handler.sendMessage(msg);
        }
    }

    /**
     * 内存缓存达到上限，或者收到保存消息时刷新文件缓存
     */
    private void saveMemoryCacheToFile() {
        if (memoryCache == null || fileCache == null) {
            SdkLog.debug(getLogTag(), "memory and file cahce is null, so puzzled.");
            return;
        }
        if (memoryCache.size() == 0) {
            SdkLog.debug(getLogTag(), "memory cache is empty, ignore.");
            return;
        }
        SdkLog.debug(getLogTag(), "saving memory cache to file.");
        // A file over the limit first loses half the limit from its oldest lines. For example,
        // with a limit of 2000 and 2001 lines, the first 1000 are deleted, leaving 1001 before the
        // new records are appended.
        if (fileCache.getLineCount() > getMaxFileLines()) {
            fileCache.deleteLines(getMaxFileLines() / 2);
            SdkLog.debug(getLogTag(), "file cache is full, delete 1/2 old data.");
        }
        int count = 0;
        Iterator<MonitorInfo> infos = memoryCache.iterator();
        while (infos.hasNext()) {
            MonitorInfo info = infos.next();
            if (info != null) {
                try {
                    fileCache.appendLine(info.toJsonString());
                }
                catch (JSONException e) {
                    SdkLog.errorWithThrowable(getLogTag(), "", e);
                }
                // The count also includes records whose JSON threw or came back null; appendLine
                // does not write those.
                count++;
            }
        }
        SdkLog.debug(getLogTag(), "save memory cache to file done, " + count + " items appended, file cache size: "
                + fileCache.getLineCount());
        // Cleared unconditionally, so any record that failed to serialize is dropped here.
        memoryCache.clear();
        SdkLog.debug(getLogTag(), "memory cache cleared.");
    }

    /**
     * Runs on the worker looper and holds the uploader weakly; once the uploader has been
     * collected, messages are ignored.
     */
    private static class UploadHandler extends Handler {

        private WeakReference<BaseMonitorUploader> uploaderRef;

        public UploadHandler(BaseMonitorUploader uploader) {
            super(uploader.looper);
            uploaderRef = new WeakReference<BaseMonitorUploader>(uploader);
        }

        @Override
        public void handleMessage(Message msg) {
            BaseMonitorUploader uploader = uploaderRef.get();
            if (uploader == null) {
                return;
            }
            switch (msg.what) {
                case MSG_NEW_INFO:
                    if (msg.obj instanceof MonitorInfo) {
                        MonitorInfo info = (MonitorInfo) msg.obj;
                        SdkLog.debug(uploader.getLogTag(), "new monitor info coming.");
                        uploader.addToMemoryCache(info);
                    }
                    break;
                case MSG_SAVE_CACHE:
                    uploader.saveMemoryCacheToFile();
                    break;
                case MSG_UPLOAD_SUCCESS:
                    SdkLog.debug(uploader.getLogTag(), "upload monitor info success.");
                    // Removes the uploaded batch from the head of the file, matching the lines
                    // that readLines took from the head.
                    uploader.fileCache.deleteLines(uploader.getPendingUploadCount());
                    SdkLog.debug(uploader.getLogTag(), "delete " + uploader.getPendingUploadCount()
                                                + " uploaded item from file cache.");
                    uploader.saveLastUploadTime(System.currentTimeMillis());
                    uploader.setUploading(false);
                    uploader.setPendingUploadCount(0);
                    break;
                case MSG_UPLOAD_FAIL:
                    SdkLog.debug(uploader.getLogTag(), "upload monitor info fail.");
                    uploader.setUploading(false);
                    uploader.setPendingUploadCount(0);
                    break;
                case MSG_UPLOAD_FAIL_STOP_TODAY:
                    SdkLog.debug(uploader.getLogTag(), "upload monitor info fail, stop upload today.");
                    // Computes local midnight at the start of the next day: add one day, keep only
                    // year, month and day, and clear the rest. For example, a duplicate at 15:30
                    // gives 00:00:00.000 of the following day, and tryUpload waits until then.
                    Calendar calendar = Calendar.getInstance();
                    calendar.add(Calendar.DAY_OF_MONTH, 1);
                    int year = calendar.get(Calendar.YEAR);
                    int month = calendar.get(Calendar.MONTH);
                    int day = calendar.get(Calendar.DAY_OF_MONTH);
                    calendar.clear();
                    calendar.set(Calendar.YEAR, year);
                    calendar.set(Calendar.MONTH, month);
                    calendar.set(Calendar.DAY_OF_MONTH, day);
                    long time = calendar.getTimeInMillis();
                    String s = DateTimeUtils.formatDate(time, "yyyy-MM-dd HH:mm:ss");
                    SdkLog.debug(uploader.getLogTag(), "next upload time: " + s);
                    uploader.saveNextUploadTime(time);
                    uploader.setUploading(false);
                    uploader.setPendingUploadCount(0);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * These accessors are synchronized because the upload listener writes the uploading flag from
     * its callback, while the handler thread reads and writes both values.
     */
    private synchronized void setPendingUploadCount(int pendingUploadCount) {
        this.pendingUploadCount = pendingUploadCount;
    }

    private synchronized int getPendingUploadCount() {
        return pendingUploadCount;
    }

    private synchronized void setUploading(boolean uploading) {
        this.uploading = uploading;
    }

    private synchronized boolean isUploading() {
        return uploading;
    }
}
