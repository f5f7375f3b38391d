/*
 * Keeps a single shared entry point that checks download requests, looks up the stored task by URL
 * through DownloadManager and forwards commands to it. The constructor registers a broadcast
 * receiver that turns each download action into a call on the shared DownloadListenerDispatcher,
 * so listeners added here hear both the errors this class dispatches itself and the events the
 * service broadcasts. Most URL-based methods follow the same path: a null check, then queryTask to
 * get the stored record, then a DownloadManager call with that record's id. The controller also
 * registers with TaskCheckerRegistry and answers isAllTasksFinished from the stored task list.
 */
package com.iflytek.ys.common.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import com.iflytek.ys.common.download.listener.DownloadListener;
import com.iflytek.ys.common.download.model.DownloadInfo;
import com.iflytek.ys.common.download.model.DownloadStatus;
import com.iflytek.ys.core.checker.TaskCheckerRegistry;
import com.iflytek.ys.core.checker.TaskFinishChecker;
import com.iflytek.ys.core.util.file.FileUtils;
import com.iflytek.ys.core.log.SdkLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 下载控制器
 */
public class DownloadController implements TaskFinishChecker {
    private static final String TAG = "DownloadController";

    /**
     * Created on the first getInstance call and reused by every later caller.
     */
    private static DownloadController instance;

    /**
     * Application context, so the long-lived singleton holds no shorter-lived Context passed in;
     * it is used for the receiver and for the default download directory.
     */
    private Context appContext;
    private DownloadManager downloadManager;
    private DownloadActionReceiver receiver;
    /**
     * Guards registerReceiver and unregisterReceiver, so neither registers or unregisters the
     * receiver twice.
     */
    private boolean receiverRegistered = false;

    /**
     * Shared dispatcher: addListener and removeListener change the set it calls, and both
     * startDownload and the receiver send events through it.
     */
    private DownloadListenerDispatcher eventDispatcher = DownloadListenerDispatcher.getInstance();

    /**
     * Runs once, from getInstance; it is the only caller of registerReceiver, so broadcast events
     * reach listeners from creation on.
     */
    private DownloadController(Context context) {
        this.appContext = context.getApplicationContext();
        this.downloadManager = DownloadManager.getInstance(appContext);
        //注册接收器
        registerReceiver();
        // 注册到任务排查器.
        TaskCheckerRegistry.getInstance().register(this);
    }

    /**
     * Double-checked creation under the class lock; the context argument matters only on the first
     * call, and later calls return the same instance whatever context they pass.
     */
    public static DownloadController getInstance(Context context) {
        if (instance == null) {
            synchronized (DownloadController.class) {
                if (instance == null) {
                    instance = new DownloadController(context);
                }
            }
        }
        return instance;
    }


    /**
     * 添加下载监听
     */
    public void addListener(DownloadListener l) {
        eventDispatcher.addListener(l);
    }

    /**
     * 移除下载监听
     */
    public void removeListener(DownloadListener l) {
        eventDispatcher.removeListener(l);
    }

    /**
     * The listener is added before startDownload runs, so errors that startDownload dispatches
     * right away (such as the "901" or "907" cases) already reach it. The filter wrapper passes on
     * only events for this task.
     */
    public void startDownloadWithListener(DownloadInfo downloadInfo, DownloadListener downloadListener) {
        //过滤出当前任务相关的下载通知，以免影响其他下载
        TaskFilteredListener filteredListener = new TaskFilteredListener(downloadInfo, downloadListener);
        this.addListener(filteredListener);
        startDownload(downloadInfo);

    }

