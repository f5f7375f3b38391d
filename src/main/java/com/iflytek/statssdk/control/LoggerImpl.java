/*
 * Records the SDK's logs and uploads them. Each record call stamps the time and posts the insert
 * to one HandlerThread, where DbLogInserter or DbLogMerger writes the log into the single
 * "statslog" table behind dao. Uploads run on the same thread: upload reads up to logLimit rows,
 * hands them to LogUploader and keeps their ids in pendingIds, which blocks further uploads until
 * onUploadFinished reports back. init must run first; before that, record and upload calls are
 * ignored, and no upload starts until UidManager holds a uid.
 */
package com.iflytek.statssdk.control;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.iflytek.statssdk.entity.EventLog;
import com.iflytek.statssdk.entity.InterfaceMonitorLog;
import com.iflytek.statssdk.entity.NamedEventLog;
import com.iflytek.statssdk.entity.monitor.data.item.MonitorEntry;
import com.iflytek.statssdk.entity.param.ParamValue;
import com.iflytek.statssdk.entity.pb.nano.LoginMessage;
import com.iflytek.statssdk.listener.LogSink;
import com.iflytek.statssdk.listener.MonitorListener;
import com.iflytek.statssdk.listener.StatsApi;
import com.iflytek.statssdk.listener.UploadCallback;
import com.iflytek.statssdk.request.RequestHelper;
import com.iflytek.statssdk.request.ServerUrls;
import com.iflytek.statssdk.request.StatsConfig;
import com.iflytek.statssdk.storage.db.dao.LogDao;
import com.iflytek.statssdk.storage.operate.LogDbStore;
import com.iflytek.statssdk.storage.operate.db.DbLogInserter;
import com.iflytek.statssdk.storage.operate.db.DbLogMerger;
import com.iflytek.statssdk.upmd.ErrorInfo;
import com.iflytek.statssdk.upmd.ImmediateUploader;
import com.iflytek.statssdk.upmd.LogUploader;
import com.iflytek.statssdk.upmd.UploadBatch;
import com.iflytek.statssdk.upmd.UploadTimeHelper;
import com.iflytek.statssdk.util.Logger;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The stats SDK at work. Logs are stored in the stats database on the SDK's own thread: events
 * one row each, counts ("statslog") merged per name and day, actives ("activelog") one row per
 * name. They are uploaded (after the anonymous login gave a uid) at start, every 6 to 8 hours,
 * once UPLOAD_THRESHOLD logs wait, and when asked; rows are deleted only after the server
 * accepted them. The app's UploadCallback may hold uploads back (isReady false). The app's
 * config class, named by the manifest meta-data "com.iflytek.statssdk.CONFIG", sets the app id,
 * the channel and the log types through the LogSink methods.
 */
public class LoggerImpl implements StatsApi, LogSink, MonitorListener {
    private static final String TAG = "LoggerImpl";
    static final String COUNT_LOG_TYPE = "statslog";
    static final String ACTIVE_LOG_TYPE = "activelog";
    static final String MONITOR_LOG_TYPE = "monitorlog";
    private static final String CONFIG_META_DATA = "com.iflytek.statssdk.CONFIG";
    /**
     * store starts an upload of all types once the table query after an insert returns this many
     * rows or more.
     */
    private static final int UPLOAD_THRESHOLD = 20;
    private static final int UPLOAD_BATCH = 100;

    private Context context;
    private UploadCallback uploadCallback;
    private Handler handler;
    private LogDao<EventLog> dao;
    private LogDbStore eventStore;
    private LogDbStore countStore;
    private LogUploader uploader;
    private final Map<String, ParamValue> typeParams = new HashMap<String, ParamValue>();
    private final Map<String, String> globalParams = new HashMap<String, String>();
    /**
     * Ids of the rows in the upload now in flight; non-null blocks new uploads. Read and written
     * only on the SDK thread.
     */
    private List<Integer> pendingIds;
    /**
     * Volatile because record calls read it on the caller's thread, while init sets it under the
     * lock.
     */
    private volatile boolean initialized;
    private int logLimit = UPLOAD_BATCH;

