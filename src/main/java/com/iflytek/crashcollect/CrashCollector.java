/*
 * Static entry point that owns one CrashHandler and routes configuration to UserStrategy, Logging,
 * UploadUrlConfig and BugEventRecorder. init checks its arguments, records and persists the appId,
 * then builds and starts the handler; stop shuts it down and clears it so init can run again.
 * Calls that act on a running collector (triggerUpload, flush, startGetAllCrash,
 * postCatchedException, stop) only log or do nothing while no handler exists. The three monitor
 * switches are accepted only before init and are rejected once a handler exists. setUid goes to
 * UserStrategy before init and to the handler after it.
 */
package com.iflytek.crashcollect;

import android.content.Context;

import com.iflytek.crashcollect.base.CrashCallback;
import com.iflytek.crashcollect.bug.BugListener;
import com.iflytek.crashcollect.bugevent.BugEventRecorder;
import com.iflytek.crashcollect.collectcontrol.CrashHandler;
import com.iflytek.crashcollect.crashupload.CrashUpLoadRequest;
import com.iflytek.crashcollect.crashupload.config.UploadUrlConfig;
import com.iflytek.crashcollect.settings.SettingsStore;
import com.iflytek.crashcollect.userstrategy.UserStrategy;
import com.iflytek.crashcollect.util.Logging;
import com.iflytek.crashcollect.util.text.StringUtils2;

/**
 * 总入口类
 */

public class CrashCollector {

    /**
     * The single running handler, shared by all static methods. It is null before init and after
     * stop, and non-null means the collector has started; most guards in this class test it.
     */
    private static CrashHandler crashHandler;

    /**
     * 初始化系统崩溃器
     *
     * @param context 上下文
     * @param appId   crashcollector分配的appid
     */
    synchronized public static void init(Context context, String appId) {
        // Passes a null uploader to the three-argument init, so CrashHandler.start receives null.
        init(context, appId, null);
    }

    /**
     * 当你的程序运行结束时，主动停掉系统崩溃的监控
     */
    synchronized public static void stop() {
        if (crashHandler == null) {
            if (Logging.isDebugable()) {
                Logging.d("CrashCollector", "stop | crashHandler is null, return;");
            }
            return;
        }

        // The handler is stopped before the field is cleared. Clearing it lets a later init build
        // a fresh handler, and it turns later handler-dependent calls into no-ops.
        crashHandler.stop();
        crashHandler = null;
    }

    public static void log(String message) {

    }

    /**
     * 初始化系统崩溃器
     *
     * @param context 上下文
     * @param appId   crashcollector分配的appid
     */
    synchronized public static void init(Context context, String appId, CrashUpLoadRequest customUploader) {
        // Both a context and a non-empty appId are required; otherwise init returns without
        // creating anything, and it only logs in debug mode.
        if (context == null || StringUtils2.isEmpty(appId)) {
            if (Logging.isDebugable()) {
                Logging.d("CrashCollector", "init | context or appid is null");
            }
            return;
        }

        // A second init is ignored entirely, even with a different appId or uploader, so the first
        // appId stays in effect until stop is called.
        if (null != crashHandler) {
            if (Logging.isDebugable()) {
                Logging.d("CrashCollector", "init | crashHandler has created!");
            }
            return;
        }

        // The appId is set in UserStrategy and persisted before the handler is constructed and
        // started.
        UserStrategy.setAppId(appId);
        saveSetting(context, "app_id", appId);

        crashHandler = new CrashHandler(context);
        crashHandler.start(customUploader);
    }

    /**
     * 设置渠道id
     *
     * @param channelid 渠道id
     */
    public static void setChannelId(String channelid) {
        // The channel id is pushed to both UserStrategy and BugEventRecorder, so the two stay in
        // agreement.
        UserStrategy.setChannelId(channelid);
        BugEventRecorder.setChannelId(channelid);
    }

    /**
     * 是否打印log调试信息
     *
     * @param enable true 设定 false 不设定
     */
    public static void setDebugable(boolean enable) {
        // Updates the strategy flag and the Logging switch together; XLog and the debug checks in
        // this class read Logging.isDebugable().
        UserStrategy.setDebugable(enable);
        Logging.setDebugable(enable);
    }

    /**
     * 设置打印信息的日志等级策略
     *
     * @param logLevel 日志等级
     */
    public static void setLogLevel(int logLevel) {
        Logging.setLoglevel(logLevel);
    }

    /**
     * 设置App运行过程中用户自定义一些特殊的数据
     *
     * @param context 上下文
     * @param key     用户自定义数据的key
     * @param value   用户自定义数据的value
     */
    public static void putUserData(Context context, String key, String value) {
        UserStrategy.putUserData(context, key, value);
    }

    /**
     * 设置用户Uid
     *
     * @param uid 用户uid
     */
    public static void setUid(String uid) {
        // Empty or null uids are dropped, so an existing uid cannot be cleared through this
        // method.
        if (StringUtils2.isEmpty(uid)) {
            if (Logging.isDebugable()) {
                Logging.d("CrashCollector", "setUid | uid is null");
            }
            return;
        }
        // Before init the uid is only stored in UserStrategy; once a handler exists, the uid goes
        // to the handler instead.
        if (crashHandler == null) {
            UserStrategy.setUid(uid);
        } else {
            crashHandler.setUid(uid);
        }
    }