    /**
     * 开始下载
     */
    public void startDownload(DownloadInfo info) {
        // A null info or an empty URL only logs and returns; no listener is told.
        if (info == null) {
            SdkLog.debug(TAG, "startDownload | download info is null");
            return;
        }
        String downloadUrl = info.getUrl();
        if (TextUtils.isEmpty(downloadUrl)) {
            SdkLog.debug(TAG, "startDownload | download url is null");
            return;
        }
        //错误码为801801、900或801802时，不发送下载请求
        String errorCode = DownloadUtils.checkSdAndNet();
        // Any code other than these three lets the request go on to the task lookup.
        if ("801801".equals(errorCode) || "900".equals(errorCode) || "801802".equals(errorCode)) {
            SdkLog.debug(TAG, "download error | errorCode = " + errorCode);
            info.setStatus(DownloadStatus.error);
            eventDispatcher.dispatchError(info, errorCode, "error");
            return;
        }
        // The stored record for this URL, if any, decides whether this is a new task or an action
        // on an existing one.
        DownloadInfo taskInfo = downloadManager.findTaskByUrl(downloadUrl);
        // No stored task: enqueue the caller's info as a new download.
        if (taskInfo == null) {
            download(info, false);
        } else {
            DownloadStatus downloadStatus = taskInfo.getStatus();
            switch (downloadStatus) {
                case pending:
                case running:
                    SdkLog.debug(TAG, "download task already exist");
                    // The event carries the stored record, not the info the caller passed in.
                    eventDispatcher.dispatchError(taskInfo, "901", "error");//task already exist
                    break;
                case waiting:
                    SdkLog.debug(TAG, "download task out of max download queue, waiting");
                    eventDispatcher.dispatchError(taskInfo, "906", "error");
                    break;
                // A finished task counts as done only if its file still exists with the recorded
                // size. For example, with getTotalBytes() of 1000 and an 800-byte file on disk,
                // the task is restarted by id. With an empty stored path, nothing is sent and no
                // event fires.
                case success:
                    String filePath = taskInfo.getFilePath();
                    if (!TextUtils.isEmpty(filePath)) {
                        File file = new File(filePath);
                        if (file.exists() && file.length() == taskInfo.getTotalBytes()) {
                            eventDispatcher.dispatchError(taskInfo, "907", "error");//task already finished
                        } else {
                            long taskId = taskInfo.getId();
                            downloadManager.restartTask(taskId);
                        }
                    }
                    break;
                // Statuses not listed above, such as stopped or error, resume the stored task by
                // its id.
                default:
                    download(taskInfo, true);
                    break;
            }
        }
    }

    /**
     * 恢复下载
     */
    public void resumeDownloadTask(String downloadUrl) {
        // Only null is rejected here; an empty string goes on to queryTask and simply finds no
        // task.
        if (downloadUrl == null) {
            SdkLog.debug(TAG, "resumeDownloadTask | url is null");
            return;
        }
        DownloadInfo filteredInfoByUrl = queryTask(downloadUrl);
        if (filteredInfoByUrl == null) {
            SdkLog.debug(TAG, "resumeDownloadTask | info is null");
            return;
        }
        if (downloadManager != null) {
            //错误码为801801、900或801802时，不发送恢复下载的请求
            String errorCode = DownloadUtils.checkSdAndNet();
            if ("801801".equals(errorCode) || "900".equals(errorCode) || "801802".equals(errorCode)) {
                SdkLog.debug(TAG, "download error | errorCode = " + errorCode);
                filteredInfoByUrl.setStatus(DownloadStatus.error);
                eventDispatcher.dispatchError(filteredInfoByUrl, errorCode, "error");
                return;
            }
            downloadManager.resumeTask(filteredInfoByUrl.getId());
        }
    }

    /**
     * 恢复所有下载任务
     */
    /** Same as {@link #resumeDownloadTask(String)}. */
    public void resumeTask(String downloadUrl) {
        resumeDownloadTask(downloadUrl);
    }

    /** Same as {@link #removeDownloadTask(String)}. */
    public void removeTask(String downloadUrl) {
        removeDownloadTask(downloadUrl);
    }

    /** Same as {@link #getTaskList()}. */
    public ArrayList<DownloadInfo> queryAllTask() {
        return getTaskList();
    }

    /**
     * DownloadManager skips the request when the stored list is empty.
     */
    public void resumeAllDownloads() {
        if (downloadManager != null) {
            downloadManager.resumeAllTasks();
        }
    }


