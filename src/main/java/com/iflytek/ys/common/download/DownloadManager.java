/*
 * Runs each download command by sending DownloadService an Intent that carries an integer action
 * code under the "download.action" key, plus, where needed, a DownloadInfo under
 * EXTRA_DOWNLOAD_INFO. Single-task commands send a fresh DownloadInfo holding only the id, URL or
 * flag involved. The all-task variants send the same codes with no info. Reads go straight to
 * DownloadTaskDao, and the DAO is closed after each query. The class also keeps in-memory
 * settings: the task limit, per-priority limits and the paused and auto-restart flags.
 */
package com.iflytek.ys.common.download;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.SparseIntArray;

import com.iflytek.ys.common.download.database.DownloadTaskDao;
import com.iflytek.ys.common.download.model.DownloadInfo;
import com.iflytek.ys.core.app.ActivityStack;
import com.iflytek.ys.core.log.SdkLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 下载实体管理类
 * <p>
 * 通过DownloadService执行下载任务的各项指令, 并从数据库查询下载任务
 */
public final class DownloadManager {
    private static final String TAG = "DownloadManager";

    /**
     * 默认的最大下载任务数
     */
    private static final int DEFAULT_MAX_TASKS = 20;

    private static DownloadManager instance;

    private Context context;
    private String packageName;

    /**
     * Only stored and returned through their getters; no other method of this class reads them.
     */
    private boolean paused = false;
    private boolean autoRestart = false;

    /**
     * Zero until setMaxTasks is called; getMaxTasks treats zero as the default of 20.
     */
    private int maxTasks;

    /**
     * Created on the first setPriorityLimit call; while it is null, every priority gets the
     * default.
     */
    private SparseIntArray maxTasksByPriority;

    /**
     * One DAO for the lifetime of the manager; getTaskList, findTaskByUrl and findTaskById each
     * close it after their query.
     */
    private DownloadTaskDao database;

    private DownloadManager(Context context) {
        this.context = context.getApplicationContext();
        // The package name is taken from the context passed in and is exposed through
        // getPackageName.
        this.packageName = context.getApplicationInfo().packageName;
        this.database = new DownloadTaskDao(context);

    }

