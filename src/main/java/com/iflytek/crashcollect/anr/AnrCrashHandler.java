/*
 * Detects ANRs of the current process by watching the system ANR trace directory, and turns the
 * last matching trace section into one CrashInfo for the registered callback. init stores the
 * callback and clears old copies, and start installs an AnrFileObserver on /data/anr/ whose events
 * reach handleTraceFileEvent. That method throttles events, copies the trace into files/xcrash and
 * posts an AnrParseTask on the handler after 500 ms, cancelling a still-queued one. The task calls
 * hasContainPackage and then handleTraceFile, which parses the copy, checks the process error
 * state and passes the result to reportCrash. parseTask and lastAnrTime are read and written from
 * both the observer's thread and the handler's thread.
 */
package com.iflytek.crashcollect.anr;

import android.app.ActivityManager;
import android.content.Context;
import android.os.FileObserver;
import android.os.Handler;

import com.iflytek.crashcollect.base.CrashCallback;
import com.iflytek.crashcollect.base.CrashModule;
import com.iflytek.crashcollect.baseinfocollect.ThreadInfo;
import com.iflytek.crashcollect.collectcontrol.CrashInfo;
import com.iflytek.crashcollect.util.Logging;
import com.iflytek.crashcollect.util.ThreadInfoCollector;
import com.iflytek.crashcollect.util.collection.CollectionUtils;
import com.iflytek.crashcollect.util.file.FileUtil;
import com.iflytek.crashcollect.util.file.FileUtils;
import com.iflytek.crashcollect.util.process.ProcessStateUtils;
import com.iflytek.crashcollect.util.string.StringUtils2;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * anr handler
 * <p/>
 * note : 过于频发的anr将被抛弃
 *
 */
public class AnrCrashHandler implements CrashModule {

    /**
     * Set by init; reportCrash and notifyCrash do nothing while it is null, so init must run
     * before reports can be delivered.
     */
    private CrashCallback crashCallback;
    /**
     * Non-null only between startMonitor and stopMonitor; handleTraceFileEvent drops events while
     * it is null.
     */
    private FileObserver fileObserver;
    /**
     * The task waiting on the handler, or running. handleTraceFileEvent replaces it, and the task
     * sets it back to null when it finishes.
     */
    AnrParseTask parseTask;
    /**
     * A newer trace event that arrives within this delay replaces the queued task before it runs.
     */
    private final int parseDelayMs = 500;

    /**
     * 上次处理的anr时间
     */
    private long lastAnrTime = -1;
    /**
     * Supplies the files directory for copies, the package name for filtering, and the process
     * error state.
     */
    Context context;
    /**
     * Runs AnrParseTask off the observer thread. When it is null, handleTraceFileEvent creates the
     * task but never posts it.
     */
    private Handler handler;

