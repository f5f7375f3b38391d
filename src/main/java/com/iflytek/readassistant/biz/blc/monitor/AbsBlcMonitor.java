/*
 * Collects monitor records, batches them in memory, writes them to a LogFile with one record per
 * line, and uploads that file in chunks through IUpmd. Subclasses supply the tag, thresholds,
 * cache file name, upload key and persisted timestamps. Producers call sendMessage with
 * MSG_NEW_MONITOR_INFO_COMING. A dedicated HandlerThread then adds the record to monitorInfos,
 * flushes the cache to the file once it reaches getMemoryCacheSize(), and runs checkUpload.
 * MyMonitorCallback posts each upload outcome back to the same handler, so file trimming and
 * timestamp updates also run on that thread. isUploading and uploadCount link a request to its
 * result.
 */
package com.iflytek.readassistant.biz.blc.monitor;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.blc.entities.UpMdInfo;
import com.iflytek.readassistant.biz.resource.adapter.UpMonitorAdapter;
import com.iflytek.readassistant.biz.blc.interfaces.IUpmd;
import com.iflytek.ys.core.util.DateTimeUtils;
import com.iflytek.ys.core.util.log.Logging;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;

abstract class AbsBlcMonitor {
    /**
     * Message codes for monitorLogHandler. Producers send the first one, MSG_CACHE_TO_FILE_NOW
     * flushes memory without an upload check, and MyMonitorCallback posts the last three.
     */
    protected static final int MSG_NEW_MONITOR_INFO_COMING = 1;

    protected static final int MSG_CACHE_TO_FILE_NOW = 2;

    protected static final int MSG_UPLOAD_MONITOR_INFO_SUCCESS = 3;

    protected static final int MSG_UPLOAD_MONITOR_INFO_FAIL = 4;

    protected static final int MSG_STOP_UPLOAD_TODAY = 5;

    protected Map<Long, AbsMonitorInfo> requestMonitorMap;

    /**
     * Memory cache of records not yet written to the file. Within this class only appendMonitorLog
     * and saveCacheToFile touch it, and both run on the handler thread.
     */
    protected List<AbsMonitorInfo> monitorInfos;

    /**
     * Minimum gap after the last successful upload. At 0, the check in checkUpload passes unless
     * the saved last time lies in the future.
     */
    protected static final int MIN_UPLOAD_PERIOD_IN_MILLIS = 0;

    protected LogFile requestMonitorLog;

    private MonitorLogHandler monitorLogHandler;

    private Context context;

    private Looper looper;

    private IUpmd mUpmd;

    /**
     * Set when a batch is handed to mUpmd and cleared on every result. checkUpload skips while it
     * is true, and uploadCount holds the batch size so a success deletes exactly that many lines.
     */
    private volatile boolean isUploading;

    private volatile int uploadCount;

    /**
     * Runs every cache and upload-result step on the monitor's own looper. Because it holds only a
     * weak reference, messages are dropped once the monitor has been collected.
     */
    private static class MonitorLogHandler extends Handler {
        private WeakReference<AbsBlcMonitor> reference;

        public MonitorLogHandler(AbsBlcMonitor monitor) {
            super(monitor.looper);
            reference = new WeakReference<AbsBlcMonitor>(monitor);
        }

