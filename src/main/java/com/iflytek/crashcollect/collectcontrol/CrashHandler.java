/*
 * Coordinates crash collection for one process of the app: start creates a background
 * HandlerThread and queues MSG_START_COLLECT, whose startImpl builds the environment collector,
 * crash store, uploader and the enabled Java, ANR and native collectors, each given this object as
 * its callback. Collectors report through onCrash, which fills, stores, uploads and broadcasts
 * each crash. Requests such as triggerUpload, flush, requestCrashList and setUid go out as
 * broadcasts limited to the app's package. CrashActionReceiver turns them back into messages, so
 * each process that has started collection handles them on its own handler thread. The volatile
 * stopped flag, set by handleStop, makes later messages and crashes drop out.
 */
package com.iflytek.crashcollect.collectcontrol;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import com.iflytek.crashcollect.anr.AnrCacheCleaner;
import com.iflytek.crashcollect.anr.AnrCrashHandler;
import com.iflytek.crashcollect.base.CrashCallback;
import com.iflytek.crashcollect.base.CrashModule;
import com.iflytek.crashcollect.baseinfocollect.BaseEnvironmentCollect;
import com.iflytek.crashcollect.baseinfocollect.BaseEnvironmentCollectImpl;
import com.iflytek.crashcollect.crashdata.CrashDataManager;
import com.iflytek.crashcollect.crashdata.CrashDataManagerImpl;
import com.iflytek.crashcollect.crashdata.CrashEntity;
import com.iflytek.crashcollect.crashupload.CrashUpLoadRequest;
import com.iflytek.crashcollect.crashupload.CrashUploadRequestImpl;
import com.iflytek.crashcollect.crashupload.CrashUploader;
import com.iflytek.crashcollect.crashupload.CrashUploaderFactory;
import com.iflytek.crashcollect.crashupload.config.UploadUrlConfig;
import com.iflytek.crashcollect.dump.DumpDataHelper;
import com.iflytek.crashcollect.dump.DumpDataManagerImpl;
import com.iflytek.crashcollect.dump.DumpManager;
import com.iflytek.crashcollect.event.BugEventRecorder;
import com.iflytek.crashcollect.handler.HandlerHolder;
import com.iflytek.crashcollect.nativecrash.NativeCrashHandler;
import com.iflytek.crashcollect.processor.CrashProcessorFactory;
import com.iflytek.crashcollect.settings.SettingsStore;
import com.iflytek.crashcollect.userstrategy.UserStrategy;
import com.iflytek.crashcollect.util.DeviceStateMonitor;
import com.iflytek.crashcollect.util.Logging;
import com.iflytek.crashcollect.util.text.StringUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * handleMessage and everything it dispatches run on the single handler thread, in queue order,
 * while the public methods run on the caller's thread and only read shared state or post
 * broadcasts and messages.
 */
public class CrashHandler implements CrashCallback
{

    private static final String LOG_TAG = "CrashHandler";

    // 心跳间隔：基础分钟数 + 随机偏移分钟数
    private static final int HEARTBEAT_DEFAULT_TIME = 45;
    /**
     * nextInt(30) adds 0 to 29 minutes to the base, so a regular heartbeat comes 45 to 74 minutes
     * after the previous one.
     */
    private static final int HEARTBEAT_OFFSET = 30;
    /**
     * One hour in milliseconds: the fallback for a negative heartbeat delay and the freshness
     * window in initHeartbeat.
     */
    private static final int ONE_HOUR = 3600000;

    /**
     * The same codes appear as literals in CrashActionReceiver (10003, 1004, 1006, 1007, 1009), so
     * changing a value here means changing it there too.
     */
    private final int MSG_START_COLLECT = 10001;
    private final int MSG_HEARTBEAT = 10002;
    private final int MSG_NEW_CRASH = 10003;
    private final int MSG_TRIGGER_UPLOAD = 1004;
    private final int MSG_STOP = 1005;
    private final int MSG_CRASH_LIST = 1006;
    private final int MSG_FLUSH = 1007;
    private final int MSG_JAVA_EXCEPTION = 1008;
    private final int MSG_UPDATE_UID = 1009;

    private Context appContext;
    private BaseEnvironmentCollect environmentCollector;
    private CrashDataManager crashDataManager;
    private CrashUpLoadRequest uploadRequest;
    private CrashUploader crashUploader;
    private CrashModule javaCrashCollector;
    private CrashModule nativeCrashCollector;
    private CrashModule anrCollector;
    /**
     * Created once by start and kept across repeat calls; until it exists, sendMsgWithPayload and
     * sendException drop their messages.
     */
    private CrashServiceHandler serviceHandler;
    private CrashActionReceiver crashReceiver;
    /**
     * Volatile because handleStop sets it on the handler thread while onCrash,
     * postCatchedException and the public methods read it on other threads; nothing sets it back
     * to false.
     */
    private volatile boolean stopped;