    /**
     * 重新下载已存在的任务
     */
    public void restartDownloadTask(String downloadUrl) {
        // Unlike resumeDownloadTask, this path runs no storage or network check before asking for
        // the restart.
        if (downloadUrl == null) {
            SdkLog.debug(TAG, "restartDownloadTask | url is null");
            return;
        }
        DownloadInfo filteredInfoByUrl = queryTask(downloadUrl);
        if (filteredInfoByUrl == null) {
            SdkLog.debug(TAG, "restartDownloadTask | info is null");
            return;
        }
        if (downloadManager != null) {

            downloadManager.restartTask(filteredInfoByUrl.getId());
        }
    }

    public void pauseAllDownloads() {
        // Pausing all tasks goes through DownloadManager.cancelAllTasks.
        if (downloadManager != null) {
            downloadManager.cancelAllTasks();
        }
    }


    /**
     * 移除任务
     */
    public void removeDownloadTask(String downloadUrl) {
        if (downloadUrl == null) {
            SdkLog.debug(TAG, "removeDownloadTask | url is null");
            return;
        }
        // Needs no local lookup: the URL itself is sent to the service, so the request is made
        // even when no stored record is found here.
        if (downloadManager != null) {
            downloadManager.removeTaskByUrl(downloadUrl);
        }
    }

    /**
     * 停止下载
     */
    public void removeAllDownloads() {
        if (downloadManager != null) {
            downloadManager.removeAllTasks();
        }
    }

    /**
     * 暂停下载
     */
    public void pauseDownloadTask(String downloadUrl) {
        if (downloadUrl == null) {
            SdkLog.debug(TAG, "pauseDownloadTask | url is null");
            return;
        }

        DownloadInfo filteredInfoByUrl = queryTask(downloadUrl);
        if (filteredInfoByUrl == null) {
            SdkLog.debug(TAG, "pauseDownloadTask | info is null");
            return;
        }
        if (downloadManager != null) {
            downloadManager.pauseTask(filteredInfoByUrl.getId());
        }
    }

    /**
     * Stopping all tasks goes through DownloadManager.clearAllTasks.
     */
    public void stopAllDownloads() {
        if (downloadManager != null) {
            downloadManager.clearAllTasks();
        }
    }


    /**
     * 查询单个下载任务
     */
    public DownloadInfo queryTask(String downloadUrl) {
        // Returns null for a null URL or when no stored task has this URL. The resume, restart,
        // pause, visibility and view-flag methods all use it to get the id.
        if (downloadUrl == null) {
            SdkLog.debug(TAG, "queryTask | url is null");
            return null;
        }
        return (downloadManager != null) ? downloadManager.findTaskByUrl(downloadUrl) : null;
    }

    /**
     * 查询所有下载任务
     */
    public ArrayList<DownloadInfo> getTaskList() {
        // Returns null only when there is no manager; otherwise it returns a fresh list read from
        // the database.
        return (downloadManager != null) ? downloadManager.getTaskList() : null;
    }

    /**
     * 更改可见性标志位
     */
    public void changeDownloadTaskVisibility(String downloadUrl, int visibilityFlag) {
        if (downloadUrl == null) {
            SdkLog.debug(TAG, "changeDownloadTaskVisibility | url is null");
            return;
        }
        DownloadInfo filteredInfoByUrl = queryTask(downloadUrl);
        if (filteredInfoByUrl == null) {
            SdkLog.debug(TAG, "changeDownloadTaskVisibility | info is null");
            return;
        }
        if (downloadManager != null) {
            // Both the id and the URL of the stored task are sent along with the new flag.
            downloadManager.setTaskVisibility(filteredInfoByUrl.getId(), downloadUrl, visibilityFlag);
        }
    }

    /**
     * 设置新添任务的可见性
     */
    public void setVisibilityFlag(int visibilityFlag) {
        if (downloadManager != null) {
            downloadManager.setVisibilityFlag(visibilityFlag);
        }
    }

    /**
     * 清除所有完成的任务
     */
    public void clearCompletedTasks() {
        if (downloadManager != null) {
            downloadManager.clearCompletedTasks();
        }
    }


    /**
     * 移除一个任务的通知
     */
    public void removeTaskNotification(long taskId) {
        if (downloadManager != null) {
            downloadManager.removeTaskNotification(taskId);
        }
    }