        @Override
        public void handleMessage(Message msg) {
            AbsBlcMonitor absDripMonitor = reference.get();
            if (absDripMonitor != null) {
                switch (msg.what) {
                    case MSG_NEW_MONITOR_INFO_COMING:
                        if (msg.obj instanceof AbsMonitorInfo) {
                            AbsMonitorInfo monitorInfo = (AbsMonitorInfo) msg.obj;
                            Logging.d(absDripMonitor.getTag(), "new monitor info coming.");
                            absDripMonitor.appendMonitorLog(monitorInfo);
                        }
                        break;
                    case MSG_CACHE_TO_FILE_NOW:
                        absDripMonitor.saveCacheToFile();
                        break;

                    case MSG_STOP_UPLOAD_TODAY:
                        Logging.d(absDripMonitor.getTag(),
                                "upload monitor info fail, stop upload today.");
                        // Postpones uploads to the next local midnight. It adds one day, keeps
                        // only year, month and day, and relies on clear() to zero the time fields.
                        // For example, a result at 15:30 gives 00:00:00 of the following day. The
                        // file lines stay in place for that later attempt.
                        Calendar calendar = Calendar.getInstance();
                        calendar.add(Calendar.DATE, 1);
                        int year = calendar.get(Calendar.YEAR);
                        int month = calendar.get(Calendar.MONTH);
                        int day = calendar.get(Calendar.DAY_OF_MONTH);
                        calendar.clear();
                        calendar.set(Calendar.YEAR, year);
                        calendar.set(Calendar.MONTH, month);
                        calendar.set(Calendar.DAY_OF_MONTH, day);
                        long timeStamp = calendar.getTimeInMillis();
                        String nextTime = DateTimeUtils.fmtDateToStr(timeStamp,
                                "yyyy-MM-dd HH:mm:ss");
                        Logging.d(absDripMonitor.getTag(), "next upload time: " + nextTime);
                        absDripMonitor.saveNextUploadRequestTime(timeStamp);
                        absDripMonitor.setUploading(false);
                        absDripMonitor.setUploadCount(0);
                        break;

                    case MSG_UPLOAD_MONITOR_INFO_SUCCESS:
                        Logging.d(absDripMonitor.getTag(), "upload monitor info success.");
                        // Deletes the number of lines that checkUpload sent, so the count must be
                        // read before setUploadCount(0) below. The saved success time feeds the
                        // period check in checkUpload.
                        absDripMonitor.requestMonitorLog
                                .deleteLine(absDripMonitor.getUploadCount());
                        Logging.d(absDripMonitor.getTag(), "delete "
                                + absDripMonitor.getUploadCount()
                                + " uploaded item from file cache.");
                        absDripMonitor.saveLastUpRequestTime(System.currentTimeMillis());
                        absDripMonitor.setUploading(false);
                        absDripMonitor.setUploadCount(0);
                        break;
                    // On failure the lines remain in the file and are offered again at the next
                    // checkUpload; no timestamp is saved.
                    case MSG_UPLOAD_MONITOR_INFO_FAIL:
                        Logging.d(absDripMonitor.getTag(), "upload monitor info fail.");
                        absDripMonitor.setUploading(false);
                        absDripMonitor.setUploadCount(0);
                        break;
                }
            }
        }
    }

    /**
     * Turns adapter results into handler messages so they are processed on the monitor thread. The
     * weak reference keeps the adapter from holding the monitor alive.
     */
    private static class MyMonitorCallback implements UpMonitorAdapter.UpMonitorCallback {
        private WeakReference<AbsBlcMonitor> mAbsMonitorWeakReference;

        MyMonitorCallback(AbsBlcMonitor monitor) {
            mAbsMonitorWeakReference = new WeakReference<AbsBlcMonitor>(monitor);
        }

        @Override
        public void onResult(UpMdInfo info) {
            if (null != mAbsMonitorWeakReference.get()) {
                Logging.d(mAbsMonitorWeakReference.get().getTag(), "onResult");
                mAbsMonitorWeakReference.get().setUploading(false);
                // A result that is neither successful nor stop-for-today posts no message. Only
                // the uploading flag is cleared, and the file is left untouched.
                if (info.isSuccessful()) {
                    mAbsMonitorWeakReference.get().monitorLogHandler
                            .obtainMessage(MSG_UPLOAD_MONITOR_INFO_SUCCESS)
                            .sendToTarget();
                } else if (info.isStopUploadToday()) {
                    mAbsMonitorWeakReference.get().monitorLogHandler
                            .obtainMessage(MSG_STOP_UPLOAD_TODAY)
                            .sendToTarget();
                }
            }
        }