    private DeviceStateMonitor deviceStateMonitor;
    // dump 日志记录
    private DumpManager dumpCollector;

    /**
     * Assigned by start on the caller's thread before MSG_START_COLLECT is queued; initHeartbeat
     * and sendHeartbeat read it later on the handler thread.
     */
    private SettingsStore preferenceCache;

    /**
     * Only stores the context; no thread, receiver or collector exists until start is called.
     */
    public CrashHandler(Context context)
    {
        this.appContext = context;
        this.stopped = false;
    }

    /**
     * 初始crash 收集，请在使用其它接口之前调用该接口
     *
     * @param request  互联网传输自定义需求
     */
    public void start(CrashUpLoadRequest request)
    {
        // A repeat call keeps the existing thread and handler instead of starting another.
        if (serviceHandler == null)
        {
            HandlerThread uploadThread = new HandlerThread("CrashHandler", android.os.Process.THREAD_PRIORITY_BACKGROUND);
            uploadThread.start();
            serviceHandler = new CrashServiceHandler(this, uploadThread.getLooper());
            HandlerHolder.setHandler(serviceHandler);
        }

        BugEventRecorder.init(appContext, "YOUR_APP_ID");

        uploadRequest = request;
        // A null request falls back to CrashUploadRequestImpl. On a repeat start the field is
        // replaced, but startImpl returns early and does not hand it to the uploader again.
        if (uploadRequest == null)
        {
            uploadRequest = new CrashUploadRequestImpl();
        }

        // 初始化 cache
        preferenceCache = SettingsStore.getInstance();
        // When no instance exists yet, init creates it from the app context before it is read
        // again.
        if (preferenceCache == null)
        {
            SettingsStore.init(appContext);
            preferenceCache = SettingsStore.getInstance();
        }

        // Order of choice: a configured URL, then the cached server_url setting, then the debug or
        // release default.
        String serverUrl = UploadUrlConfig.getServerUrl();

        // 未配置地址时，调试模式使用测试地址，否则使用正式地址
        if (StringUtils2.isEmpty(serverUrl))
        {
            serverUrl = preferenceCache.getString("server_url");
            if (StringUtils2.isEmpty(serverUrl))
            {
                if (Logging.isDebugable())
                {
                    serverUrl = "http://test.logserver.example/uplog.aspx";
                }
                else
                {
                    serverUrl = "http://logserver.example/do";
                }
            }
            // Reached only when nothing was configured, so a configured URL is never overwritten;
            // the chosen one is written back for later readers.
            UploadUrlConfig.setServerUrl(serverUrl);
        }

        if (Logging.isDebugable())
        {
            Logging.d(LOG_TAG, "init | serverUrl = " + serverUrl);
        }

        // A cached uid is restored only when none is set, so a uid set before start wins;
        // BugEventRecorder receives the same value.
        if (StringUtils2.isEmpty(UserStrategy.getUid()))
        {
            String uid = UserStrategy.getCacheUid();
            if (StringUtils2.isNotEmpty(uid))
            {
                UserStrategy.setUid(uid);
                BugEventRecorder.setUid(appContext, uid);
            }
        }

        // startImpl runs later on the handler thread. It is queued last, after the settings cache
        // it reads is set on the caller's thread.
        serviceHandler.sendEmptyMessage(MSG_START_COLLECT);
    }