    /**
     * 更改已查看的任务标志
     */
    public void changeDownloadTaskViewFlag(String downloadUrl, boolean tag) {
        if (downloadUrl == null) {
            SdkLog.debug(TAG, "changeDownloadTaskViewFlag | url is null");
            return;
        }
        DownloadInfo filteredInfoByUrl = queryTask(downloadUrl);
        if (filteredInfoByUrl == null) {
            SdkLog.debug(TAG, "changeDownloadTaskViewFlag | info is null");
            return;
        }
        if (downloadManager != null) {
            downloadManager.setTaskViewFlag(filteredInfoByUrl.getId(), downloadUrl, tag);
        }
    }

    /**
     * 更改同时下载任务上限
     */
    public void setMaxTasks(int maxtasks) {
        if (downloadManager != null) {
            downloadManager.setMaxTasks(maxtasks);
        }
    }

    /**
     * 获取同时下载任务上限
     */
    public int getMaxTasks() {
        if (downloadManager != null) {
            return downloadManager.getMaxTasks();
        } else {
            // Zero only when there is no manager; DownloadManager itself returns 20 when no limit
            // is set.
            return 0;
        }
    }

    /**
     * 获取全部任务的数量
     */
    public int getTaskCount() {
        if (downloadManager != null) {
            // Reads the whole task table on each call just to count the rows.
            return downloadManager.getTaskList().size();
        } else {
            return 0;
        }
    }

    /**
     * 获取可见且未查看的已完成任务列表(包含下载成功的任务和失败的任务)
     */

    public List<DownloadInfo> getCompletedTasks() {
        // Keeps tasks that are shown in notifications, not yet viewed, and ended in success or
        // error. For example, a visible finished task with viewFlag false is listed, but a visible
        // stopped task is not.
        List<DownloadInfo> allTaskList = getTaskList();
        List<DownloadInfo> completedList = new ArrayList<>();
        if (allTaskList != null) {
            for (DownloadInfo info : allTaskList) {
                DownloadStatus downloadStatus = info.getStatus();
                boolean viewFlag = info.isViewFlag();
                if (info.isVisibleInNotification() && !viewFlag) {
                    if (downloadStatus == DownloadStatus.success || downloadStatus == DownloadStatus.error) {
                        completedList.add(info);
                    }
                }
            }
        }
        return completedList;
    }


    /**
     * 将未完成的任务记为停止
     */
    public void reconcileDownloads() {
        if (downloadManager != null) {
            // DownloadManager sends the request only when there is at least one stored task.
            downloadManager.reconcileTasks();
        }
    }


    /**
     * 取消注册下载广播接收器
     */
    public void unregisterReceiver() {
        // After this call no broadcast events reach listeners, and nothing in this class registers
        // the receiver again.
        if (receiverRegistered) {
            appContext.unregisterReceiver(receiver);
            receiver = null;
            receiverRegistered = false;
        }
    }