    /**
     * 统计捕获的异常
     */
    public static void postCatchedException(Throwable throwable) {
        // Exceptions posted before init or after stop are silently discarded.
        if (crashHandler != null) {
            crashHandler.postCatchedException(throwable);
        }
    }

    /**
     * (注意，需要在初始化系统崩溃器之前调用，否则无效)设置是否采集anr异常
     */
    public static void setEnableAnrCrashMonitor(boolean enable) {
        // Once a handler exists, the change is refused with a warning, because the monitor
        // switches only apply when init starts the handler.
        if (null != crashHandler) {
            if (Logging.isDebugable()) {
                Logging.w("CrashCollector", "setEnableAnrCrashMonitor | crash handler had inited!"
                        + "Please set before init!!");
            }
            return;
        }
        UserStrategy.setEnableAnrCrashMonitor(enable);
    }

    /**
     * (注意，需要在初始化系统崩溃器之前调用，否则无效)设置native crash异常的信息采集
     */
    public static void setEnableNativeCrashMonitor(boolean enableNativeMonitor) {
        // Same rule as the ANR switch: the native setting is ignored once the handler has been
        // created.
        if (null != crashHandler) {
            if (Logging.isDebugable()) {
                Logging.w("CrashCollector", "setEnableNativeCrashMonitor | crash handler had inited! "
                        + "Please set before init!!");
            }
            return;
        }
        UserStrategy.setEnableNativeCrashMonitor(enableNativeMonitor);
    }

    /**
     * (注意，需要在初始化系统崩溃器之前调用，否则无效)设置java crash异常的信息采集
     */
    public static void setEnableJavaCrashMonitor(boolean enableJavaCrashMonitor) {
        // Same rule for the Java crash switch: after init, UserStrategy is left unchanged.
        if (null != crashHandler) {
            if (Logging.isDebugable()) {
                Logging.w("CrashCollector", "setEnableNativeCrashMonitor | crash handler had inited! "
                        + "Please set before init!!");
            }
            return;
        }
        UserStrategy.setEnableJavaCrashMonitor(enableJavaCrashMonitor);
    }

    /**
     * 添加崩溃时随数据信息一起上传到服务器的附加信息
     *
     * @param key    该数据在服务器中的key
     * @param value  该数据的value
     * @param append 该数据是否进行追加
     */
    public static void addCrashSetup(String key, String value, String append) {
        UserStrategy.addCrashSetup(key, value, append);
    }

    /**
     * 设置自定义栈日志，除了引起崩溃的栈信息之外，提供用户额外的需要上传的栈信息，帮助定位问题
     *
     * @param tag 每个栈信息的标签
     * @param log 栈信息的日志
     */
    public static void addCallStack(String tag, String log) {
        UserStrategy.addOpLog(tag, log);
    }

    /**
     * 是否只在wifi下上传崩溃日志信息
     *
     * @param enable true：只在wifi下上传crash的日志 false；所有网络状态都上传
     */
    public static void setUploadOnlyWifi(boolean enable) {
        UserStrategy.setUploadOnlyWifi(enable);
    }

    /**
     * 设置上报消息的延迟
     *
     * @param delay 延迟时间
     */
    public static void setAppReportDelay(int delay) {
        UserStrategy.setAppReportDelay(delay);
    }

    /**
     * 设置在wifi下日志上传的次数
     *
     * @param maxtimes 上传的次数
     */
    public static void setMaxTimesByWifi(int maxtimes) {
        UserStrategy.setMaxTimesByWifi(maxtimes);
    }

    /**
     * 设置在wifi下单次上传的日志的条数
     *
     * @param maxLogs 单次上传的日志的条数
     */
    public static void setMaxDatasByWifi(int maxLogs) {
        UserStrategy.setMaxDatasByWifi(maxLogs);
    }

    /**
     * 设置在wifi下上传数据的最大流量
     *
     * @param maxTraffic 单次上传数据的最大流量
     */
    public static void setMaxTrafficsByWifi(int maxTraffic) {
        UserStrategy.setMaxTrafficsByWifi(maxTraffic);
    }

    /**
     * 设置在非wifi下上传当前缓存中的最大的次数
     *
     * @param maxtimes 数据的最大次数
     */
    public static void setMaxTimesByMobile(int maxtimes) {
        UserStrategy.setMaxTimesByMobile(maxtimes);
    }

    /**
     * 设置在非wifi下一次最多上传的当前缓存中的日志条数
     *
     * @param maxLogs 该数据单次上传的最大条数
     */
    public static void setMaxDatasByMobile(int maxLogs) {
        UserStrategy.setMaxDatasByMobile(maxLogs);
    }