    public AnrCrashHandler(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    /**
     * Stale copies are removed here, before start, so files/xcrash only holds copies made during
     * this run.
     */
    @Override
    public void init(CrashCallback handler) {
        if (Logging.isDebugable()) {
            Logging.d("AnrCrashHandler", "init");
        }
        this.crashCallback = handler;
        //启动之前先将所有的缓存清除
        AnrCacheCleaner.clearCache(context);
    }

    @Override
    public void start() {
        startMonitor();
    }

    @Override
    public void stop() {
        stopMonitor();
    }

    /**
     * 启动
     */
    private void startMonitor() {
        if (this.fileObserver == null) {
            // CLOSE_WRITE fires after the writer closes a file, so the trace is complete when it
            // is copied. The event path is relative to the watched directory, which is why
            // handleTraceFileEvent prefixes "/data/anr/".
            this.fileObserver = new AnrFileObserver(this, "/data/anr/", FileObserver.CLOSE_WRITE);
            this.fileObserver.startWatching();

            if (Logging.isDebugable()) {
                Logging.d("AnrCrashHandler", "startMonitor");
            }
        } else {
            if (Logging.isDebugable()) {
                Logging.d("AnrCrashHandler", "startMonitor | anr file observer is exists");
            }
        }
    }

    /**
     * 停止
     */
    private void stopMonitor() {
        if (this.fileObserver != null) {
            if (Logging.isDebugable()) {
                Logging.d("AnrCrashHandler", "stopMonitor");
            }
            fileObserver.stopWatching();
            fileObserver = null;
            // Clearing the handler stops later tasks from being posted. A task that is already
            // queued is not removed here.
            handler = null;
        } else {
            if (Logging.isDebugable()) {
                Logging.d("AnrCrashHandler", "stopMonitor | it has stopped!");
            }
        }
    }

    /**
     * 处理监控线程回调的Anr文件
     *
     * @param event
     * @param filePath
     */
    synchronized void handleTraceFileEvent(final int event, final String filePath) {
        if (Logging.isDebugable()) {
            Logging.v("AnrCrashHandler", "handleTraceFileEvent | event = " + event + ", path = " + filePath);
        }

        // Events that arrive after stopMonitor has run are ignored.
        if (fileObserver == null) {
            if (Logging.isDebugable()) {
                Logging.w("AnrCrashHandler", "handleTraceFileEvent | anrFileObserver is null");
            }
            return;
        }

        if (StringUtils2.isEmpty(filePath)) {
            if (Logging.isDebugable()) {
                Logging.w("AnrCrashHandler", "handleTraceFileEvent | path is null");
            }
            return;
        }

        long currentTime = System.currentTimeMillis();
        // lastAnrTime holds the header time of the last reported ANR (-1 before any), so the first
        // event always passes. Math.abs also covers a header time that lies ahead of now. Example:
        // last reported trace stamped at T, event at T+7000 ms gives 7000 < 10000, so the event is
        // dropped.
        if (Math.abs(currentTime - lastAnrTime) < 10000L) {
            if (Logging.isDebugable()) {
                Logging.d("AnrCrashHandler", "handleTraceFileEvent | should not process ANR too Fre in 10000L");
            }
            return;
        }

        //先检测文件名是否合法
        String filePathFull = "/data/anr/" + filePath;
        // The prefix contains no "trace", so only the file name decides. "traces.txt" passes,
        // while a name like "anr_x" is ignored.
        if (!filePathFull.contains("trace")) {
            if (Logging.isDebugable()) {
                Logging.d("AnrCrashHandler", "handleTraceFileEvent | not anr file " + filePathFull);
            }
            return;
        }

        //将文件拷贝到内部存储，不然解析过程中进来无法继续解析
        String cacheFilePath = copyToCache(filePathFull);
        // An empty result means the copy failed; no task is scheduled and the previous task is
        // kept.
        if (StringUtils2.isEmpty(cacheFilePath)) {
            if (Logging.isDebugable()) {
                Logging.d("AnrCrashHandler", "handleTraceFileEvent | copyToCache failed");
            }
            return;
        }

        //目前的策略是，解析上次，异步发来，则上次放弃

        if (this.parseTask != null) {
            // Only the newest trace is kept for parsing. The queued task is removed from the
            // handler and its copy is deleted before the replacement is created.
            String oldPath = parseTask.getPath();

            if (handler != null) {
                handler.removeCallbacks(parseTask);
            }

            FileUtil.deletePath(oldPath);
            if (Logging.isDebugable()) {
                Logging.d("AnrCrashHandler", "handleTraceFileEvent | remove parseTask and delete oldpath = " + oldPath);
            }
        }
        this.parseTask = new AnrParseTask(this, cacheFilePath);
        if (handler != null) {
            handler.postDelayed(this.parseTask, parseDelayMs);
        }

    }

    /**
     * 拷贝到内部存储，若拷贝成功则返回路径，若失败则返回空字符串
     *
     * @param filePath
     * @return
     */
    private String copyToCache(String filePath) {
        // The name combines the current millis and this pid, for example
        // files/xcrash/xcrash_trace_<millis>_<pid>.txt. The "xcrash_trace_" prefix is what
        // AnrCacheCleaner matches.
        int pid = android.os.Process.myPid();
        String cacheFile = context.getFilesDir().getAbsolutePath() + "/xcrash/xcrash_trace_" + System.currentTimeMillis() + "_" + pid + ".txt";
        boolean ret = FileUtils.copyFile(filePath, cacheFile);

        if (Logging.isDebugable())
            Logging.d("AnrCrashHandler", "copyToCache | copy " + filePath + "--->" + cacheFile + ", ret = " + ret);

        if (ret) {
            return cacheFile;
        }

        // The caller tests the result with StringUtils2.isEmpty, so failure is reported as "" and
        // never as null.
        return "";
    }

    /**
     * 处理anr，这个过程可能比较耗时
     * 尽量让主线程尽快的从耗时IO中退出来
     */
    final void handleTraceFile(final String filePath) {

        // Runs on the handler thread from AnrParseTask, after the copy has been found to mention
        // this package.
        if (Logging.isDebugable()) {
            Logging.d("AnrCrashHandler", "handleTraceFile | path = " + filePath);
        }

        // The value stays null when the parser throws, so the emptiness check below covers both a
        // failed parse and a file with no process sections.
        List<AnrTraceEntity> traceEntityList = null;
        try {
            AnrTraceParser anrTraceParser = new AnrTraceParser();
            traceEntityList = anrTraceParser.parse(filePath);
        } catch (Throwable e) {
            if (Logging.isDebugable()) {
                Logging.e("AnrCrashHandler", "handleTraceFile error", e);
            }
        }

        if (CollectionUtils.isEmpty(traceEntityList)) {
            Logging.d("AnrCrashHandler", "handleTraceFile | parser trace return null");
            return;
        }

        // The trace is reported only when the system's process error state is present and names
        // this pid. A null state or another pid drops the trace silently.
        ActivityManager.ProcessErrorStateInfo errorStateInfo = ProcessStateUtils.getProcessErrorStateInfo(context, 10000L);
        if (errorStateInfo == null) {
            if (Logging.isDebugable()) {
                Logging.d("AnrCrashHandler", "handleFileChange | proc state is unvisiable!");
            }
        } else if (errorStateInfo.pid != android.os.Process.myPid()) {
            if (Logging.isDebugable()) {
                Logging.d("AnrCrashHandler", "handleFileChange | not mind proc!");
            }
        } else {
            if (Logging.isDebugable()) {
                Logging.i("AnrCrashHandler", "handleFileChange | found visiable anr, start to process!!");
            }
            reportCrash(traceEntityList, errorStateInfo);
        }
    }

    /**
     * 是否包含本包名的信息
     *
     * @param file
     * @param packageName
     * @return
     */
    boolean hasContainPackage(String file, String packageName) {
        // An empty path or package name returns false, so the task skips parsing and only deletes
        // the copy.
        if (StringUtils2.isEmpty(file) || StringUtils2.isEmpty(packageName)) {
            return false;
        }

        File stat = new File(file);
        if (!stat.exists()) {
            if (Logging.isDebugable()) {
                Logging.d("AnrCrashHandler", "hasContainPackage | " + file + " is not exists");
            }
            return false;
        }

        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(stat));
            String line;

            // The scan is plain substring matching, line by line, and stops at the first line that
            // contains the package name. A read error or OutOfMemoryError ends the scan with
            // false; on OutOfMemoryError a GC is requested first.
            while ((line = reader.readLine()) != null) {
                if (StringUtils2.contains(line, packageName)) {
                    return true;
                }
            }
        } catch (final Throwable e) {
            if (Logging.isDebugable()) {
                Logging.e("AnrCrashHandler", "hasContainPackage error", e);
            }

            if (e instanceof OutOfMemoryError) {
                System.gc();
                if (Logging.isDebugable()) {
                    Logging.d("AnrCrashHandler", "hasContainPackage it OOM, call System.gc");
                }
            }
        } finally {
            // Runs on every path, including the early return true from inside the loop.
            FileUtil.closeQuietly(reader);
        }