    /**
     * Runs on the handler thread for MSG_START_COLLECT. environmentCollector serves as the started
     * marker, so a later start returns here without making a second set of collectors, receiver or
     * heartbeat.
     */
    private void startImpl()
    {
        if (environmentCollector != null)
        {
            if (Logging.isDebugable())
            {
                Logging.d(LOG_TAG, "startImpl | it has started!");
            }
            return;
        }

        environmentCollector = new BaseEnvironmentCollectImpl(appContext);
        // The store gets the upload switch once, at construction; a later change of UserStrategy
        // is not passed to it here.
        crashDataManager = new CrashDataManagerImpl(appContext, UserStrategy.isEnableUpload());
        deviceStateMonitor = DeviceStateMonitor.getInstance(appContext);
        dumpCollector = new DumpDataManagerImpl(appContext);
        DumpDataHelper.setManager(dumpCollector);

        // The uploader receives serviceHandler and then the request, before any heartbeat or
        // trigger message is queued below.
        crashUploader = CrashUploaderFactory.create(appContext, crashDataManager, serviceHandler);
        crashUploader.setUploadRequest(uploadRequest);

        // Each collector receives this object as CrashCallback before it starts, so what it
        // catches reaches onCrash.
        if (UserStrategy.isEnableJavaCrashMonitor())
        {
            javaCrashCollector = new com.iflytek.crashcollect.exception.CrashHandler(appContext);
            javaCrashCollector.init(this);
            javaCrashCollector.start();

            if (Logging.isDebugable())
            {
                Logging.d(LOG_TAG, "startImpl | start java crash collector");
            }
        }

        if (UserStrategy.isEnableAnrCrashMonitor())
        {
            anrCollector = new AnrCrashHandler(appContext, serviceHandler);
            anrCollector.init(this);
            anrCollector.start();

            if (Logging.isDebugable())
            {
                Logging.d(LOG_TAG, "startImpl | start anr crash collector");
            }
        }
        else
        {
            if (Logging.isDebugable())
            {
                Logging.d(LOG_TAG, "startImpl | anr collector is closed, clear anr cache files");
            }
            // With ANR monitoring off, leftover ANR cache files are removed instead of being
            // collected.
            AnrCacheCleaner.clearCache(appContext);
        }

        if (UserStrategy.isEnableNativeCrashMonitor())
        {
            nativeCrashCollector = new NativeCrashHandler(appContext);
            nativeCrashCollector.init(this);
            nativeCrashCollector.start();

            if (Logging.isDebugable())
            {
                Logging.d(LOG_TAG, "startImpl | start native crash collector");
            }
        }

        // Heartbeat and receiver come after the uploader and store exist, since the messages they
        // lead to use crashUploader and crashDataManager.
        initHeartbeat();
        registerCrashReceiver();

        // With upload disabled, a TriggerUploadTask is posted on the same handler after
        // getAppReportDelay milliseconds.
        if (!UserStrategy.isEnableUpload())
        {
            int delay = UserStrategy.getAppReportDelay();
            if (Logging.isDebugable())
            {
                Logging.d(LOG_TAG, "startImpl | enable = false, delay = " + delay + "ms call trigger upload");
            }
            if (serviceHandler != null)
            {
                serviceHandler.postDelayed(new TriggerUploadTask(this), delay);
            }
        }
    }

    /**
     * Callback for the collectors and for caught exceptions passed on by handleException. It
     * relies on startImpl having set environmentCollector and crashDataManager.
     */
    @Override
    public void onCrash(CrashInfo crash)
    {
        if (stopped)
        {
            if (Logging.isDebugable())
            {
                Logging.d(LOG_TAG, "onCrash | stopped = true, return");
            }
            return;
        }

        if (crash == null)
        {
            if (Logging.isDebugable())
            {
                Logging.d(LOG_TAG, "onCrash | crash is null--->return!");
            }
            return;
        }

        // For type 1 the event is recorded before the environment is filled and the crash stored;
        // for every other type it is recorded only after addCrash.
        if (1 == crash.type)
        {
            reportCrashCatched(crash);
        }

        // Fills the basic environment fields into the same object, before it is stored and
        // broadcast.
        environmentCollector.fillBasicCrashInfo(crash);

        crashDataManager.addCrash(crash);

        if (1 != crash.type)
        {
            reportCrashCatched(crash);
        }

        // Starts upload(false) in this process unless collect-only mode is on; crashUploader is
        // null before startImpl and after handleStop.
        if (crashUploader != null && !UserStrategy.isCollectNotUpload())
        {
            crashUploader.upload(false);
        }
        reportCrash(crash);
    }

    /**
     * Broadcasts the crash to the app's processes first, then hands it to the processor that
     * CrashProcessorFactory picks for this crash.
     */
    private void reportCrash(CrashInfo crash)
    {
        sendCrashInfo(crash);
        CrashProcessorFactory.getProcessor(crash).process(appContext, crash);
    }

