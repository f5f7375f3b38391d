/*
 * Holds every collector setting in one static UserStrategyInfo, whose field initializers give the
 * defaults. Each getter and setter reads or writes that object directly, and values are stored as
 * given, with no range checks. The crash setups and op logs need care: every method here touches
 * them only while synchronized on the collection itself. The callback list is a copy-on-write
 * list. getCacheUid is the only reader that goes to SettingsStore instead of memory.
 */
package com.iflytek.crashcollect.userstrategy;

import android.content.Context;

import com.iflytek.crashcollect.base.CrashCallback;
import com.iflytek.crashcollect.bug.BugListener;
import com.iflytek.crashcollect.settings.SettingsStore;
import com.iflytek.crashcollect.util.Logging;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The collector's settings as the app made them through CrashCollector. They live in memory for
 * the process; only the uid is also cached (by CrashHandler) in SettingsStore.
 */
public class UserStrategy {
    private static final String TAG = "UserStrategy";
    /**
     * Call stacks kept for a report; the oldest goes first.
     */
    private static final int MAX_OP_LOGS = 20;

    /**
     * The one shared instance. getUserStrategyInfo hands out this same object, so changes made
     * through it are seen by every getter here.
     */
    private static final UserStrategyInfo info = new UserStrategyInfo();

    /**
     * Every setting in one place.
     */
    public static class UserStrategyInfo {
        public String appId;
        public String uid;
        public String channelId;
        public String appVersion;
        public String appPackageName;
        public String usedApp;
        public String workDir;
        public boolean debugable;
        public boolean enableUpload = true;
        public boolean enableOptimizeUpload = false;
        public boolean enableJavaCrashMonitor = true;
        public boolean enableAnrCrashMonitor = false;
        public boolean enableNativeCrashMonitor = false;
        public boolean enableExceptionMonitor = true;
        public boolean enableCrashNotification = false;
        public boolean collectNotUpload = false;
        /**
         * UploadStrategy.isFitStrategy refuses every upload on a mobile network while this is
         * true.
         */
        public boolean uploadOnlyWifi = false;
        /** ms before the first upload and the first heartbeat */
        public int appReportDelay = 1000;
        /**
         * Daily upload count allowed on Wi-Fi. UploadStrategy allows an upload only while today's
         * count is below it.
         */
        public int maxTimesByWifi = 100;
        public int maxDatasByWifi = 10;
        /** characters a day */
        public int maxTrafficsByWifi = 5 * 1024 * 1024;
        /**
         * The mobile limits are lower by default: 20 uploads and 500 * 1024 = 512000 characters a
         * day.
         */
        public int maxTimesByMobile = 20;
        public int maxDatasByMobile = 10;
        public int maxTrafficsByMobile = 500 * 1024;
        /** 2 allows dump upload on that network */
        public int uploadTypeByWifi = 2;
        public int uploadTypeByMobile = 1;
        public int maxOptimizeUploadBugCount = 3;
        public int maxSolvedBugCount = 10;
        public BugListener bugListener;
        /**
         * Copy-on-write, so any iteration works on a snapshot. Adding or removing callbacks at the
         * same time cannot throw ConcurrentModificationException.
         */
        public final List<CrashCallback> crashCallbacks = new CopyOnWriteArrayList<CrashCallback>();
        /**
         * Insertion-ordered, so getCrashSetupsJson lists keys in the order they were first added.
         * Replacing a key's value keeps its place.
         */
        public final Map<String, String> crashSetups = new LinkedHashMap<String, String>();
        /**
         * A plain list, guarded by synchronizing on itself. addOpLog keeps it at most MAX_OP_LOGS
         * long.
         */
        public final List<String[]> opLogs = new ArrayList<String[]>();
    }

    /**
     * Returns the live object, not a copy. Code that touches crashSetups or opLogs through it
     * should hold their locks, as the methods here do.
     */
    public static UserStrategyInfo getUserStrategyInfo() {
        return info;
    }

    public static void setAppId(String appId) {
        info.appId = appId;
    }

    /**
     * Null until setAppId is called. UploadUrlConfig then leaves the appid parameter off the
     * upload URL.
     */
    public static String getAppId() {
        return info.appId;
    }