        @Override
        public void onError(String error) {
            if (null != mAbsMonitorWeakReference.get()) {
                Logging.d(mAbsMonitorWeakReference.get().getTag(), "onError error = " + error);
                mAbsMonitorWeakReference.get().setUploading(false);
                mAbsMonitorWeakReference.get().monitorLogHandler
                        .obtainMessage(MSG_UPLOAD_MONITOR_INFO_FAIL)
                        .sendToTarget();
            }
        }
    }

    /**
     * Used as the HandlerThread name and log tag, and called from this class's constructor. It
     * must therefore not depend on subclass instance fields, which are not yet set.
     */
    protected abstract String getTag();

    protected abstract String getUpMdKey();

    protected abstract int getMinUploadLine();

    protected abstract int getMaxUploadLine();

    protected abstract int getMemoryCacheSize();

    protected abstract int getFileCacheSize();

    protected abstract long getLastUpRequestTime();

    /**
     * Earliest time for the next upload in milliseconds; checkUpload treats -1 as no restriction.
     */
    protected abstract long getNextUploadRequestTime();

    protected abstract void saveLastUpRequestTime(long time);

    protected abstract void saveNextUploadRequestTime(long time);

    /**
     * Appended directly to the files directory path, so the value needs its own leading separator.
     * It is also called during construction.
     */
    protected abstract String getCacheFileName();

    /**
     * looper must be assigned before MonitorLogHandler is built, because the handler's constructor
     * reads it. The callback is registered here, before any upload can start.
     */
    AbsBlcMonitor() {
        requestMonitorMap = new ConcurrentHashMap<Long, AbsMonitorInfo>();
        monitorInfos = new ArrayList<AbsMonitorInfo>();
        isUploading = false;
        HandlerThread handlerThread = new HandlerThread(getTag());
        handlerThread.start();
        looper = handlerThread.getLooper();
        monitorLogHandler = new MonitorLogHandler(this);
        context = ReadAssistantApp.getAppContext();
        // 日志缓存文件
        final String cacheFile = context.getFilesDir().getAbsolutePath() + getCacheFileName();
        requestMonitorLog = new LogFile(cacheFile);
        mUpmd = new UpMonitorAdapter(context);
        mUpmd.setUpMonitorCallback(new MyMonitorCallback(this));
    }

    /**
     * Uploads only when every gate passes in turn: no upload in flight, at least
     * getMinUploadLine() lines in the file, the saved next-upload time reached, and the minimum
     * period elapsed. For example, with a minimum of 50 and only 49 lines it returns early. With
     * 120 lines and a maximum of 100, it reads the first 100 lines from the file start and saves
     * 100 as uploadCount. An empty read leaves isUploading false.
     */
    private void checkUpload() {
        if (isUploading()) {
            Logging.d(getTag(), "monitor info is uploading, ignore.");
            return;
        }
        int fileLineCount = requestMonitorLog.getFileLineCount();
        if (fileLineCount < getMinUploadLine()) {
            Logging.d(getTag(), "current lines is " + fileLineCount
                    + ", not reach min upload line " + getMinUploadLine() + ", ignore.");
            return;
        }

        long nextUploadTime = getNextUploadRequestTime();
        long nowLong = System.currentTimeMillis();
        if (nextUploadTime != -1 && nowLong < nextUploadTime) {
            Logging.d(getTag(), DateTimeUtils.fmtDateToStr(nowLong, "yyyy-MM-dd HH:mm:ss")
                    + " not reach upload time "
                    + DateTimeUtils.fmtDateToStr(nextUploadTime, "yyyy-MM-dd HH:mm:ss")
                    + ", ignore.");
            return;
        }

        long lastUpdate = getLastUpRequestTime();
        if (System.currentTimeMillis() - lastUpdate
                < MIN_UPLOAD_PERIOD_IN_MILLIS) {
            Logging.d(getTag(), "not reach upload period, ignore.");
            return;
        }
        Logging.d(getTag(), "everything is ready, upload now.");
        ArrayList<String> eventsList = requestMonitorLog.getLines(getMaxUploadLine());
        if (eventsList != null && eventsList.size() > 0) {
            if (null != mUpmd) {
                mUpmd.uploadMd(getUpMdKey(), eventsList);
                setUploading(true);
                setUploadCount(eventsList.size());
            }
        }
    }