    /**
     * @param maxTraffic 设置在非wifi下单次的最大的允许流量
     */
    public static void setMaxTrafficsByMobile(int maxTraffic) {
        UserStrategy.setMaxTrafficsByMobile(maxTraffic);
    }

    /**
     * 设置当前工作路径，生成的cache信息会放在此目录中
     *
     * @param workDir 工作路径
     */
    public static void setWorkDir(String workDir) {
        UserStrategy.setWorkDir(workDir);
    }

    public static void setUploadTypeByMobile(int mUploadTypeByMobile) {
        UserStrategy.setUploadTypeByMobile(mUploadTypeByMobile);
    }

    public static void setUploadTypeByWifi(int mUploadTypeByWifi) {
        UserStrategy.setUploadTypeByWifi(mUploadTypeByWifi);
    }

    public static void triggerUpload() {
        // Needs a started handler; before init or after stop it only warns in debug mode.
        if (crashHandler == null) {
            if (Logging.isDebugable()) {
                Logging.w("CrashCollector", "triggerUpload | crashHandler is null! " +
                        "Please set before init!!");
            }
            return;
        }
        crashHandler.triggerUpload();
    }

    public static void setUsedApp(String usedApp) {
        UserStrategy.setUsedApp(usedApp);
    }

    public static void setAppVersion(String appVersion) {
        UserStrategy.setAppVersion(appVersion);
    }

    public static void setAppPackageName(String appPackageName) {
        UserStrategy.setAppPackageName(appPackageName);
    }

    public static void setEnableUpload(boolean isUpload) {
        UserStrategy.setEnableUpload(isUpload);
    }

    public static void setEnableOptimizeUpload(boolean isUpload) {
        UserStrategy.setEnableOptimizeUpload(isUpload);
    }

    synchronized public static void setServerUrl(Context context, String url) {
        // An empty url is rejected. Otherwise it is applied to UploadUrlConfig and persisted. If
        // context is null, saveSetting returns early, so the url only applies in memory and is not
        // persisted.
        if (StringUtils2.isEmpty(url)) {
            if (Logging.isDebugable()) {
                Logging.d("CrashCollector", "setServerUrl | serverUrl is null");
            }
            return;
        }
        UploadUrlConfig.setServerUrl(url);

        saveSetting(context, "server_url", url);
    }

    /**
     * 保存设置项，仅在值为空或发生变化时写入
     */
    private static void saveSetting(Context context, String key, String value) {
        if (context == null || StringUtils2.isEmpty(key)) {
            return;
        }

        // SettingsStore is created lazily with this context the first time any setting is saved.
        SettingsStore des = SettingsStore.getInstance();
        if (des == null) {
            SettingsStore.init(context);
            des = SettingsStore.getInstance();
        }

        String old = des.get(key);
        // Writes only when nothing is stored or the value differs. For example, stored "abc" with
        // new "abc" skips the write, while stored "abc" with new "xyz" overwrites it.
        if (StringUtils2.isEmpty(old) || !StringUtils2.equals(old, value)) {
            des.put(key, value);
        }

        if (Logging.isDebugable()) {
            Logging.d("CrashCollector", "setSetting | " + key + " : " + value);
        }

    }

    public static void setBugListener(BugListener bugListener) {
        UserStrategy.setBugListener(bugListener);
    }

    public static void setMaxOptimizeUploadBugCount(int actionsCount) {
        UserStrategy.setMaxOptimizeUploadBugCount(actionsCount);
    }

    public static void setMaxSolvedBugCount(int maxBugs) {
        UserStrategy.setMaxSolvedBugCount(maxBugs);
    }

    public static void addCrashCallBack(CrashCallback callback) {
        // Null callbacks are ignored, so UserStrategy never receives null here.
        if (callback == null) {
            return;
        }

        UserStrategy.addCrashCallBack(callback);
    }

    public static void removeCrashCallBack(CrashCallback callback) {
        if (callback == null) {
            return;
        }

        UserStrategy.removeCrashCallBack(callback);
    }

    public static void setEnableCrashNotification(boolean flag) {
        UserStrategy.setEnableCrashNotification(flag);
    }

    public static void startGetAllCrash() {
        // Requesting the crash list needs a started handler; otherwise this method only warns in
        // debug mode.
        if (crashHandler == null) {
            if (Logging.isDebugable()) {
                Logging.w("CrashCollector", "setEnableNativeCrashMonitor | You should call CrashCollector.init first!!");
            }
            return;
        }
        crashHandler.requestCrashList();
    }

    public static void setCollectNotUpload(boolean flag) {
        UserStrategy.setCollectNotUpload(flag);
    }

    public static void flush() {
        // Flushing before init or after stop does nothing beyond a debug warning.
        if (crashHandler == null) {
            if (Logging.isDebugable()) {
                Logging.w("CrashCollector", "flush | crashHandler is null! Please set before init!!");
            }
            return;
        }
        crashHandler.flush();
    }

    public static void setEnableExceptionMonitor(boolean flag) {
        UserStrategy.setEnableExceptionMonitor(flag);
    }

    @Override
    public void finalize() {
    }
}