    /**
     * Sets only the in-memory uid. getCacheUid reads a separate copy in SettingsStore, which this
     * does not write.
     */
    public static void setUid(String uid) {
        info.uid = uid;
    }

    public static String getUid() {
        return info.uid;
    }

    /**
     * The uid CrashHandler cached in SettingsStore, or null.
     */
    public static String getCacheUid() {
        // An uninitialized store reads as no cached uid, not as an error.
        SettingsStore store = SettingsStore.getInstance();
        return store == null ? null : store.getString("uid");
    }

    public static void setChannelId(String channelId) {
        info.channelId = channelId;
    }

    public static String getChannelId() {
        return info.channelId;
    }

    public static void setDebugable(boolean debugable) {
        info.debugable = debugable;
    }

    /**
     * User data goes out with every crash, beside the crash setups.
     */
    public static void putUserData(Context context, String key, String value) {
        // A null key is ignored. putUserData and addCrashSetup write the same map, so a user-data
        // key and a setup key with the same name overwrite each other.
        if (key == null) {
            return;
        }
        synchronized (info.crashSetups) {
            info.crashSetups.put(key, value);
        }
    }

    /**
     * append "true" adds the value after the one already set for the key (comma separated);
     * anything else replaces it.
     */
    public static void addCrashSetup(String key, String value, String append) {
        if (key == null) {
            return;
        }
        synchronized (info.crashSetups) {
            String old = info.crashSetups.get(key);
            // Example: old value "a", value "b" and append "TRUE" give "a,b". With no old value,
            // or an empty one, the value is stored as is, so no leading comma appears.
            if ("true".equalsIgnoreCase(append) && old != null && old.length() > 0) {
                info.crashSetups.put(key, old + "," + value);
            } else {
                info.crashSetups.put(key, value);
            }
        }
    }

    public static String getCrashSetupsJson() {
        synchronized (info.crashSetups) {
            // An empty map gives null rather than "{}".
            if (info.crashSetups.isEmpty()) {
                return null;
            }
            // Built under the lock, so no other thread changes the map while JSONObject copies it.
            return new JSONObject(info.crashSetups).toString();
        }
    }

    public static void addOpLog(String tag, String log) {
        synchronized (info.opLogs) {
            // Example: with 20 entries kept, a 21st drops entry 0 first, so the list stays at 20.
            if (info.opLogs.size() >= MAX_OP_LOGS) {
                info.opLogs.remove(0);
            }
            info.opLogs.add(new String[]{tag, log});
        }
    }

    public static String getOpLogsJson() {
        synchronized (info.opLogs) {
            if (info.opLogs.isEmpty()) {
                return null;
            }
            // Each entry becomes an object with "tag" and "log". putOpt leaves out a null tag or
            // log instead of storing it.
            JSONArray array = new JSONArray();
            for (String[] opLog : info.opLogs) {
                JSONObject obj = new JSONObject();
                try {
                    obj.putOpt("tag", opLog[0]);
                    obj.putOpt("log", opLog[1]);
                } catch (Exception e) {
                    Logging.e(TAG, "getOpLogsJson error", e);
                }
                // The object is added even if a put failed, so each kept op log still gives
                // exactly one array element.
                array.put(obj);
            }
            return array.toString();
        }
    }

    public static void setEnableAnrCrashMonitor(boolean enable) {
        info.enableAnrCrashMonitor = enable;
    }

    public static boolean isEnableAnrCrashMonitor() {
        return info.enableAnrCrashMonitor;
    }

    public static void setEnableNativeCrashMonitor(boolean enable) {
        info.enableNativeCrashMonitor = enable;
    }

    public static boolean isEnableNativeCrashMonitor() {
        return info.enableNativeCrashMonitor;
    }

    public static void setEnableJavaCrashMonitor(boolean enable) {
        info.enableJavaCrashMonitor = enable;
    }

    public static boolean isEnableJavaCrashMonitor() {
        return info.enableJavaCrashMonitor;
    }

    public static void setUploadOnlyWifi(boolean enable) {
        info.uploadOnlyWifi = enable;
    }

    public static boolean isUploadOnlyWifi() {
        return info.uploadOnlyWifi;
    }

    public static void setAppReportDelay(int delay) {
        info.appReportDelay = delay;
    }

    public static int getAppReportDelay() {
        return info.appReportDelay;
    }