    /**
     * The context matters only on the first call; every later call returns the same instance.
     */
    public static DownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadManager(context);
        }
        return instance;
    }


    /**
     * <p>
     * 获取同时下载最大任务数
     */
    public int getMaxTasks() {
        // A non-positive stored value, including the initial zero, reads as 20.
        if (maxTasks > 0) {
            return maxTasks;
        }
        return DEFAULT_MAX_TASKS;
    }

    /**
     * <p>
     * 设置同时下载最大任务数
     * <p>
     * maxTasks 小于等于0时, 最大任务回立即被设置为DEFAULT_MAX_TASKS(20个)
     */
    public void setMaxTasks(int maxTasks) {
        // Example: setMaxTasks(0) or setMaxTasks(-3) both store 20, while setMaxTasks(5) stores 5.
        if (maxTasks > 0) {
            this.maxTasks = maxTasks;
        } else {
            // 恢复默认值
            this.maxTasks = DEFAULT_MAX_TASKS;
        }
    }

    /**
     * 取出对应优先级的最大下载任务数
     *
     * @param priority 优先级
     */
    public int getMaxTasksForPriority(int priority) {
        if (maxTasksByPriority == null) {
            return DEFAULT_MAX_TASKS;
        }

        // SparseIntArray.get returns 0 for a missing key, so an unset priority falls through to 20
        // just like a zero or negative limit.
        int max = maxTasksByPriority.get(priority);
        if (max > 0) {
            return max;
        }
        return DEFAULT_MAX_TASKS;
    }

    /**
     * 设置某一优先级的下载队列的最大任务节点
     *
     * @param priority 优先级
     * @param max      最大任务
     */
    public void setPriorityLimit(int priority, int max) {
        if (maxTasksByPriority == null) {
            maxTasksByPriority = new SparseIntArray();
        }
        // Any value is stored, including zero or negatives; getMaxTasksForPriority reads those
        // back as 20. For example, setPriorityLimit(1, 0) makes priority 1 report 20.
        maxTasksByPriority.put(priority, max);
    }

    /**
     * 创建下载任务
     */
    public void enqueueTask(DownloadInfo info) {
        SdkLog.debug(TAG, "add download task");
        Intent serviceIntent = new Intent(context, DownloadService.class);
        serviceIntent.putExtra("com.iflytek.ys.common.download.download.action", 1);
        // The full caller-built DownloadInfo travels in the intent, so it must be serializable as
        // an intent extra.
        serviceIntent.putExtra("EXTRA_DOWNLOAD_INFO", info);
        startService(serviceIntent);
    }

    /**
     * 恢复下载任务
     */
    public void resumeTask(long downloadId) {
        Intent serviceIntent = new Intent(context, DownloadService.class);
        serviceIntent.putExtra("com.iflytek.ys.common.download.download.action", 2);
        // Only the id is set, so the service has to find the rest of the task itself.
        serviceIntent.putExtra("EXTRA_DOWNLOAD_INFO", DownloadInfo.create().setId(downloadId));
        startService(serviceIntent);
    }

    public void resumeAllTasks() {
        List<DownloadInfo> taskList = getTaskList();
        // With no stored tasks, no intent is sent, so the service is not started for nothing.
        if (taskList == null || taskList.isEmpty()) {
            return;
        }
        Intent serviceIntent = new Intent(context, DownloadService.class);
        serviceIntent.putExtra("com.iflytek.ys.common.download.download.action", 3);
        startService(serviceIntent);
    }

    /**
     * 重新下载任务
     */
    public void restartTask(long downloadId) {
        Intent serviceIntent = new Intent(context, DownloadService.class);
        serviceIntent.putExtra("com.iflytek.ys.common.download.download.action", 4);
        serviceIntent.putExtra("EXTRA_DOWNLOAD_INFO", DownloadInfo.create().setId(downloadId));
        startService(serviceIntent);
    }

    public void cancelAllTasks() {
        Intent serviceIntent = new Intent(context, DownloadService.class);
        // Sends the same action code as restartTask, but with no DownloadInfo extra.
        serviceIntent.putExtra("com.iflytek.ys.common.download.download.action", 4);
        startService(serviceIntent);
    }

    /**
     * 暂停下载任务
     */
    public void pauseTask(long downloadId) {
        Intent serviceIntent = new Intent(context, DownloadService.class);
        serviceIntent.putExtra("com.iflytek.ys.common.download.download.action", 5);
        serviceIntent.putExtra("EXTRA_DOWNLOAD_INFO", DownloadInfo.create().setId(downloadId));
        startService(serviceIntent);
    }

    /**
     * 暂停所有下载任务
     */
    public void clearAllTasks() {
        Intent serviceIntent = new Intent(context, DownloadService.class);
        // Sends the same action code as pauseTask, but with no DownloadInfo extra.
        serviceIntent.putExtra("com.iflytek.ys.common.download.download.action", 5);
        startService(serviceIntent);
    }

    /**
     * 移除下载任务
     */
    public void removeTask(long downloadId) {
        Intent serviceIntent = new Intent(context, DownloadService.class);
        serviceIntent.putExtra("com.iflytek.ys.common.download.download.action", 6);
        serviceIntent.putExtra("EXTRA_DOWNLOAD_INFO", DownloadInfo.create().setId(downloadId));
        startService(serviceIntent);
    }

    /**
     * 按下载地址移除下载任务
     */
    public void removeTaskByUrl(String downloadUrl) {
        Intent serviceIntent = new Intent(context, DownloadService.class);
        serviceIntent.putExtra("com.iflytek.ys.common.download.download.action", 6);
        // The info carries only the URL; its id is left at whatever DownloadInfo.create() sets.
        serviceIntent.putExtra("EXTRA_DOWNLOAD_INFO", DownloadInfo.create().setUrl(downloadUrl));
        startService(serviceIntent);
    }

    /**
     * 停止所有下载任务
     */
    public void removeAllTasks() {
        Intent serviceIntent = new Intent(context, DownloadService.class);
        serviceIntent.putExtra("com.iflytek.ys.common.download.download.action", 6);
        // Same action code as removeTask, with no DownloadInfo extra.
        startService(serviceIntent);
    }

    /**
     * 改变下载任务的可见性
     */
    public void setTaskVisibility(long downloadId, String downloadUrl, int visibilityFlag) {
        Intent serviceIntent = new Intent(context, DownloadService.class);
        serviceIntent.putExtra("com.iflytek.ys.common.download.download.action", 7);
        serviceIntent.putExtra("EXTRA_DOWNLOAD_INFO", DownloadInfo.create().setId(downloadId).setUrl(downloadUrl).setVisibility(visibilityFlag));
        startService(serviceIntent);
    }

    /**
     * 设置新添任务的可见性标记
     */
    public void setVisibilityFlag(int visibilityFlag) {
        Intent serviceIntent = new Intent(context, DownloadService.class);
        serviceIntent.putExtra("com.iflytek.ys.common.download.download.action", 9);
        // The flag travels as a plain int extra named "visibility", not inside a DownloadInfo.
        serviceIntent.putExtra("visibility", visibilityFlag);
        startService(serviceIntent);
    }

    /**
     * 清除已完成的任务
     */
    public void clearCompletedTasks() {
        Intent serviceIntent = new Intent(context, DownloadService.class);
        serviceIntent.putExtra("com.iflytek.ys.common.download.download.action", 1002);
        startService(serviceIntent);
    }

    /**
     * 移除下载任务的通知
     */
    public void removeTaskNotification(long downloadId) {
        Intent serviceIntent = new Intent(context, DownloadService.class);
        serviceIntent.putExtra("com.iflytek.ys.common.download.download.action", 1003);
        serviceIntent.putExtra("EXTRA_DOWNLOAD_INFO", DownloadInfo.create().setId(downloadId));
        startService(serviceIntent);
    }

    /**
     * 设置任务的已查看标志
     */
    public void setTaskViewFlag(long downloadId, String url, boolean tag) {
        Intent serviceIntent = new Intent(context, DownloadService.class);
        serviceIntent.putExtra("com.iflytek.ys.common.download.download.action", 12);
        serviceIntent.putExtra("EXTRA_DOWNLOAD_INFO", DownloadInfo.create().setId(downloadId).setUrl(url).setViewFlag(tag));
        startService(serviceIntent);
    }


    /**
     * From API 26 on, an app in the background may not start a plain service, so a
     * foreground-service start is used then. Any exception is logged and swallowed, so a failed
     * start drops the command with no error sent to the caller.
     */
    private void startService(Intent intent) {
        try {
            boolean foreground = ActivityStack.getInstance().isAppForeground();
            if (!foreground && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent);
                SdkLog.debug(TAG, "app is not foreground and beyond 8.0 ,startForegroundService DownloadService");
            } else {
                context.startService(intent);
            }
        } catch (Exception e) {
            SdkLog.debugWithThrowable(TAG, "error happened", e);
        }
    }

    public ArrayList<DownloadInfo> getTaskList() {
        if (database != null) {
            // The DAO is closed right after the read, so the next query has to reopen it.
            ArrayList<DownloadInfo> downloadInfos = database.findAll();
            database.close();
            // Copies the rows into a new list; an empty or null result gives an empty list, and
            // null is returned only when there is no database.
            ArrayList<DownloadInfo> returnList = new ArrayList<DownloadInfo>();
            if (downloadInfos != null && downloadInfos.size() > 0) {
                for (DownloadInfo ri : downloadInfos) {
                    returnList.add(ri);
                }
            }
            return returnList;
        }
        return null;
    }

    public DownloadInfo findTaskByUrl(String downloadUrl) {
        // Returns the DAO's result for this URL, which can be null, and closes the DAO afterwards.
        DownloadInfo info = database.findByUrl(downloadUrl);
        database.close();
        return info;
    }

    /** Same as {@link #findTaskById(long)}. */
    public DownloadInfo query(long downloadId) {
        return findTaskById(downloadId);
    }

    public DownloadInfo findTaskById(long downloadId) {
        DownloadInfo info = database.findById(downloadId);
        database.close();
        return info;
    }

    /**
     * 如果错误码是000000，以状态码优先
     */
    public String checkTaskErrorCode(String downloadUrl) {
        String errorCode = DownloadUtils.checkSdAndNet();
        // When the storage and network check returns "000000", the stored task's status decides
        // the code; any other code is returned unchanged.
        if ("000000".equals(errorCode)) {
            return mapStatusToCode(downloadUrl);
        } else {
            return errorCode;
        }

    }

    /**
     * 将未完成的任务记为停止
     */
    public void reconcileTasks() {
        List<DownloadInfo> taskList = getTaskList();
        if (taskList == null || taskList.isEmpty()) {
            return;
        }
        Intent serviceIntent = new Intent(context, DownloadService.class);
        serviceIntent.putExtra("com.iflytek.ys.common.download.download.action", 1001);
        startService(serviceIntent);
    }

    /**
     * 根据下载状态码转化为对应的错误码
     */
    public String mapStatusToCode(String downloadUrl) {
        // With no stored task the result stays "000000". Error and stopped map to "902", running
        // maps to "901", and every other status maps to "904". For example, a waiting task falls
        // to the default and gives "904".
        DownloadInfo downloadInfo = findTaskByUrl(downloadUrl);
        String errorCode = "000000";
        if (downloadInfo != null) {
            switch (downloadInfo.getStatus()) {
                case error:
                    errorCode = "902";
                    break;
                case running:
                    errorCode = "901";
                    break;
                case stopped:
                    errorCode = "902";
                    break;
                case pending:
                case success:
                default:
                    errorCode = "904";
            }
        }
        return errorCode;
    }

    public void setPaused(boolean isPaused) {
        this.paused = isPaused;
    }

    public boolean isPaused() {
        return this.paused;
    }

    public void setAutoRestart(boolean autoRestart) {
        this.autoRestart = autoRestart;
    }

    public boolean isAutoRestart() {
        return this.autoRestart;
    }

    public String getPackageName() {
        return packageName;
    }

    /**
     * Hands out the same DAO that this class's queries close after each read.
     */
    public DownloadTaskDao getDatabase() {
        return database;
    }
}