    /**
     * Uploads all types, then posts itself again after a random interval, so one chain keeps
     * running once init schedules it.
     */
    private final Runnable periodicUpload = new Runnable() {
        @Override
        public void run() {
            uploadNow(null);
            handler.postDelayed(this, UploadTimeHelper.randomIntervalMs());
        }
    };

    @Override
    public synchronized void init(Context context, UploadCallback uploadCallback) {
        // The callback is replaced even on a repeated init or a null context, both of which return
        // here without initializing anything.
        this.uploadCallback = uploadCallback;
        if (initialized || context == null) {
            return;
        }
        // Keeps the application context when there is one, so a passed-in activity isn't held.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        HandlerThread thread = new HandlerThread("StatsLogger");
        thread.start();
        // Every database read, insert and upload step runs on this one thread, so none of them
        // overlap.
        handler = new Handler(thread.getLooper());
        StatsConfig.getInstance().init(this.context);
        UidManager.getInstance().init(this.context);
        // Registered before applyAppConfig, so a setTypeParams for statslog or monitorlog finds
        // these entries instead of registering defaults over them.
        LogTypeResolver.registerType(COUNT_LOG_TYPE, new LogTypeResolver.TypeConfig(LogTypeResolver.CATEGORY_COUNT, false));
        LogTypeResolver.registerType(MONITOR_LOG_TYPE, new LogTypeResolver.TypeConfig(LogTypeResolver.CATEGORY_MONITOR, false));
        // Both stores wrap this one dao, so count, active and event logs share the table that
        // upload queries.
        dao = new LogDao<EventLog>(this.context, "statslog");
        eventStore = new DbLogInserter(dao);
        countStore = new DbLogMerger(dao);
        uploader = new LogUploader(new ImmediateUploader(), this);
        // initialized is still false here, so store and uploadNow ignore record or upload calls
        // from the config, while setters such as setAppId and setChannel still apply.
        applyAppConfig();
        initialized = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!UidManager.getInstance().hasUid()) {
                    anonLogin();
                }
            }
        });
        handler.postDelayed(periodicUpload, 60 * 1000L);
    }

    /**
     * Runs the app's config class named in the manifest, if any.
     */
    private void applyAppConfig() {
        // Any failure, such as a missing class, a class without a public no-argument constructor,
        // or an exception from initConfig, is only logged, and init goes on.
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            String className = metaData == null ? null : metaData.getString(CONFIG_META_DATA);
            if (TextUtils.isEmpty(className)) {
                return;
            }
            Object config = Class.forName(className).newInstance();
            // A class that doesn't implement the listener StatsConfig is created but not used; the
            // full name separates it from the imported request StatsConfig.
            if (config instanceof com.iflytek.statssdk.listener.StatsConfig) {
                ((com.iflytek.statssdk.listener.StatsConfig) config).initConfig(context, this);
            }
        } catch (Throwable e) {
            Logger.warn(TAG, "applyAppConfig error " + e);
        }
    }

    private void anonLogin() {
        new RequestHelper(new com.iflytek.statssdk.upmd.UploadCallback() {
            @Override
            public void onUploadResult(ErrorInfo errorInfo, InterfaceMonitorLog log) {
                // Only an extra of type LoginMessage.UserInfo sets the uid; any other result
                // leaves none, and the next upload tries the login again.
                if (errorInfo != null && errorInfo.getExtra() instanceof LoginMessage.UserInfo) {
                    UidManager.getInstance().setUid(((LoginMessage.UserInfo) errorInfo.getExtra()).uid);
                }
            }
        }).anonLogin();
    }

    // ---- StatsApi (names as StatsLogger calls them) ----

    /**
     * An active event of the name (StatsLogger.onActiveEvent).
     */
    @Override
    public void onActiveEvent(String eventName) {
        store(eventStore, new EventLog(ACTIVE_LOG_TYPE, eventName, 1, null));
    }

    @Override
    public void recordCount(String eventName, int value) {
        // Channel and version are read when the count is recorded, and the log goes through
        // countStore, the DbLogMerger.
        NamedEventLog log = new NamedEventLog(COUNT_LOG_TYPE, eventName, value, null,
                StatsConfig.getInstance().getChannel());
        log.version = StatsConfig.getInstance().getVersion();
        store(countStore, log);
    }

    /**
     * @param count the count as text; anything else counts 1
     */
    @Override
    public void recordEvent(String eventName, String logType, String count) {
        int value = 1;
        try {
            // "5" gives 5, while null, "" or "x" throw and leave the value at 1.
            value = Integer.parseInt(count);
        } catch (Exception e) {
        }
        store(eventStore, new EventLog(logType, eventName, value, null));
    }

    /**
     * StatsLogger hands the log type first and the event id third.
     */
    @Override
    public void recordEventWithParams(String logType, String eventName, String eventId, Map<String, String> params) {
        // The log is named by eventId; params are stored as the text of a JSON object, e.g.
        // {"k":"v"}, or null when absent.
        store(eventStore, new EventLog(logType, eventId, 1, params == null ? null : new JSONObject(params).toString()));
    }

    @Override
    public void recordEventWithJson(String logType, String eventName, String eventId, JSONObject json) {
        store(eventStore, new EventLog(logType, eventId, 1, json == null ? null : json.toString()));
    }

    /**
     * "userid" becomes the user of the requests; the other params go with every request.
     */
    @Override
    public void setGlobalParams(Map<String, String> params) {
        synchronized (globalParams) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if ("userid".equals(entry.getKey())) {
                    // userid never enters globalParams; it goes to StatsConfig.
                    StatsConfig.getInstance().setUserId(entry.getValue());
                } else {
                    globalParams.put(entry.getKey(), entry.getValue());
                }
            }
            // Keys accumulate across calls: earlier keys stay until overwritten, and the whole map
            // is handed on each time.
            ServerUrls.setExtraParams(globalParams);
        }
    }

    /**
     * Uploads the logs of this type now (StatsLogger.uploadLog).
     */
    @Override
    public void uploadLog(String logType) {
        uploadNow(logType);
    }

    /**
     * Whether init has run (StatsLogger.isInitCompleted; also MonitorListener.isEnabled).
     */
    @Override
    public boolean isEnabled() {
        return initialized;
    }

    /**
     * Uploads everything now (StatsLogger.release).
     */
    @Override
    public void flush() {
        uploadNow(null);
    }

    /**
     * Uploads everything now (StatsLogger.uploadImmediately).
     */
    @Override
    public void uploadImmediately(String channel) {
        uploadNow(null);
    }

    /**
     * The uid of this installation (StatsLogger.getUid).
     */
    @Override
    public String getUid() {
        return UidManager.getInstance().getUid();
    }

    // ---- LogSink (names as the app's config calls them) ----

    @Override
    public void setLogLimit(int limit) {
        // Zero or negative limits are ignored, keeping the previous limit, which is 100 at start.
        if (limit > 0) {
            logLimit = limit;
        }
    }

    @Override
    public void setTimeWindow(int start, int end) {
    }

    @Override
    public void recordActiveEvent(String eventName) {
        store(eventStore, new EventLog(ACTIVE_LOG_TYPE, eventName, 1, null));
    }

    @Override
    public void recordEventWithCount(String eventName, int count, String logType) {
        store(eventStore, new EventLog(logType, eventName, count, null));
    }

    /**
     * Upload settings of a log type.
     */
    @Override
    public void setTypeParams(String logType, ParamValue paramValue) {
        synchronized (typeParams) {
            typeParams.put(logType, paramValue);
        }
        // Ensures the type has a LogTypeResolver entry, with the defaults if it had none; an
        // existing entry is kept.
        LogTypeResolver.resolveTypeConfig(logType, true);
    }

    @Override
    public void writeParams(HashMap<String, String> params) {
        setGlobalParams(params);
    }

    @Override
    public void uploadLogsOfType(String logType) {
        uploadNow(logType);
    }

    /**
     * The stats app id (the config calls this first).
     */
    @Override
    public void setAppId(String appId) {
        StatsConfig.getInstance().setAppId(appId);
    }

    /**
     * The channel.
     */
    @Override
    public void setChannel(String channel) {
        StatsConfig.getInstance().setChannelId(channel);
        // init stores the callback before applyAppConfig, so a channel set by the config reaches
        // it too.
        if (uploadCallback != null) {
            uploadCallback.setChannel(channel);
        }
    }

    @Override
    public void removeTypeParams(String logType) {
        synchronized (typeParams) {
            typeParams.remove(logType);
        }
    }

    // ---- MonitorListener (upload results) ----

    @Override
    public void recordTraffic(long bytes, int type) {
    }

    @Override
    public void recordMonitorLog(InterfaceMonitorLog log) {
        Logger.debug(TAG, "request finished: " + (log == null ? null : log.cmd));
    }

    @Override
    public void recordMonitorEntry(MonitorEntry entry) {
    }

    @Override
    public void recordError(ErrorInfo errorInfo) {
    }

    /**
     * The result of the last upload: on success its rows are deleted, otherwise they stay for
     * the next upload.
     */
    @Override
    public void onUploadFinished(final boolean uploadSuccess) {
        // Posted to the SDK thread so pendingIds changes only there, whichever thread reports the
        // result.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (pendingIds != null && uploadSuccess) {
                    // Deletion goes through eventStore for every batch; the ids are rows of the
                    // one table both stores write.
                    eventStore.deleteByIds(pendingIds);
                }
                // Cleared on failure too, so the next upload reads the same rows again, since they
                // were never removed.
                pendingIds = null;
            }
        });
    }

    // ---- storing and uploading ----

    private void store(final LogDbStore store, final EventLog log) {
        // Calls before init, null logs and logs without an event type are dropped silently.
        if (!initialized || log == null || TextUtils.isEmpty(log.eventType)) {
            return;
        }
        // Stamped on the caller's thread, so the time is when the event was recorded, not when the
        // insert runs.
        log.timestamp = System.currentTimeMillis();
        handler.post(new Runnable() {
            @Override
            public void run() {
                List<EventLog> logs = new ArrayList<EventLog>();
                logs.add(log);
                store.insert(logs);
                // If the query returns 20 or more rows after this insert, an upload of all types
                // starts; upload returns early while a batch is pending.
                if (dao.query(-1, new String[]{"1=1"}).size() >= UPLOAD_THRESHOLD) {
                    upload(null);
                }
            }
        });
    }

    private void uploadNow(final String logType) {
        if (!initialized) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                upload(logType);
            }
        });
    }

    /**
     * Runs on the SDK thread; one upload at a time.
     */
    private void upload(String logType) {
        // One batch at a time: until onUploadFinished clears pendingIds, every trigger returns
        // here and the rows wait.
        if (pendingIds != null) {
            return;
        }
        // A not-ready app leaves the rows stored until a later trigger.
        if (uploadCallback != null && !uploadCallback.isReady()) {
            Logger.debug(TAG, "upload | app not ready");
            return;
        }
        if (!UidManager.getInstance().hasUid()) {
            // No rows are read without a uid; the login runs, and a later trigger does the upload.
            anonLogin();
            return;
        }
        // A null type selects every row; otherwise only rows whose etype equals the type, e.g.
        // just "statslog" rows for uploadLog("statslog").
        String[] selection = logType == null ? new String[]{"1=1"} : new String[]{"etype=?", logType};
        List<EventLog> logs = dao.query(logLimit, selection);
        if (logs.isEmpty()) {
            return;
        }
        UploadBatch batch = uploader.prepareUpload(0, logs);
        // A null batch marks nothing pending, so no rows are deleted and the next trigger may try
        // again.
        if (batch != null) {
            List<Integer> ids = new ArrayList<Integer>();
            for (EventLog log : logs) {
                ids.add(log.code);
            }
            // These ids are the rows deleted when a successful result arrives.
            pendingIds = ids;
        }
    }
}