    public static void setMaxTimesByWifi(int maxTimes) {
        info.maxTimesByWifi = maxTimes;
    }

    public static int getMaxTimesByWifi() {
        return info.maxTimesByWifi;
    }

    public static void setMaxDatasByWifi(int maxDatas) {
        info.maxDatasByWifi = maxDatas;
    }

    public static void setMaxTrafficsByWifi(int maxTraffic) {
        // UploadStrategy reads the limit afresh on each check, so a new value applies to the next
        // upload decision.
        info.maxTrafficsByWifi = maxTraffic;
    }

    public static int getMaxTrafficsByWifi() {
        return info.maxTrafficsByWifi;
    }

    public static void setMaxTimesByMobile(int maxTimes) {
        info.maxTimesByMobile = maxTimes;
    }

    public static int getMaxTimesByMobile() {
        return info.maxTimesByMobile;
    }

    public static void setMaxDatasByMobile(int maxDatas) {
        info.maxDatasByMobile = maxDatas;
    }

    public static void setMaxTrafficsByMobile(int maxTraffic) {
        info.maxTrafficsByMobile = maxTraffic;
    }

    public static int getMaxTrafficsByMobile() {
        return info.maxTrafficsByMobile;
    }

    public static void setWorkDir(String workDir) {
        info.workDir = workDir;
    }

    public static String getWorkDir() {
        return info.workDir;
    }

    public static void setUploadTypeByMobile(int type) {
        info.uploadTypeByMobile = type;
    }

    public static int getUploadTypeByMobile() {
        return info.uploadTypeByMobile;
    }

    public static void setUploadTypeByWifi(int type) {
        info.uploadTypeByWifi = type;
    }

    public static int getUploadTypeByWifi() {
        return info.uploadTypeByWifi;
    }

    public static void setUsedApp(String usedApp) {
        info.usedApp = usedApp;
    }

    public static void setAppVersion(String appVersion) {
        info.appVersion = appVersion;
    }

    public static String getAppVersion() {
        return info.appVersion;
    }

    public static void setAppPackageName(String appPackageName) {
        info.appPackageName = appPackageName;
    }

    public static String getAppPackageName() {
        return info.appPackageName;
    }

    public static void setEnableUpload(boolean enable) {
        info.enableUpload = enable;
    }

    public static boolean isEnableUpload() {
        return info.enableUpload;
    }

    public static void setEnableOptimizeUpload(boolean enable) {
        info.enableOptimizeUpload = enable;
    }

    public static boolean isEnableOptimizeUpload() {
        return info.enableOptimizeUpload;
    }

    public static void setBugListener(BugListener bugListener) {
        info.bugListener = bugListener;
    }

    public static BugListener getBugListener() {
        return info.bugListener;
    }

    public static void setMaxOptimizeUploadBugCount(int count) {
        info.maxOptimizeUploadBugCount = count;
    }

    public static int getMaxOptimizeUploadBugCount() {
        return info.maxOptimizeUploadBugCount;
    }

    public static void setMaxSolvedBugCount(int count) {
        info.maxSolvedBugCount = count;
    }

    public static int getMaxSolvedBugCount() {
        return info.maxSolvedBugCount;
    }

    public static void addCrashCallBack(CrashCallback callback) {
        // contains uses equals, so adding a callback already registered leaves just one entry.
        if (!info.crashCallbacks.contains(callback)) {
            info.crashCallbacks.add(callback);
        }
    }

    public static void removeCrashCallBack(CrashCallback callback) {
        // Removing a callback that was never added changes nothing.
        info.crashCallbacks.remove(callback);
    }

    public static void setEnableCrashNotification(boolean enable) {
        info.enableCrashNotification = enable;
    }

    public static boolean isEnableCrashNotification() {
        return info.enableCrashNotification;
    }

    public static void setCollectNotUpload(boolean collectNotUpload) {
        info.collectNotUpload = collectNotUpload;
    }

    public static boolean isCollectNotUpload() {
        return info.collectNotUpload;
    }

    public static void setEnableExceptionMonitor(boolean enable) {
        info.enableExceptionMonitor = enable;
    }

    public static boolean isEnableExceptionMonitor() {
        return info.enableExceptionMonitor;
    }
}