        return false;
    }

    /**
     * 开始上报
     *
     * @param errorStateInfo
     */
    private void reportCrash(List<AnrTraceEntity> traceEntityList, ActivityManager.ProcessErrorStateInfo errorStateInfo) {
        if (CollectionUtils.isEmpty(traceEntityList) || null == errorStateInfo) {
            return;
        }

        if (null == crashCallback) {
            return;
        }

        // Walks from the last entity backwards and reports only the first one for which
        // buildCrashInfo succeeds. Example: with three entities where the last belongs to another
        // pid, the middle one is reported and the first is never examined.
        for (int loop = traceEntityList.size() - 1; loop >= 0; loop--) {
            //从后开始，将最后结果上报
            AnrTraceEntity traceEntity = traceEntityList.get(loop);
            CrashInfo crashInfo = buildCrashInfo(traceEntity, errorStateInfo);
            if (null != crashInfo) {
                notifyCrash(crashInfo);
                break;
            }
        }
    }

    /**
     * 构造对应的信息
     * @param traceEntity
     * @param errorStateInfo
     * @return
     */
    private CrashInfo buildCrashInfo(AnrTraceEntity traceEntity, ActivityManager.ProcessErrorStateInfo errorStateInfo) {
        if (null == traceEntity || null == errorStateInfo) {
            //两者要同时存在
            if (Logging.isDebugable()) {
                Logging.d("AnrCrashHandler", "handleResult | traceEntity == null || errorStateInfo == null");
            }
            return null;
        }

        // Both tests below must pass: the trace pid must equal this pid, and the package name from
        // the trace must contain this package unless it is empty.
        String myPkgName = context.getPackageName();
        long mypid = android.os.Process.myPid();
        long anrPid = traceEntity.getPid();

        //放弃不是本包名的ANR
        if (Logging.isDebugable()) {
            Logging.d("AnrCrashHandler", "handleResult | myPkgName = " + myPkgName);
            Logging.d("AnrCrashHandler", "handleResult | anrPkgName = " + traceEntity.packageName);

            Logging.d("AnrCrashHandler", "handleResult | mypid = " + mypid);
            Logging.d("AnrCrashHandler", "handleResult | anrPid = " + anrPid);
        }

        // An entity from another process, or with a non-empty package name that does not contain
        // this package, is rejected. An empty package name passes the package test.
        ArrayList<ThreadInfo> allThreads = null;
        Map<String, ThreadInfo> threadList = traceEntity.threadMap;

        //图省事，减少解析，不解析出所有线程信息来判断是否是本包名ANR，通过traceEntity包名的方式
        if ((StringUtils2.isNotEmpty(traceEntity.packageName) && !traceEntity.packageName.contains(myPkgName))
                || anrPid != mypid) {
            if (Logging.isDebugable()) {
                Logging.d("AnrCrashHandler", "handleResult | it's not my app anr");
            }
            return null;
        }

        //没有线程信息则放弃
        if (null == threadList || threadList.isEmpty()) {
            return null;
        }

        //如果处理的anr时间，是上次的话真，则放弃处理
        if (lastAnrTime == traceEntity.time) {
            // An equal header time means this dump was already reported, for example when the same
            // file is written twice.
            if (Logging.isDebugable()) {
                Logging.w("AnrCrashHandler", "handleResult | lastAnrTime == this anr time");
            }
            return null;
        }

        if (Logging.isDebugable()) {
            Logging.i("AnrCrashHandler", "handleResult | ----------------------ANR Found---------------");
            Logging.i("AnrCrashHandler", "handleResult | pid = " + errorStateInfo.pid);
            Logging.i("AnrCrashHandler", "handleResult | shortMsg = " + errorStateInfo.shortMsg);
            Logging.i("AnrCrashHandler", "handleResult | ----------------------End ANR---------------");
        }

        long mainThreadId = 0;
        String mainThreadName = "";
        String anrThreads = "";

        // These threads come from the live process at report time through ThreadInfoCollector, not
        // from the trace. anrThreads therefore holds the current stack of the first thread whose
        // name contains "main".
        allThreads = ThreadInfoCollector.collectAllThreads();

        // Without a live thread list the whole ANR is dropped, even though the trace itself parsed
        // correctly.
        if (null == allThreads || allThreads.isEmpty()) {
            if (Logging.isDebugable()) {
                Logging.d("AnrCrashHandler", "can't get all thread skip this anr");
            }
            return null;
        } else {
            ThreadInfo mainThread = findMainThread(allThreads);
            if (null != mainThread) {
                mainThreadId = mainThread.threadId;
                mainThreadName = mainThread.threadName;
                anrThreads = mainThread.threadStack;
            }
        }

        //转成一行
        anrThreads = encodeLine(anrThreads);
        // The long message, the live main stack and the trace dump are each flattened to one line
        // with "!@#" in place of newlines.
        String anrMsg = errorStateInfo.longMsg;
        anrMsg = encodeLine(anrMsg);

        // dumpTrace returns null on error; encodeLine turns that into "".
        String tracesLine = dumpTrace(traceEntity);
        tracesLine = encodeLine(tracesLine);

        String name = errorStateInfo.shortMsg;
        CrashInfo crashInfo = new CrashInfo(2, "", name,
                mainThreadId, mainThreadName);

        crashInfo.anrmsg = anrMsg;
        crashInfo.anrthread = anrThreads;
        crashInfo.anrtraces = tracesLine;
        crashInfo.threadsInfos = allThreads;
        crashInfo.exname = name;
        // Updated only when a CrashInfo is actually built. The value feeds both the 10-second
        // throttle and the duplicate-time check above.
        lastAnrTime = traceEntity.time;
        return crashInfo;
    }

    /**
     * Replaces each "\n" with "!@#", the same separator the parser uses, so "a\nb" becomes
     * "a!@#b". A "\r" is left in place, and null or empty input gives "".
     */
    private String encodeLine(String content) {
        String ret = "";
        if (StringUtils2.isEmpty(content)) {
            return ret;
        }

        try {
            ret = content.replace("\n", "!@#");
        } catch (Throwable e) {
            ret = "";
        }
        return ret;
    }

    /**
     * 通知到crashcollect
     *
     * @param crashInfo
     */
    private void notifyCrash(final CrashInfo crashInfo) {
        if (null == crashInfo) {
            return;
        }
        if (null == crashCallback) {
            return;
        }
        crashCallback.onCrash(crashInfo);
    }

    /**
     * 查找主线程
     *
     * @param allThreads
     * @return
     */
    private ThreadInfo findMainThread(List<ThreadInfo> allThreads) {

        // Returns the first thread, in list order, whose name contains "main" anywhere, or null
        // when none does.
        ThreadInfo mainThread = null;
        Iterator<ThreadInfo> ite = allThreads.iterator();
        while ((ite.hasNext())) {
            ThreadInfo nowThread = ite.next();

            if (StringUtils2.contains(nowThread.threadName, "main")) {
                mainThread = nowThread;
                break;
            }
        }
        return mainThread;
    }

    /**
     * Same substring rule applied to map keys. Which match wins depends on the map's iteration
     * order.
     */
    private ThreadInfo findMainThreadInMap(Map<String, ThreadInfo> allThreadsMap) {
        ThreadInfo mainThread = null;
        Iterator<String> keyIte = allThreadsMap.keySet().iterator();
        while (keyIte.hasNext()) {
            String threadName = keyIte.next();
            if (StringUtils2.contains(threadName, "main")) {
                mainThread = allThreadsMap.get(threadName);
                break;
            }
        }
        return mainThread;
    }

    /***********************************************dump threads*/
    private String dumpTrace(AnrTraceEntity traceEntity) {
        // Produces one block per thread in the form "\"name\" tid=N:!@#state!@#stack!@#!@#". The
        // main thread, taken from getThreads, comes first under the literal name "main", followed
        // by every other thread in threadMap.
        Logging.d("AnrCrashHandler", "dumpTrace");

        if (null == traceEntity) {
            Logging.d("AnrCrashHandler", "dumpTrace | traceEntity == null");
            return "";
        }

        StringBuffer buffer = new StringBuffer();
        try {
            List<ThreadInfo> allThreads = traceEntity.getThreads();
            ThreadInfo mainThreadInfo = findMainThread(allThreads);
            if (null != mainThreadInfo) {
                String threadState = mainThreadInfo.threadState;
                long threadId = mainThreadInfo.threadId;
                String stackInfo = mainThreadInfo.threadStack;

                buffer.append('"');
                buffer.append("main");
                buffer.append('"');
                buffer.append(" ");
                buffer.append("tid=");
                buffer.append(threadId);
                buffer.append(":");
                buffer.append("!@#");
                buffer.append(threadState);
                buffer.append("!@#");
                buffer.append(stackInfo);
                buffer.append("!@#");
                buffer.append("!@#");
            }

            Map<String, ThreadInfo> threadMap = traceEntity.threadMap;
            Collection<ThreadInfo> valueList = threadMap.values();

            Iterator<ThreadInfo> iterator = valueList.iterator();
            while (iterator.hasNext()) {
                ThreadInfo nowThreadInfo = iterator.next();

                String threadName = nowThreadInfo.threadName;

                // The main thread is skipped by object identity, so it is left out only when the
                // map holds the same object the list returned.
                if (nowThreadInfo == mainThreadInfo) {//去掉主线程
                    continue;
                }

                String threadState = nowThreadInfo.threadState;
                long threadId = nowThreadInfo.threadId;
                String stackInfo = nowThreadInfo.threadStack;

                buffer.append('"');
                buffer.append(threadName);
                buffer.append('"');
                buffer.append(" ");
                buffer.append("tid=");
                buffer.append(threadId);
                buffer.append(":");
                buffer.append("!@#");
                buffer.append(threadState);
                buffer.append("!@#");
                buffer.append(stackInfo);
                buffer.append("!@#");
                buffer.append("!@#");

            }

        } catch (Exception e) {
            if (Logging.isDebugable())
                Logging.e("AnrCrashHandler", "dumpTrace error", e);

            // Any exception discards the partial buffer and returns null instead of a truncated
            // dump.
            return null;
        }

        return buffer.toString();
    }
}