    /**
     * 判断所有任务是否都处于失败、成功或停止状态
     */
    @Override
    public boolean isAllTasksFinished() {
        // A null or empty list counts as finished. Otherwise the first task that is not error,
        // success or stopped returns false; for example, [success, running] gives false on the
        // second task.
        List<DownloadInfo> downloadInfoList = getTaskList();
        if (downloadInfoList != null && downloadInfoList.size() > 0) {
            for (DownloadInfo info : downloadInfoList) {
                if (info.getStatus() == DownloadStatus.error ||
                        info.getStatus() == DownloadStatus.success||
                        info.getStatus() == DownloadStatus.stopped) {
                    SdkLog.debug(TAG, "download info status is error | finished | stopped");
                } else {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * With isResume, only the id is used and the service resumes it; otherwise the info is
     * prepared and enqueued as a new task.
     */
    private void download(DownloadInfo info, boolean isResume) {
        if (info == null) {
            SdkLog.debug(TAG, "download()| download info is null");
            return;
        }
        if (isResume) {
            downloadManager.resumeTask(info.getId());
        } else {
            String filePath = info.getFilePath();
            // The directory comes from the caller's path; if that yields nothing, the default
            // download directory from FileUtils is used instead.
            String fileDirectory = FileUtils.getDirectory(filePath);
            if (TextUtils.isEmpty(fileDirectory)) {
                File parentFile = FileUtils.getDownloadDirectory(appContext, true);
                fileDirectory = parentFile.getAbsolutePath();
            }
            // The directory is created before enqueueing, so the service gets a folder that
            // already exists.
            FileUtils.createDirectory(fileDirectory);
            // Overwrite is set only when the caller gave an explicit file path; the resolved
            // directory becomes the task's target path.
            info.setRange(true)
                    .setCover(!TextUtils.isEmpty(filePath))
                    .setDeleteDb(false)
                    .setSpecifiedPath(fileDirectory);
            downloadManager.enqueueTask(info);
        }
    }

    private void registerReceiver() {
        if (!receiverRegistered) {
            IntentFilter filter = new IntentFilter();
            // An action left out of this filter never reaches resolveIntent.
            filter.addAction("com.iflytek.ys.common.download.download.all.removed");
            filter.addAction("com.iflytek.ys.common.download.download.all.stopped");
            filter.addAction("com.iflytek.ys.common.download.download.error");
            filter.addAction("com.iflytek.ys.common.download.download.finished");
            filter.addAction("com.iflytek.ys.common.download.download.pending");
            filter.addAction("com.iflytek.ys.common.download.download.removed");
            filter.addAction("com.iflytek.ys.common.download.download.running");
            filter.addAction("com.iflytek.ys.common.download.download.started");
            filter.addAction("com.iflytek.ys.common.download.download.stopped");
            filter.addAction("com.iflytek.ys.common.download.download.waiting");
            receiver = new DownloadActionReceiver();
            // On API 33 and above, a runtime receiver needs an export flag; RECEIVER_NOT_EXPORTED
            // keeps other apps' broadcasts from reaching it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                appContext.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                appContext.registerReceiver(receiver, filter);
            }
            receiverRegistered = true;
        }
    }


    /**
     * 接收下载事件广播并分发给监听
     */
    private class DownloadActionReceiver extends BroadcastReceiver {
        /**
         * A receiver registered this way runs on the main thread, so listener callbacks dispatched
         * from here run there too.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            SdkLog.debug(TAG, "BroadcastReceiver onReceive, intent's action " + intent.getAction());
            resolveIntent(intent);
        }

        /**
         * The DownloadInfo extra may be null; only the error branch checks for that, and it takes
         * the error code from the info. The two "all" actions ignore the info, and any other
         * action is dropped without effect.
         */
        private void resolveIntent(Intent intent) {
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            SdkLog.debug(TAG, "resolveIntent()| action= " + action);
            DownloadInfo downloadInfo = (DownloadInfo) intent.getSerializableExtra("EXTRA_DOWNLOAD_INFO");
            if ("com.iflytek.ys.common.download.download.waiting".equals(action)) {
                eventDispatcher.dispatchWaiting(downloadInfo);
            } else if ("com.iflytek.ys.common.download.download.pending".equals(action)) {
                eventDispatcher.dispatchPending(downloadInfo);
            } else if ("com.iflytek.ys.common.download.download.started".equals(action)) {
                eventDispatcher.dispatchStarted(downloadInfo);
            } else if ("com.iflytek.ys.common.download.download.running".equals(action)) {
                eventDispatcher.dispatchRunning(downloadInfo);
            } else if ("com.iflytek.ys.common.download.download.stopped".equals(action)) {
                eventDispatcher.dispatchStopped(downloadInfo);
            } else if ("com.iflytek.ys.common.download.download.removed".equals(action)) {
                eventDispatcher.dispatchRemoved(downloadInfo);
            } else if ("com.iflytek.ys.common.download.download.finished".equals(action)) {
                eventDispatcher.dispatchFinished(downloadInfo);
            } else if ("com.iflytek.ys.common.download.download.error".equals(action)) {
                if (downloadInfo != null) {
                    eventDispatcher.dispatchError(downloadInfo, downloadInfo.getErrorCode(), "error");
                }
            } else if ("com.iflytek.ys.common.download.download.all.removed".equals(action)) {
                eventDispatcher.dispatchAllRemoved();
            } else if ("com.iflytek.ys.common.download.download.all.stopped".equals(action)) {
                eventDispatcher.dispatchAllStopped();
            }
        }


    }

}