    /**
     * Producers on any thread call this; it only queues the message, so all cache work happens
     * later on the handler thread.
     */
    protected void sendMessage(int what, Object obj) {
        if (monitorLogHandler != null) {
            Message message = monitorLogHandler.obtainMessage();
            message.what = what;
            message.obj = obj;
            monitorLogHandler.sendMessage(message);
        }
    }

    /**
     * Appends every non-null cached record as one JSON line, first trimming the file if it already
     * exceeds getFileCacheSize(). For example, with a file cache size of 1000 and 1001 lines, 500
     * lines are deleted before appending.
     */
    private void saveCacheToFile() {
        if (monitorInfos == null || requestMonitorLog == null) {
            Logging.d(getTag(), "memory and file cahce is null, so puzzled.");
            return;
        }
        if (monitorInfos.size() == 0) {
            Logging.d(getTag(), "memory cache is empty, ignore.");
            return;
        }
        Logging.d(getTag(), "saving memory cache to file.");
        if (requestMonitorLog.getFileLineCount() > getFileCacheSize()) {
            requestMonitorLog.deleteLine(getFileCacheSize() / 2);
            Logging.d(getTag(), "file cache is full, delete 1/2 old data.");
        }
        AbsMonitorInfo monitorInfo;
        int count = 0;
        for (Iterator<AbsMonitorInfo> iterator = monitorInfos.iterator(); iterator.hasNext();) {
            monitorInfo = iterator.next();
            if (monitorInfo != null) {
                try {
                    requestMonitorLog.appendLine(monitorInfo.toJsonString());
                } catch (JSONException e) {
                    Logging.e(getTag(), "", e);
                }
                // count also includes records whose serialization threw or produced null, neither
                // of which reaches the file.
                count++;
            }
        }
        Logging.d(getTag(), "save memory cache to file done, "
                + count + " items appended, file cache size: "
                + requestMonitorLog.getFileLineCount());
        monitorInfos.clear();
        Logging.d(getTag(), "memory cache cleared.");
    }

    /**
     * The record is serialized for the log before it is added, so a record whose toJsonString
     * throws never enters the cache. Reaching getMemoryCacheSize() flushes the cache and then
     * checks for an upload; this is the only upload trigger in this class.
     */
    private void appendMonitorLog(AbsMonitorInfo info) {
        if (monitorInfos == null) {
            Logging.d(getTag(), "memory cache is null, so puzzled.");
            return;
        }
        try {
            Logging.d(getTag(), "new monitor info: " + info.toJsonString());
            monitorInfos.add(info);
            Logging.d(getTag(), "new monitor info has added to memory cache. cache size: "
                    + monitorInfos.size());
            if (monitorInfos.size() >= getMemoryCacheSize()) {
                Logging.d(getTag(), "memory cache is full.");
                saveCacheToFile();
                checkUpload();
            }
        } catch (JSONException e) {
            Logging.e(getTag(), "", e);
        }
    }

    /**
     * These accessors are synchronized because the flag and count are written from the handler
     * thread and also from MyMonitorCallback.
     */
    private synchronized int getUploadCount() {
        return uploadCount;
    }

    private synchronized void setUploadCount(int count) {
        uploadCount = count;
    }

    private synchronized boolean isUploading() {
        return isUploading;
    }

    private synchronized void setUploading(boolean uploading) {
        isUploading = uploading;
    }
}