    /**
     * 通过该接口上送自定义异常信息
     */
    public void postCatchedException(Throwable ex)
    {
        // Checks run in order: monitor switch, stopped flag, null exception; any one of them ends
        // the call without queueing anything.
        if (!UserStrategy.isEnableExceptionMonitor())
        {
            if (Logging.isDebugable())
            {
                Logging.d(LOG_TAG, "exception monitor is clsoed!");
            }
            return;
        }

        if (this.stopped)
        {
            if (Logging.isDebugable())
            {
                Logging.d(LOG_TAG, "postCatchedException | stopped = true, return");
            }
            return;
        }

        if (ex == null)
        {
            return;
        }

        String msg = ex.getMessage();
        String stack = Log.getStackTraceString(ex);

        if (!TextUtils.isEmpty(stack))
        {
            // Colons become spaces, e.g. "at a.B.run(B.java:12)" turns into "at a.B.run(B.java
            // 12)"; an empty trace is left as it is.
            stack = stack.replace(':', ' ');
        }

        if (Logging.isDebugable())
        {
            Logging.e(LOG_TAG, "postCatchedException | msg = " + msg + "\nerrormsg = " + stack);
        }

        // 获取线程信息
        long tid = Thread.currentThread().getId();
        // Thread id and name are read here on the caller's thread, because onCrash runs later on
        // the handler thread where currentThread would give the handler thread.
        String tname = Thread.currentThread().getName();

        // Type 4 is the type this path stores, and it also becomes the crash_type value in
        // reportCrashCatched.
        CrashInfo crash = new CrashInfo(4, stack, msg, tid, tname);
        crash.exname = ex.getClass().getName();

        // Queued rather than handled inline, so the caller returns without waiting for storage or
        // upload.
        sendException(crash);
    }

    /**
     * Called by CrashServiceHandler on the handler thread for every message; codes not listed are
     * ignored.
     */
    void handleMessage(Message msg)
    {
        if (msg == null)
        {
            return;
        }
        switch (msg.what)
        {
            case MSG_TRIGGER_UPLOAD:
                // 触发上传
                handleTriggerUpload();
                break;

            case MSG_HEARTBEAT:
                // 心跳包发送
                sendHeartbeat();
                break;

            case MSG_STOP:
                // 停止收集与上传
                handleStop();
                break;

            case MSG_NEW_CRASH:
                // 触发上传
                handleReceiveCrash(msg);
                break;

            case MSG_CRASH_LIST:
                // 请求列表
                handleCrashList();
                break;

            case MSG_FLUSH:
                // flush
                handleFlush();
                // BugEventRecorder is flushed even when handleFlush returns early because upload
                // is off or collection has stopped.
                BugEventRecorder.flush(appContext);
                break;

            case MSG_JAVA_EXCEPTION:
                // 上送java exception
                handleException(msg);
                break;

            case MSG_UPDATE_UID:
                // 更新 uid
                handleUpdateUid(msg);
                break;

            case MSG_START_COLLECT:
                // 启动收集,服务
                startImpl();
                break;

            default:
                break;
        }
    }

    /**
     * 立即触发 crash 上传
     */
    public void triggerUpload()
    {
        // Sent as a broadcast instead of a direct message so that each process of the package with
        // a registered receiver, this one included, queues MSG_TRIGGER_UPLOAD.
        if (stopped)
        {
            Logging.d(LOG_TAG, "triggerUpload | stopped = true, return");
            return;
        }

        try
        {
            Intent intent = new Intent(buildAction(".action_trigger_upload_change"));
            intent.setPackage(appContext.getPackageName());
            appContext.sendBroadcast(intent);

            Logging.d(LOG_TAG, "triggerUpload | send trigger upload broadcast");
        }
        catch (Throwable e)
        {
            if (Logging.isDebugable())
            {
                Logging.e(LOG_TAG, "triggerUpload error", e);
            }
        }
    }

    /**
     * Only while upload is enabled does it check the cache, stamp last_heartbeat_time and schedule
     * the next beat, so the chain ends once upload is turned off. The heartbeat itself goes out
     * whenever the uploader exists, and after handleStop the uploader is null, so a beat still
     * queued does nothing.
     */
    private void sendHeartbeat()
    {
        if (crashUploader != null)
        {
            if (UserStrategy.isEnableUpload())
            {
                if (crashDataManager != null)
                {
                    crashDataManager.checkCache();
                }

                preferenceCache.putLong("last_heartbeat_time", System.currentTimeMillis());
                // Example: nextInt(30) returning 10 gives (45 + 10) * 60 * 1000 = 3,300,000 ms,
                // i.e. 55 minutes.
                sendHeartbeatMsg((HEARTBEAT_DEFAULT_TIME + new Random(System.currentTimeMillis()).nextInt(HEARTBEAT_OFFSET)) * 60 * 1000);
            }
            Logging.d(LOG_TAG, "sendHeartbeat | send heartbeat and set next heartbeat");
            crashUploader.sendHeartbeat(environmentCollector.makeHeartbeat());
        }
    }

    private void sendHeartbeatMsg(int delayTime)
    {
        Logging.d(LOG_TAG, "sendHeartbeatMsg | delayTime = " + (delayTime / 60000) + "m");
        // A negative delay becomes ONE_HOUR; a delay of 0 is sent at once by sendMsgWithPayload.
        sendMsg(MSG_HEARTBEAT, delayTime < 0 ? ONE_HOUR : delayTime);
    }

    private void sendMsg(int msgType, int delaytime)
    {
        sendMsgWithPayload(msgType, delaytime, null);
    }

    /**
     * Called on the handler thread and from CrashActionReceiver; once stopped, or before start has
     * created the handler, the message is dropped.
     */
    final void sendMsgWithPayload(int msgType, int delaytime, Object payload)
    {
        if (this.stopped)
        {
            Logging.d(LOG_TAG, "sendMsg | stopped = true, return");
            return;
        }

        if (serviceHandler == null)
        {
            Logging.d(LOG_TAG, "sendMsg | serviceHandler == null");
            return;
        }

        Message msg = serviceHandler.obtainMessage();
        msg.what = msgType;

        if (payload != null)
        {
            msg.obj = payload;
        }

        // A delayed send first removes every pending message of the same type, so rescheduling
        // keeps one delayed copy; an immediate send is added without removing anything.
        if (delaytime > 0)
        {
            serviceHandler.removeMessages(msgType);
            serviceHandler.sendMessageDelayed(msg, delaytime);
        }
        else
        {
            serviceHandler.sendMessage(msg);
        }
    }

    private void initHeartbeat()
    {
        Logging.d(LOG_TAG, "initHeartbeat");
        if (UserStrategy.isEnableUpload())
        {
            // A missing timestamp reads as 0, which makes the interval the whole current time, so
            // a first run counts as overdue.
            long lastestReportTime = preferenceCache.getLong("last_heartbeat_time", (long) 0);
            long inteval = System.currentTimeMillis() - lastestReportTime;
            // Example: a beat 20 minutes ago gives 1,200,000 ms, within ONE_HOUR, so the usual 45
            // to 74 minute wait applies; a beat 2 hours ago, or a clock set back so the interval
            // is not positive, schedules one after getAppReportDelay() * 10 ms.
            if (inteval > 0 && inteval <= ONE_HOUR)
            {
                Logging.d(LOG_TAG, "initHeartbeat | inteval <= ONE_HOUR");
                sendHeartbeatMsg((HEARTBEAT_DEFAULT_TIME + new Random(System.currentTimeMillis()).nextInt(HEARTBEAT_OFFSET)) * 60 * 1000);
            }
            else
            {
                Logging.d(LOG_TAG, "initHeartbeat | inteval > ONE_HOUR, report now");
                sendHeartbeatMsg(UserStrategy.getAppReportDelay() * 10);
            }
        }
        else
        {
            Logging.d(LOG_TAG, "initHeartbeat | UserStrategy.isEnableUpload = false");
        }
    }

    private void registerCrashReceiver()
    {
        if (crashReceiver == null)
        {
            Logging.d(LOG_TAG, "registerCrashReceiver");
            try
            {
                crashReceiver = new CrashActionReceiver(this);

                IntentFilter filter = new IntentFilter();
                // The five actions match the ones CrashActionReceiver dispatches on; an action
                // added there must be added here too.
                filter.addAction(buildAction(".action_new_crash"));
                filter.addAction(buildAction(".action_uid_change"));
                filter.addAction(buildAction(".action_trigger_upload_change"));
                filter.addAction(buildAction(".action_get_crash_list"));
                filter.addAction(buildAction(".action_flush_crashlog"));
                // From API 33 a receiver must declare its export state. NOT_EXPORTED limits it to
                // broadcasts from the app itself. Below API 33 the app's own signature permission
                // (declared in the manifest) does the same: only the app's processes hold it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                {
                    appContext.registerReceiver(crashReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
                }
                else
                {
                    appContext.registerReceiver(crashReceiver, filter, appContext.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
                }
            }
            catch (Exception e)
            {
                // Reset on failure so removeCrashReceiver does not try to unregister a receiver
                // that was never registered.
                crashReceiver = null;
                if (Logging.isDebugable())
                {
                    Logging.e(LOG_TAG, "registerCrashReceiver error", e);
                }
            }
        }
        else
        {
            Logging.d(LOG_TAG, "registerNewCrashReceiver | has register");
        }
    }

    private void removeCrashReceiver()
    {
        if (crashReceiver == null)
        {
            Logging.d(LOG_TAG, "removeCrashReceiver | has removed");
        }
        else
        {
            try
            {
                appContext.unregisterReceiver(crashReceiver);
                // Cleared only after a successful unregister; if unregistering throws, the field
                // keeps the receiver.
                crashReceiver = null;
            }
            catch (Exception e)
            {
                if (Logging.isDebugable())
                {
                    Logging.e(LOG_TAG, "removeCrashReceiver error", e);
                }
            }
            Logging.d(LOG_TAG, "removeCrashReceiver finished");
        }
    }

    private void sendCrashInfo(CrashInfo info)
    {
        Logging.d(LOG_TAG, "sendCrashInfo");

        if (info == null)
        {
            return;
        }

        try
        {
            int pid = Process.myPid();

            // The sending process receives this broadcast too, so it also queues a trigger upload;
            // the receiving side does not read these extras.
            Intent intent = new Intent(buildAction(".action_new_crash"));
            intent.putExtra("extra_pid", pid);
            intent.putExtra("extra_type", info.type);
            intent.putExtra("extra_stack", info.crashStack);
            intent.putExtra("millis_since_start", info.millisSinceStart);
            intent.putExtra("extra_uid", info.uid);
            intent.setPackage(appContext.getPackageName());

            appContext.sendBroadcast(intent);
        }
        catch (Throwable e)
        {
            if (Logging.isDebugable())
            {
                Logging.e(LOG_TAG, "sendCrashInfo error", e);
            }
        }
    }

    /**
     * Any process with upload enabled, including the one that caught the crash, answers a
     * new-crash broadcast by queueing MSG_TRIGGER_UPLOAD.
     */
    private void handleReceiveCrash(Message msg)
    {
        boolean enable = UserStrategy.isEnableUpload();
        if (!enable)
        {
            Logging.d(LOG_TAG, "handleReceiveCrash | isEnableUpload = false");
            return;
        }

        if (msg == null || msg.obj == null)
        {
            Logging.d(LOG_TAG, "handleReceiveCrash | msg is invalid");
            return;
        }

        try
        {
            long timestamp = System.currentTimeMillis();
            new Random(timestamp);
            // A delay of 0 takes the immediate path of sendMsgWithPayload, so pending trigger
            // messages are not removed first.
            int delaytime = 0;

            Logging.d(LOG_TAG, "handleReceiveCrash | delaytime = " + delaytime);
            sendMsg(MSG_TRIGGER_UPLOAD, delaytime);
        }
        catch (Exception e)
        {
            if (Logging.isDebugable())
            {
                Logging.e(LOG_TAG, "handleReceiveCrash error", e);
            }
        }
    }

    private void handleTriggerUpload()
    {
        boolean enable = UserStrategy.isEnableUpload();
        if (!enable)
        {
            return;
        }

        if (stopped)
        {
            Logging.d(LOG_TAG, "handleTriggerUpload | stopped = true, return");
            return;
        }

        // checkCache runs before the collect-only check, so the store is still checked when
        // nothing is uploaded.
        if (crashDataManager != null)
        {
            crashDataManager.checkCache();
            Logging.d(LOG_TAG, "handleTriggerUpload | crashDataManager.checkCache");
        }

        // 只收集不上传
        if (UserStrategy.isCollectNotUpload())
        {
            Logging.d(LOG_TAG, "handleTriggerUpload | UserStrategy.isCollectNotUpload = true--->return");
            return;
        }

        if (crashUploader != null)
        {
            // Plain trigger path uses upload(false); handleFlush is the path that passes true.
            crashUploader.upload(false);
            Logging.d(LOG_TAG, "handleTriggerUpload | crashUpload.triggerUpload");
        }
    }

    public void stop()
    {
        // Teardown runs on the handler thread after the messages already queued; a second stop, or
        // one before start, is dropped by sendMsgWithPayload.
        sendMsg(MSG_STOP, 0);
    }

    private void handleStop()
    {
        Logging.d(LOG_TAG, "handleStop");
        // Set first so that crashes and messages arriving while the collectors are being stopped
        // are rejected.
        stopped = true;

        removeCrashReceiver();

        if (crashUploader != null)
        {
            crashUploader.release();
            // With the uploader null, sendHeartbeat, onCrash, handleTriggerUpload and handleFlush
            // skip any upload.
            crashUploader = null;
        }

        if (javaCrashCollector != null)
        {
            // Collectors are stopped but their references are kept.
            javaCrashCollector.stop();
        }

        if (nativeCrashCollector != null)
        {
            nativeCrashCollector.stop();
        }

        if (anrCollector != null)
        {
            anrCollector.stop();
        }
    }

    /**
     * 设置 uid，与当前 uid 相同或为空时忽略
     */
    public void setUid(String uid)
    {
        if (Logging.isDebugable())
        {
            Logging.d(LOG_TAG, "setUid | uid = " + uid);
        }

        if (StringUtils2.isEmpty(uid))
        {
            return;
        }

        // An unchanged uid returns here, so no event, cache write or broadcast happens for it.
        if (StringUtils2.equals(uid, UserStrategy.getUid()))
        {
            if (Logging.isDebugable())
            {
                Logging.d(LOG_TAG, "setUid | uid = lastUid");
            }
            return;
        }

        UserStrategy.setUid(uid);
        BugEventRecorder.setUid(appContext, uid);

        SettingsStore settings = SettingsStore.getInstance();
        if (settings != null)
        {
            // 缓存至共享参数
            settings.putString("uid", uid);

            if (Logging.isDebugable())
            {
                Logging.d(LOG_TAG, "setUid | cache uid " + uid);
            }
        }

        try
        {
            // 发送广播至其它进程
            Intent intent = new Intent(buildAction(".action_uid_change"));
            intent.putExtra("extra_uid", uid);
            // The own pid lets this process's receiver discard the broadcast; other processes
            // apply the uid through handleUpdateUid, which does not broadcast again, so the update
            // does not bounce between processes.
            intent.putExtra("extra_pid", Process.myPid());
            intent.setPackage(appContext.getPackageName());
            appContext.sendBroadcast(intent);

            if (Logging.isDebugable())
            {
                Logging.d(LOG_TAG, "setUid | send new uid broadcast");
            }
        }
        catch (Throwable e)
        {
            if (Logging.isDebugable())
            {
                Logging.e(LOG_TAG, "setUid error", e);
            }
        }
    }

    /**
     * 记录捕获的 crash 信息
     */
    private void reportCrashCatched(CrashInfo crash)
    {
        Map<String, String> map = new HashMap<String, String>();
        // The type is stored as text, e.g. type 4 gives "4"; crash_id is added only when the crash
        // has an id.
        map.put("crash_type", "" + crash.type);
        String id = crash.id;
        if (id != null)
        {
            map.put("crash_id", id);
        }
        BugEventRecorder.onEvent(appContext, "event_crash_catched", map);
    }

    /**
     * Prefixes the package name, e.g. package com.example.app and ".action_new_crash" give
     * "com.example.app.action_new_crash", so each app has its own action names; with no context
     * the bare suffix is returned.
     */
    String buildAction(String action)
    {
        if (appContext != null)
        {
            return appContext.getPackageName() + action;
        }
        return action;
    }

    public void requestCrashList()
    {
        try
        {
            // Each process with upload enabled answers on its handler thread with an
            // ".action_crash_list" broadcast from handleCrashList; the pid extra is not read by
            // the receiver.
            Intent intent = new Intent(buildAction(".action_get_crash_list"));
            int pid = Process.myPid();
            intent.putExtra("extra_pid", pid);
            intent.setPackage(appContext.getPackageName());
            appContext.sendBroadcast(intent);
        }
        catch (Throwable e)
        {
            if (Logging.isDebugable())
            {
                Logging.e(LOG_TAG, "sendCrashInfo error", e);
            }
        }
    }

    private void handleCrashList()
    {
        try
        {
            if (crashDataManager == null || !UserStrategy.isEnableUpload())
            {
                return;
            }

            List<CrashEntity> crashlist = crashDataManager.getAllCrashs();

            Intent intent = new Intent(buildAction(".action_crash_list"));
            Bundle bundle = new Bundle();
            // Entries whose stored JSON fails to parse are left out; the rest are re-serialized
            // into entity.crashinfo with thread info, logcat, setups and operation logs removed,
            // which shrinks the broadcast payload.
            if (crashlist != null && !crashlist.isEmpty())
            {
                ArrayList<CrashEntity> arraylist = new ArrayList<CrashEntity>();
                CrashInfo crashInfo;
                for (CrashEntity entity : crashlist)
                {
                    crashInfo = CrashInfo.fromJson(entity.crashinfo);
                    if (crashInfo != null)
                    {
                        crashInfo.threadsInfos = null;
                        crashInfo.systemLogCat = null;
                        crashInfo.crashSetups = null;
                        crashInfo.opLogs = null;
                        entity.crashinfo = crashInfo.toJson();
                        arraylist.add(entity);
                    }
                }
                bundle.putParcelableArrayList("extra_crash_list", arraylist);
            }
            else
            {
                // With no crashes the bundle lacks the extra_crash_list key, but the broadcast
                // below is still sent.
                if (Logging.isDebugable())
                {
                    Logging.d(LOG_TAG, "sentCrashList |  crashlist is null");
                }
            }

            intent.putExtras(bundle);
            intent.setPackage(appContext.getPackageName());
            appContext.sendBroadcast(intent);

            if (Logging.isDebugable())
            {
                Logging.d(LOG_TAG, "sentCrashList | send crashlist broadcast success");
            }
        }
        catch (Throwable e)
        {
            if (Logging.isDebugable())
            {
                Logging.e(LOG_TAG, "sentCrashList error", e);
            }
        }
    }

    // flush

    public void flush()
    {
        // Like triggerUpload, this only broadcasts; each process with a receiver runs handleFlush
        // and the recorder flush on its handler thread.
        if (this.stopped)
        {
            if (Logging.isDebugable())
            {
                Logging.d(LOG_TAG, "flush | stopped = true, return");
            }
            return;
        }

        try
        {
            Intent intent = new Intent(buildAction(".action_flush_crashlog"));
            intent.setPackage(appContext.getPackageName());
            appContext.sendBroadcast(intent);

            if (Logging.isDebugable())
            {
                Logging.d(LOG_TAG, "flush | send 'flush crash log' broadcast");
            }
        }
        catch (Throwable e)
        {
            if (Logging.isDebugable())
            {
                Logging.e(LOG_TAG, "flush error", e);
            }
        }
    }

    /**
     * Same checks as handleTriggerUpload, but without the collect-only check, and it calls
     * upload(true) instead of upload(false).
     */
    private void handleFlush()
    {
        boolean enable = UserStrategy.isEnableUpload();
        if (!enable)
        {
            return;
        }

        if (stopped)
        {
            if (Logging.isDebugable())
            {
                Logging.d(LOG_TAG, "handleFlush | stopped = true, return");
            }
            return;
        }

        if (crashDataManager != null)
        {
            crashDataManager.checkCache();
            if (Logging.isDebugable())
            {
                Logging.d(LOG_TAG, "handleFlush | crashDataManager.checkCache");
            }
        }

        if (crashUploader != null)
        {
            crashUploader.upload(true);
            if (Logging.isDebugable())
            {
                Logging.d(LOG_TAG, "handleFlush | call crashUpload.triggerUpload");
            }
        }
    }

    /**
     * Posts directly rather than through sendMsgWithPayload, so the stopped flag is not checked
     * here; onCrash checks it when the message is handled.
     */
    private void sendException(CrashInfo info)
    {
        if (info == null)
        {
            return;
        }

        if (serviceHandler == null)
        {
            if (Logging.isDebugable())
            {
                Logging.i(LOG_TAG, "sendException | serviceHandler == null");
            }
            return;
        }

        Message msg = serviceHandler.obtainMessage();
        msg.what = MSG_JAVA_EXCEPTION;
        msg.obj = info;

        serviceHandler.sendMessage(msg);
    }

    private void handleException(Message msg)
    {
        if (msg == null)
        {
            return;
        }

        try
        {
            // Only CrashInfo payloads reach onCrash; an error thrown while storing or uploading is
            // caught here, so it does not escape handleMessage.
            if (msg.obj != null && msg.obj instanceof CrashInfo)
            {
                onCrash((CrashInfo) msg.obj);
            }

        }
        catch (Throwable e)
        {
            if (Logging.isDebugable())
            {
                Logging.d(LOG_TAG, "handleException | serviceHandler == null");
            }
        }
    }

    /**
     * Same steps as setUid for a uid broadcast by another process, except that it does not
     * broadcast again.
     */
    private void handleUpdateUid(Message msg)
    {
        if (msg == null)
        {
            return;
        }

        try
        {
            if (msg.obj != null && msg.obj instanceof String)
            {
                String uid = (String) msg.obj;
                if (Logging.isDebugable())
                {
                    Logging.d(LOG_TAG, "handleUpdateUid | uid = " + uid);
                }

                if (StringUtils2.isEmpty(uid))
                {
                    return;
                }

                if (StringUtils2.equals(uid, UserStrategy.getUid()))
                {
                    return;
                }

                UserStrategy.setUid(uid);
                BugEventRecorder.setUid(appContext, uid);

                SettingsStore settings = SettingsStore.getInstance();
                if (settings != null)
                {
                    // 缓存至共享参数
                    settings.putString("uid", uid);

                    if (Logging.isDebugable())
                    {
                        Logging.d(LOG_TAG, "handleUpdateUid | cache uid " + uid);
                    }
                }
            }

        }
        catch (Throwable e)
        {
            if (Logging.isDebugable())
            {
                Logging.d(LOG_TAG, "handleUpdateUid | serviceHandler == null");
            }
        }
    }

}
