/*
 * Runs downloads as a started Android service that takes commands from start intents and does all
 * work on one background handler thread. onStartCommand turns each intent into a message.
 * ServiceHandler runs each message, but first waits briefly for a binder to a separate handler
 * service that shows notifications. Tasks move from storage into waitingTasks or runningTasks
 * according to slot limits from DownloadManager, and the tasks report back through the
 * DownloadCallback methods, which post more messages to the same thread. State changes are
 * persisted through DownloadTaskDao, broadcast through DownloadBroadcaster and mirrored to the
 * notification binder for visible tasks; progress stays in memory only. After each handled message
 * the service stops itself once nothing is queued, running or waiting.
 */
package com.iflytek.ys.common.download;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.iflytek.ys.common.download.database.DownloadTaskDao;
import com.iflytek.ys.common.download.model.DownloadBroadcaster;
import com.iflytek.ys.common.download.model.DownloadInfo;
import com.iflytek.ys.common.download.model.DownloadStatus;
import com.iflytek.ys.core.download.factory.DownloadTaskFactory;
import com.iflytek.ys.core.download.provider.ServiceContextProvider;
import com.iflytek.ys.core.download.task.DownloadCallback;
import com.iflytek.ys.core.download.task.DownloadTask;
import com.iflytek.ys.core.notification.NotificationCreator;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.device.EnvironmentInfo;
import com.iflytek.ys.core.util.StringUtils2;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadService extends Service implements DownloadCallback,
        ServiceContextProvider {

    static final String TAG = "DownloadService";
    /**
     * Codes 1 to 4 carry results posted by the download task callbacks; the codes from 11 up are
     * commands run on the same handler thread.
     */
    private static final int MSG_TASK_STARTED = 1;
    private static final int MSG_TASK_ERROR = 2;
    private static final int MSG_TASK_FINISHED = 3;
    private static final int MSG_TASK_PROGRESS = 4;
    /**
     * wait for handler binder service : 1s.
     */
    private static final int HANDLER_WAIT_MS = 1000;
    private static final int MSG_CREATE = 11;
    private static final int MSG_UPDATE_ALL_VISIBILITY = 12;
    private static final int MSG_UPDATE_VISIBILITY = 13;
    private static final int MSG_REMOVE = 14;
    private static final int MSG_RESTART = 15;
    private static final int MSG_RESUME = 16;
    private static final int MSG_STOP = 17;
    private static final int MSG_RESTART_ALL = 18;
    private static final int MSG_CLEAN_UNRESUMABLE = 19;
    private static final int MSG_PURGE_ALL = 20;
    private static final int MSG_UPDATE_VIEW_FLAG = 21;
    private static final int MSG_RECONCILE = 22;
    private static final int MSG_CANCEL_NOTIFICATIONS = 23;
    private static final int MSG_REMOVE_NOTIFICATION = 24;
    // tasks waiting for a free download slot
    private ConcurrentHashMap<Long, DownloadInfo> waitingTasks;
    // tasks currently downloading
    private ConcurrentHashMap<Long, TaskEntry> runningTasks;
    // persisted tasks
    private DownloadTaskDao storage;
    /**
     * Sends the state broadcasts (pending, waiting, running, error, finished and so on) that
     * listeners receive.
     */
    private DownloadBroadcaster notifier;
    /**
     * Supplies the database, the slot limits used by canStartNow and the URL check used by
     * prepareDownload.
     */
    private DownloadManager manager;
    private ServiceHandler handler;
    private HandlerThread handlerThread;
    /**
     * Kept after the first bind so that unbindService receives the same connection instance that
     * bindService got.
     */
    private HandlerConnection connection;
    /**
     * Binder of the notification handler service; it stays null until onServiceConnected runs and
     * is set back to null after a disconnect. handleMessage waits on lock for it to appear.
     */
    private DownloadBinder notificationBinder;
    /**
     * True only while the last bindService call reported success; unbindHandlerService clears it
     * before unbinding.
     */
    private boolean bound;
    /**
     * Monitor that handleMessage waits on and onServiceConnected notifies once the binder is set.
     */
    private Object lock = new Object();
    // id of the latest start command, set once its message is queued
    private volatile int lastStartId;

    /**
     * Only start intents are supported; any attempt to bind to this service fails with an
     * exception.
     */
    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException(
                "Cannot bind to Download Service");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Binding starts before the handler thread exists, so the connection can arrive while the
        // first messages are handled; handleMessage waits for it.
        bindHandlerService();
        // One dedicated thread runs every message, so the task maps, storage and notification
        // calls are touched from that thread; the callbacks only post messages to it.
        handlerThread = new HandlerThread("Download Handler Thread", 11);
        handlerThread.start();
        handler = new ServiceHandler(this, handlerThread.getLooper());
        manager = DownloadManager.getInstance(getApplicationContext());
        storage = manager.getDatabase();
        notifier = new DownloadBroadcaster(this);
        waitingTasks = new ConcurrentHashMap<Long, DownloadInfo>();
        runningTasks = new ConcurrentHashMap<Long, TaskEntry>();
        NotificationCreator.createLowPriorityNotification(
                getApplicationContext(), DownloadService.this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_NOT_STICKY means Android does not recreate the service with a null intent after
        // the process is killed; only a new start intent brings it back.
        dispatchIntent(intent);
        lastStartId = startId;
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SdkLog.debug(TAG, "onDestroy");
        // Running tasks are cancelled and persisted before the binder is released and the looper
        // quits; shutdown drops any messages still queued.
        stopAllTasks();
        unbindHandlerService();
        handler.shutdown();
    }

    /**
     * Does nothing while bound. The intent names an action and is limited to this package with
     * setPackage, so only a handler service of this app can match. bindService returns false when
     * nothing matches, and the exception path also leaves bound false. In both cases handleMessage
     * finds notificationBinder still null after its wait.
     */
    private void bindHandlerService() {
        if (bound) {
            return;
        }
        try {
            if (connection == null) {
                connection = new HandlerConnection();
            }
            Intent intent = new Intent();
            intent.setAction("com.iflytek.ys.common.download.download.handler_service");
            intent.setPackage(getPackageName());
            bound = bindService(intent, connection, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            e.printStackTrace();
            bound = false;
        }
    }

    /**
     * Receives the notification handler binder and wakes the handler thread that waits for it.
     */
    class HandlerConnection implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            SdkLog.debug(TAG, "HandlerServiceConnection has connected");
            // Assignment and notify happen under lock so a thread waiting in handleMessage wakes
            // as soon as the binder is set; notify sits in finally so the waiter still wakes if
            // the cast throws.
            synchronized (lock) {
                try {
                    notificationBinder = (DownloadBinder) service;
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    lock.notify();
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // After a disconnect the next message waits again and is dropped, with an error
            // broadcast for DownloadInfo messages, if no reconnection arrives within the wait.
            notificationBinder = null;
        }

    }

    /**
     * bound is cleared before unbindService, so the second call, whether from onDestroy after
     * stopSelfIfIdle or the other way round, skips unbinding.
     */
    private void unbindHandlerService() {
        try {
            if (bound) {
                bound = false;
                unbindService(connection);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the action code and the serialized DownloadInfo extra and queues the matching message;
     * nothing is handled on the calling thread. Commands by id pass info.getId(), while remove,
     * visibility and view-flag pass the whole info so the handler can fall back to a URL lookup. A
     * null intent or an unknown code queues nothing.
     */
    private void dispatchIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        int op = intent.getIntExtra("com.iflytek.ys.common.download.download.action", 0);
        DownloadInfo info = (DownloadInfo) intent
                .getSerializableExtra("EXTRA_DOWNLOAD_INFO");
        if (SdkLog.isEnabled()) {
            SdkLog.debug(TAG, "parseDownloadInfoFromIntent| action = " + op);
        }
        switch (op) {
            case 1:
                // MSG_CREATE carries the whole request; prepareDownload validates it on the
                // handler thread.
                handler.sendTracked(handler.obtainMessage(MSG_CREATE, info));
                break;

            case 2:
                handler.sendTracked(handler.obtainMessage(MSG_RESUME, info.getId()));
                break;

            case 3:
                handler.sendTracked(handler.obtainMessage(MSG_CLEAN_UNRESUMABLE));
                break;

            case 4:
                handler.sendTracked(handler.obtainMessage(MSG_RESTART,
                        info.getId()));
                break;

            case 5:
                handler.sendTracked(handler.obtainMessage(MSG_STOP, info.getId()));
                break;

            case 6:
                handler.sendTracked(handler.obtainMessage(MSG_REMOVE, info));
                break;

            case 7:
                handler.sendTracked(handler.obtainMessage(MSG_UPDATE_VISIBILITY,
                        info));
                break;

            case 8:
                handler.sendTracked(handler.obtainMessage(MSG_RESTART_ALL));
                break;

            case 9:
                // The visibility extra defaults to 1, which updateAllVisibility treats as visible
                // and hands every live task to the notification binder.
                int vis = intent.getIntExtra("visibility", 1);
                handler.sendTracked(handler.obtainMessage(MSG_UPDATE_ALL_VISIBILITY,
                        Integer.valueOf(vis)));
                break;

            case 12:
                handler.sendTracked(handler.obtainMessage(MSG_UPDATE_VIEW_FLAG,
                        info));
                break;

            case 1001:
                handler.sendTracked(handler.obtainMessage(MSG_RECONCILE,
                        info.getId()));
                break;

            case 1002:
                handler.sendTracked(handler.obtainMessage(MSG_CANCEL_NOTIFICATIONS, info.getId()));
                break;

            case 1003:
                handler.sendTracked(handler.obtainMessage(MSG_REMOVE_NOTIFICATION,
                        info.getId()));
                break;

            default:
                break;
        }
    }

    /**
     * Validates a new request, stores it and schedules it. A null info or an empty URL is answered
     * with an error broadcast on a copy. Any code from manager.checkTaskErrorCode other than
     * "000000" is broadcast as the error. A negative row id from insertTask also ends in an error.
     * Only a stored task gets its id set and reaches scheduleDownload.
     */
    private void prepareDownload(DownloadInfo info) {
        if (info == null || TextUtils.isEmpty(info.getUrl())) {
            DownloadInfo copyInfo = DownloadInfo.copyOf(info);
            copyInfo.setStatus(DownloadStatus.error);
            copyInfo.setErrorCode("801701");
            notifier.broadcastError(copyInfo);
            return;
        }
        String errorCode = manager.checkTaskErrorCode(info.getUrl());
        if (!"000000".equals(errorCode)) {
            info.setStatus(DownloadStatus.error);
            info.setErrorCode(errorCode);
            notifier.broadcastError(info);
            return;
        }
        long id = storage.insertTask(info);
        if (id < 0) {
            info.setStatus(DownloadStatus.error);
            info.setErrorCode("905");
            notifier.broadcastError(info);
            return;
        }
        info.setId(id);
        scheduleDownload(info);
    }

    /**
     * Starts a task if canStartNow allows, otherwise parks it in waitingTasks. A task already in
     * runningTasks is refused with an error broadcast, not started twice. A task that cannot start
     * and is already waiting is left untouched, so repeated requests do not broadcast waiting
     * again.
     */
    private void scheduleDownload(DownloadInfo info) {
        boolean pending = (runningTasks.get(info.getId()) != null);
        if (pending) {
            info.setStatus(DownloadStatus.error);
            info.setErrorCode("801704");
            notifier.broadcastError(info);
            return;
        }
        boolean waiting = (waitingTasks.get(info.getId()) != null);
        // The task is built by the factory with this service as context provider and callback, and
        // it is recorded as pending; it becomes running only when handleResponse or handleProgress
        // processes its first report.
        if (canStartNow(info)) {
            DownloadTask task = DownloadTaskFactory.createTask(info.getId(),
                    info.getType(), this);
            task.setCallback(this);
            task.start(info.getUrl(), info.getFilePath(),
                    info.getSpecifiedPath(), info.isCover(), info.getETag());
            TaskEntry entry = new TaskEntry();
            entry.info = info;
            entry.task = task;
            info.setStatus(DownloadStatus.pending);
            runningTasks.put(info.getId(), entry);
            storage.updateTask(info);
            if (waiting) {
                waitingTasks.remove(info.getId());
            }
            notifier.broadcastPending(info);
            if (info.isVisibleInNotification()) {
                // notificationBinder is non-null here because handleMessage returns before any
                // handler runs when it is still null.
                notificationBinder.addTask(info);
            }
        } else {
            if (!waiting) {
                info.setStatus(DownloadStatus.waiting);
                waitingTasks.put(info.getId(), info);
                storage.updateTask(info);
                notifier.broadcastWaiting(info);
                if (info.isVisibleInNotification()) {
                    notificationBinder.addTask(info);
                }
            }
        }
    }

    /**
     * Pairs the live task, needed for cancel, with the info object that later callbacks mutate and
     * persist.
     */
    static class TaskEntry {
        DownloadInfo info;
        DownloadTask task;
    }

    /**
     * Data carried by MSG_TASK_ERROR from onError to handleError on the handler thread.
     */
    static class ErrorEvent {
        int slot;
        long taskId;
        String errorCode;
        String errorMessage;
    }

    /**
     * Runs all service messages on the handler thread and keeps its own count of queued messages.
     * sendTracked and sendEmptyTracked raise pendingCount only when a message is enqueued, and
     * dispatchMessage lowers it after handling, so hasPendingMessages tells stopSelfIfIdle whether
     * work remains. The service is held weakly; once it is collected, messages are ignored.
     */
    static class ServiceHandler extends Handler {

        private int pendingCount = 0;
        WeakReference<DownloadService> serviceRef;

        public ServiceHandler(DownloadService service, Looper looper) {
            super(looper);
            this.serviceRef = new WeakReference<DownloadService>(service);
        }

        @Override
        public void dispatchMessage(Message msg) {
            // The count goes down after handling, so when stopSelfIfIdle runs it covers only
            // messages queued behind this one. Example: two commands queued gives count 2; after
            // the first is handled it is 1 and the stop is skipped; after the second it is 0.
            super.dispatchMessage(msg);
            adjustCount(false);
            DownloadService service = serviceRef.get();
            if (service == null) {
                return;
            }
            service.stopSelfIfIdle();
        }

        /**
         * Set by shutdown; once true, sendTracked and sendEmptyTracked refuse new messages and
         * return false.
         */
        private volatile boolean quitting = false;
        @Override
        public void handleMessage(Message msg) {
            DownloadService service = serviceRef.get();
            if (service == null) {
                return;
            }
            synchronized (service.lock) {
                // The timed wait releases lock, so onServiceConnected can enter and notify; the
                // wait ends early when that happens.
                if(service.notificationBinder == null){
                    try {
                        service.lock.wait(HANDLER_WAIT_MS);
                    } catch (InterruptedException e1) {
                        e1.printStackTrace();
                    }
                }
                // Still no binder after the wait: a message whose obj is a DownloadInfo is
                // answered with an error broadcast on that object, and every message is dropped,
                // because the handlers below call notificationBinder directly.
                if(service.notificationBinder == null){
                    if(msg != null && msg.obj instanceof DownloadInfo){
                        DownloadInfo incomingInfo = (DownloadInfo) msg.obj;
                        incomingInfo.setStatus(DownloadStatus.error);
                        incomingInfo.setErrorCode("801701");
                        service.notifier.broadcastError(incomingInfo);
                    }
                    return;
                }
            }
            DownloadInfo incomingInfo;
            long taskId;
            switch (msg.what) {
                case MSG_TASK_ERROR:
                    ErrorEvent data = (ErrorEvent) msg.obj;
                    service.handleError(data.errorCode, data.errorMessage,
                            data.taskId);
                    break;

                case MSG_TASK_PROGRESS:
                    incomingInfo = (DownloadInfo) msg.obj;
                    if (incomingInfo != null) {
                        // The percent arrives in arg1; the info built in onProgress carries only
                        // the id and the byte count.
                        service.handleProgress(incomingInfo.getCurrentBytes(),
                                msg.arg1, incomingInfo.getId());
                    }
                    break;

                case MSG_TASK_FINISHED:
                    incomingInfo = (DownloadInfo) msg.obj;
                    if (incomingInfo != null) {
                        service.handleFinish(incomingInfo.getFilePath(),
                                incomingInfo.getId());
                    }
                    break;

                case MSG_TASK_STARTED:
                    incomingInfo = (DownloadInfo) msg.obj;
                    if (incomingInfo != null) {
                        service.handleResponse(incomingInfo.getTotalBytes(),
                                incomingInfo.getMimeType(),
                                incomingInfo.getFilePath(),
                                incomingInfo.getETag(), incomingInfo.getId());
                    }
                    break;

                case MSG_CREATE:
                    service.prepareDownload((DownloadInfo) msg.obj);
                    break;
                // When the caller knows only the URL (id below zero), the stored record with that
                // URL supplies the id; if none matches, the negative id is passed on unchanged.
                case MSG_UPDATE_VISIBILITY:
                    incomingInfo = (DownloadInfo) msg.obj;
                    taskId = incomingInfo.getId();
                    if (taskId < 0) {
                        if (incomingInfo.getUrl() != null) {
                            DownloadInfo stored = service.storage
                                    .findByUrl(incomingInfo.getUrl());
                            if (stored != null) {
                                taskId = stored.getId();
                            }
                        }
                    }
                    service.updateVisibility(taskId, incomingInfo.getVisibility());
                    break;
                // Same URL fallback as for visibility, then the task is removed under the resolved
                // id.
                case MSG_REMOVE:
                    incomingInfo = (DownloadInfo) msg.obj;
                    taskId = incomingInfo.getId();
                    if (taskId < 0) {
                        if (incomingInfo.getUrl() != null) {
                            DownloadInfo stored = service.storage
                                    .findByUrl(incomingInfo.getUrl());
                            if (stored != null) {
                                taskId = stored.getId();
                            }
                        }
                    }
                    service.removeTask(taskId);
                    break;

                case MSG_UPDATE_ALL_VISIBILITY:
                    service.updateAllVisibility(((Integer) msg.obj).intValue());
                    break;

                case MSG_RESUME:
                    service.resumeTask(((Long) msg.obj).longValue());
                    break;

                case MSG_RESTART:
                    service.restartTask(((Long) msg.obj).longValue());
                    break;

                case MSG_STOP:
                    service.stopTask(((Long) msg.obj).longValue());
                    break;

                case MSG_RESTART_ALL:
                    service.restartAllTasks();
                    break;

                case MSG_PURGE_ALL:
                    service.purgeAll();
                    break;

                case MSG_CLEAN_UNRESUMABLE:
                    service.cleanUnresumable();
                    break;
                // Same URL fallback as above, but a null info is skipped here instead of being
                // read.
                case MSG_UPDATE_VIEW_FLAG:
                    incomingInfo = (DownloadInfo) msg.obj;
                    if (incomingInfo != null) {
                        taskId = incomingInfo.getId();
                        if (taskId < 0) {
                            if (incomingInfo.getUrl() != null) {
                                DownloadInfo stored = service.storage
                                        .findByUrl(incomingInfo.getUrl());
                                if (stored != null) {
                                    taskId = stored.getId();
                                }
                            }
                        }
                        service.updateViewFlag(taskId, incomingInfo.isViewFlag());
                    }
                    break;
                case MSG_RECONCILE:
                    service.reconcileTasks();
                    break;
                case MSG_CANCEL_NOTIFICATIONS:
                    service.cancelAllNotifications();
                    break;
                case MSG_REMOVE_NOTIFICATION:
                    service.removeNotification(((Long) msg.obj).longValue());
                    break;
                default:
                    break;
            }
        }

        /**
         * True while tracked messages are queued or still being handled.
         */
        public boolean hasPendingMessages(){
            return getPendingCount() > 0;
        }

        /**
         * Drops queued messages and resets the count before the looper quits. After quit,
         * sendMessage returns false, so a send made before quitting is set is not counted.
         */
        public void shutdown(){
            clearMessages();
            Looper looper = getLooper();
            if(looper != null){
                looper.quit();
            }
            quitting = true;
        }

        /**
         * Counts a message only when the handler accepted it, so pendingCount matches the messages
         * that dispatchMessage will later count down.
         */
        public final boolean sendTracked(Message msg) {
            if(quitting){
                return false;
            }
            boolean result = super.sendMessage(msg);
            if (result) {
                adjustCount(true);
            }
            return result;
        }


        /**
         * Same counting rule as sendTracked, for a message without payload.
         */
        public final boolean sendEmptyTracked(int what) {
            if(quitting){
                return false;
            }
            boolean result = super.sendEmptyMessage(what);
            if (result) {
                adjustCount(true);
            }
            return result;
        }

        public void clearMessages() {
            super.removeCallbacksAndMessages(null);
            resetCount();
        }

        public synchronized int getPendingCount() {
            return pendingCount;
        }

        /**
         * Synchronized because increments come from whichever thread sends, including
         * onStartCommand and the task callbacks, while decrements come from the handler thread.
         */
        private synchronized void adjustCount(boolean shouldAdd) {
            if (shouldAdd) {
                pendingCount++;
            } else {
                pendingCount--;
            }
            if (SdkLog.isEnabled()) {
                SdkLog.debug(TAG, "add or remove : " + shouldAdd
                        + ", current count : " + pendingCount);
            }
        }

        private synchronized void resetCount() {
            pendingCount = 0;
        }
    }

    /**
     * Decides whether one more task may run. The total limit is checked first. If the per-type
     * limit is above the total running count, no single type can have reached it, so counting is
     * skipped. Example: total limit 3, type limit 1, two running with one of the same type: 2 < 3,
     * then 1 > 2 fails, one match is counted, and 1 > 1 fails, so the task waits.
     */
    private boolean canStartNow(DownloadInfo info) {
        int allowedTotal = manager.getMaxTasks();
        int allowedForInfo = manager.getMaxTasksForPriority(info.getType());
        int activeOfPriority = 0;
        int activeTotal = runningTasks.size();
        if (activeTotal >= allowedTotal) {
            return false;
        } else if (allowedForInfo > activeTotal) {
            return true;
        } else {
            Collection<TaskEntry> entries = runningTasks.values();
            for (TaskEntry entry : entries) {
                if (entry.info.getType() == info.getType()) {
                    activeOfPriority++;
                }
            }
            return allowedForInfo > activeOfPriority;
        }
    }

    /**
     * Applies a visibility to a live task, if there is one, and to the notification and storage.
     * Values 0 and 2 remove the notification and write the value to the stored record even when
     * the task is neither running nor waiting. Any other value re-adds and persists only when a
     * live task's visibility really changed. Example: a waiting task at 0 set to 1 is added;
     * setting 1 again does nothing, and a task that exists only in storage is never touched.
     */
    private void updateVisibility(long id, int newVisibility) {
        if (storage == null) {
            return;
        }
        final TaskEntry entry = runningTasks.get(id);
        DownloadInfo info = null;
        if (entry != null) {
            info = entry.info;
        } else {
            info = waitingTasks.get(id);
        }
        // remember the change before the visibility is overwritten
        boolean visibilityChanged = info != null && info.getVisibility() != newVisibility;
        if (info != null) {
            if (info.getVisibility() != newVisibility) {
                info.setVisibility(newVisibility);
            }
        }
        if (newVisibility == 0 || newVisibility == 2) {
            notificationBinder.removeTask(id);
            DownloadInfo stored = storage.findById(id);
            if (stored != null) {
                stored.setVisibility(newVisibility);
                storage.updateTask(stored);
            }
        } else {
            if (visibilityChanged) {
                notificationBinder.addTask(info);
                storage.updateTask(info);
            }
        }
    }

    /**
     * Works on the stored record only, not on the info objects held in the task maps; an unknown
     * id is ignored.
     */
    private void updateViewFlag(long id, boolean flag) {
        if (storage == null) {
            return;
        }
        DownloadInfo info = storage.findById(id);
        if (info == null) {
            return;
        }
        info.setViewFlag(flag);
        storage.updateTask(info);
    }

    /**
     * Sets one visibility on every waiting and running task and persists each; records that exist
     * only in storage are not touched. For 0 or 2 all notifications are cancelled; otherwise all
     * live tasks go to the binder in one addTasks call.
     */
    private void updateAllVisibility(int newVisibility) {
        if (storage == null) {
            return;
        }
        ArrayList<DownloadInfo> list = new ArrayList<DownloadInfo>();
        Iterator<DownloadInfo> iterator = waitingTasks.values().iterator();
        while (iterator.hasNext()) {
            DownloadInfo entry = iterator.next();
            entry.setVisibility(newVisibility);
            list.add(entry);
            storage.updateTask(entry);
        }
        Iterator<TaskEntry> entries = runningTasks.values().iterator();
        while (entries.hasNext()) {
            DownloadInfo entry = entries.next().info;
            entry.setVisibility(newVisibility);
            list.add(entry);
            storage.updateTask(entry);
        }
        if (newVisibility == 0 || newVisibility == 2) {
            notificationBinder.cancelAll();
        } else {
            notificationBinder.addTasks(list);
        }
    }

    /**
     * Stops one running task; an id that is only waiting is ignored. A range-capable task keeps
     * its record, marked stopped, so resumeTask can find and schedule it again; any other task
     * loses its record and partial file. The freed slot is then offered to the waiting tasks.
     */
    private void stopTask(long id) {
        final TaskEntry entry = runningTasks.get(id);
        if (entry == null) {
            return;
        }
        entry.task.cancel();
        runningTasks.remove(id);
        DownloadInfo info = entry.info;
        info.setStatus(DownloadStatus.stopped);
        if (info.isRange()) {
            storage.updateTask(info);
        } else {
            storage.deleteById(id);
            deleteTaskFile(info.getFilePath());
        }
        notifier.broadcastStopped(info);
        if (info.isVisibleInNotification()) {
            notificationBinder.addTask(info);
        }
        startWaitingTasks();
    }

    /**
     * Handles MSG_RECONCILE over all stored records. If any unfinished record is visible in the
     * notification, one placeholder info with id 1013 and visibility 1 is added to the binder; the
     * loop breaks at the first match, so this happens once. Then each record that is neither error
     * nor success is saved as stopped.
     */
    private void reconcileTasks() {
        List<DownloadInfo> list = storage.findAll();
        if (list != null && list.size() > 0) {
            boolean needAdd = false;
            for (DownloadInfo info : list) {
                if (info.getStatus() != DownloadStatus.success) {
                    if (info.isVisibleInNotification()) {
                        SdkLog.debug(TAG,
                                "updateAllDownloadTask info status = "
                                        + info.getStatus() + " info id = "
                                        + info.getId() + " info url = "
                                        + info.getUrl() + " info type = "
                                        + info.getType()
                                        + " info file path = "
                                        + info.getFilePath());
                        needAdd = true;
                        break;
                    }
                }
            }
            if (needAdd) {
                DownloadInfo updateNodify = DownloadInfo.create();
                updateNodify.setVisibility(1);
                updateNodify.setId(1013L);
                notificationBinder.addTask(updateNodify);
            }
        }
        if (list != null && list.size() > 0) {
            for (DownloadInfo info : list) {
                if (info != null) {
                    DownloadStatus status = info.getStatus();
                    SdkLog.debug(TAG, "updateAllDownloadTask | info status = "
                            + info.getStatus());
                    if (status != DownloadStatus.error
                            && status != DownloadStatus.success) {
                        // mark unfinished tasks as stopped
                        SdkLog.debug(TAG,
                                "app create | update running download task to stop");
                        info.setStatus(DownloadStatus.stopped);
                        storage.updateTask(info);
                    }
                }
            }
        }
    }

    private void cancelAllNotifications() {
        notificationBinder.cancelAll();
    }

    private void removeNotification(long id) {
        notificationBinder.removeTask(id);
    }

    /**
     * Starts a task over from zero. A live task is cancelled and taken out of its map first, so
     * scheduleDownload does not refuse it as already running. The stored record is then reset to
     * error code "000000", no ETag, zero bytes and three retries, and its file is deleted. Without
     * a stored record nothing is rescheduled.
     */
    private void restartTask(long id) {
        TaskEntry stored = runningTasks.get(id);
        if (stored != null) {
            stored.task.cancel();
            runningTasks.remove(id);
        } else {
            waitingTasks.remove(id);
        }
        DownloadInfo info = storage.findById(id);
        if (info == null) {
            return;
        }
        info.setErrorCode("000000");
        info.setETag(null);
        info.setCurrentBytes(0);
        info.setTotalBytes(0);
        info.setRetryCount(3);
        deleteTaskFile(info.getFilePath());
        scheduleDownload(info);
    }

    /**
     * Resumes a stored task without resetting its progress. A task that is already running or
     * waiting, or that has no record, gets an error broadcast. Each error goes out on a copy or a
     * fresh info, so the live objects keep their state.
     */
    private void resumeTask(long id) {
        // 1. running task
        final TaskEntry stored = runningTasks.get(id);
        if (stored != null) {
            DownloadInfo info = DownloadInfo.copyOf(stored.info);
            info.setId(id);
            info.setStatus(DownloadStatus.error);
            info.setErrorCode("901");
            notifier.broadcastError(info);
            return;
        }
        // 2. waiting task
        DownloadInfo info = waitingTasks.get(id);
        if (info != null) {
            DownloadInfo copyInfo = DownloadInfo.copyOf(info);
            copyInfo.setId(id);
            copyInfo.setErrorCode("906");
            copyInfo.setStatus(DownloadStatus.error);
            notifier.broadcastError(copyInfo);
            return;
        }
        // 3. stored task
        info = storage.findById(id);
        if (info == null) {
            DownloadInfo copyInfo = DownloadInfo
                    .create()
                    .setId(id)
                    .setErrorCode("903")
                    .setStatus(DownloadStatus.error);
            notifier.broadcastError(copyInfo);
            return;
        }
        // Once retries are used up, resuming means a full restart through restartTask, which also
        // sets the retry count back to 3.
        if (info.getRetryCount() <= 0) {
            restartTask(id);
            return;
        }
        // Progress and ETag stay as stored, so scheduleDownload hands the earlier ETag to the new
        // task.
        scheduleDownload(info);
    }

    /**
     * Removes a task everywhere. It cancels or unqueues the task, deletes the record, and deletes
     * the file unless the download had succeeded. It then broadcasts, clears the notification and
     * refills the freed slot. An id with no stored record stops after the cancel, with no
     * broadcast.
     */
    private void removeTask(long id) {
        final TaskEntry stored = runningTasks.get(id);
        if (stored != null) {
            stored.task.cancel();
            runningTasks.remove(id);
        } else {
            waitingTasks.remove(id);
        }
        DownloadInfo info = storage.findById(id);
        if (info == null) {
            return;
        }
        storage.deleteById(id);
        if (DownloadStatus.success != info.getStatus()) {
            deleteTaskFile(info.getFilePath());
        }
        notifier.broadcastRemoved(info);
        notificationBinder.removeTask(id);
        startWaitingTasks();
    }

    /**
     * Cancels everything, then restarts every stored record from zero, including finished ones.
     * Unlike restartTask, retry counts are kept.
     */
    private void restartAllTasks() {
        TaskEntry entry = null;
        Iterator<TaskEntry> iterator = runningTasks.values().iterator();
        while (iterator.hasNext()) {
            entry = iterator.next();
            entry.task.cancel();
        }
        // Clearing both maps lets scheduleDownload below accept every stored id again instead of
        // refusing it as already running.
        runningTasks.clear();
        waitingTasks.clear();
        List<DownloadInfo> list = storage.findAll();
        if (list != null) {
            for (DownloadInfo info : list) {
                info.setErrorCode("000000");
                info.setETag(null);
                info.setCurrentBytes(0);
                info.setTotalBytes(0);
                deleteTaskFile(info.getFilePath());
                // Each record passes the slot check, so records beyond the limits end up waiting
                // rather than running.
                scheduleDownload(info);
            }
        }
    }

    /**
     * Cancels all tasks and deletes every stored record and its file, finished downloads included,
     * then broadcasts and cancels all notifications. The record list is read before deleteAll so
     * the file paths are still known.
     */
    private void purgeAll() {
        TaskEntry entry = null;
        Iterator<TaskEntry> iterator = runningTasks.values().iterator();
        while (iterator.hasNext()) {
            entry = iterator.next();
            entry.task.cancel();
        }
        runningTasks.clear();
        waitingTasks.clear();
        List<DownloadInfo> list = storage.findAll();
        storage.deleteAll();
        for (DownloadInfo info : list) {
            deleteTaskFile(info.getFilePath());
        }
        notifier.broadcastAllRemoved();
        notificationBinder.cancelAll();
    }

    /**
     * Handles MSG_CLEAN_UNRESUMABLE. Finished records are kept. Range-capable records that are
     * visible are scheduled again. Records without range support lose both record and file.
     * Range-capable hidden records are left as they are.
     */
    private void cleanUnresumable() {
        List<DownloadInfo> list = storage.findAll();
        if (list == null || list.isEmpty()) {
            return;
        }
        for (DownloadInfo entry : list) {
            if (entry.getStatus() == DownloadStatus.success) {
                continue;
            }
            if (entry.isRange() && entry.isVisibleInNotification()) {
                // resume
                scheduleDownload(entry);
                continue;
            }
            if (!entry.isRange()) {
                // not resumable: drop the record and the partial file
                storage.deleteById(entry.getId());
                deleteTaskFile(entry.getFilePath());
            }
        }
        return;
    }

    /**
     * Used by onDestroy. Applies the stopTask rules to each running task, but without
     * notifications and without starting waiting tasks. Waiting tasks are only dropped from
     * memory, and their stored status is unchanged. With nothing running it returns at once and
     * broadcasts nothing.
     */
    private void stopAllTasks() {
        if (runningTasks.size() <= 0) {
            return;
        }
        Iterator<TaskEntry> iterator = runningTasks.values().iterator();
        while (iterator.hasNext()) {
            TaskEntry entry = iterator.next();
            entry.task.cancel();
            DownloadInfo info = entry.info;
            info.setStatus(DownloadStatus.stopped);
            if (info.isRange()) {
                storage.updateTask(info);
            } else {
                storage.deleteById(info.getId());
                deleteTaskFile(info.getFilePath());
            }
        }
        runningTasks.clear();
        waitingTasks.clear();
        notifier.broadcastAllStopped();
    }

    /**
     * Records a failure reported by a running task. The retry count drops by one only when the
     * task had not yet reached running. Example: a pending task with 3 retries fails and keeps 2;
     * after three such failures resumeTask sees 0 and restarts it. Range-capable tasks keep their
     * record; others lose record and file. The entry is removed last so that a waiting task can
     * take the slot.
     */
    private void handleError(String errorCode, String errorMessage, long taskId) {

        final TaskEntry task = runningTasks.get(taskId);
        if (task == null) {
            return;
        }
        final DownloadInfo info = task.info;

        if (info.getStatus() != DownloadStatus.running) {
            info.setRetryCount(info.getRetryCount() - 1);
        }

        info.setStatus(DownloadStatus.error);
        info.setErrorCode(errorCode);
        if (info.isRange()) {
            storage.updateTask(info);
        } else {
            storage.deleteById(taskId);
            deleteTaskFile(info.getFilePath());
        }
        if (info.isVisibleInNotification()) {
            notificationBinder.addTask(info);
        }
        notifier.broadcastError(info);
        runningTasks.remove(taskId);
        startWaitingTasks();
    }

    /**
     * Updates only the in-memory info, the notification and the broadcast; storage is not written,
     * so the stored byte count changes at the next updateTask made elsewhere.
     */
    private void handleProgress(long currentBytes, int percent, long taskId) {
        final TaskEntry entry = runningTasks.get(taskId);
        if (entry == null) {
            return;
        }
        DownloadInfo info = entry.info;
        info.setStatus(DownloadStatus.running);
        info.setCurrentBytes(currentBytes);
        if (info.isVisibleInNotification()) {
            notificationBinder.addTask(info);
        }
        notifier.broadcastRunning(info);
    }

    /**
     * The path reported by the task replaces the stored one, and the record is saved as success
     * before the broadcast. Records flagged with isDeleteDb are deleted only after listeners and
     * the notification have seen the result.
     */
    private void handleFinish(String filename, long taskId) {
        final TaskEntry entry = runningTasks.get(taskId);
        if (entry == null) {
            return;
        }
        final DownloadInfo info = entry.info;
        info.setFilePath(filename);
        info.setStatus(DownloadStatus.success);
        storage.updateTask(info);
        if (info.isVisibleInNotification()) {
            notificationBinder.addTask(info);
        }
        notifier.broadcastFinished(info);
        if (info.isDeleteDb()) {
            storage.deleteById(taskId);
        }
        runningTasks.remove(taskId);
        startWaitingTasks();
    }

    /**
     * Persists the response details (total size, MIME type, final path and ETag), so a later
     * resumeTask passes the same ETag and path to the new task.
     */
    private void handleResponse(long totalBytes, String mimeType,
                                String filename, String eTag, long taskId) {
        final TaskEntry entry = runningTasks.get(taskId);
        if (entry == null) {
            return;
        }
        final DownloadInfo info = entry.info;
        info.setStatus(DownloadStatus.running);
        info.setTotalBytes(totalBytes);
        info.setMimeType(mimeType);
        info.setFilePath(filename);
        info.setETag(eTag);
        storage.updateTask(info);
        if (info.isVisibleInNotification()) {
            notificationBinder.addTask(info);
        }
        notifier.broadcastStarted(info);
    }

    /**
     * Fills free slots from waitingTasks in map iteration order and stops at the first task that
     * cannot start, even if a later task of another type could. scheduleDownload removes started
     * tasks from waitingTasks during the loop, which a ConcurrentHashMap iterator allows.
     */
    private void startWaitingTasks() {
        for (DownloadInfo info : waitingTasks.values()) {
            if (!canStartNow(info)) {
                break;
            }
            scheduleDownload(info);
        }
    }

    /**
     * Runs after every handled message. When idle, it also unbinds and closes storage. A later
     * onCreate takes the database from DownloadManager again. The stop is refused, and all stays
     * open, when a start newer than the one read here has come in, as its message is still to run.
     */
    private void stopSelfIfIdle() {
        SdkLog.debug(TAG, "checkServiceCanStop");
        int startId = lastStartId;
        if (handler.hasPendingMessages()) {
            return;
        }
        // Waiting tasks keep the service alive, since a later slot release would start them.
        if (runningTasks.isEmpty() && waitingTasks.isEmpty()) {
            if (!stopSelfResult(startId)) {
                return;
            }
            unbindHandlerService();
            if (storage != null) {
                storage.close();
            }
        }
    }

    /**
     * A null or empty path is skipped; the result of delete is ignored, so a file that is already
     * gone is not an error.
     */
    private void deleteTaskFile(String filePath) {
        if (!TextUtils.isEmpty(filePath)) {
            new File(filePath).delete();
        }
    }

    /**
     * Called by a task. It wraps the failure in an ErrorEvent and queues it, so handleError runs
     * on the handler thread. An empty error code becomes "-1". Nothing is queued when the handler
     * is not set or the task is null.
     */
    @Override
    public void onError(String errorCode, String errorMessage, DownloadTask task) {
        if (SdkLog.isEnabled()) {
            SdkLog.debug(TAG, "onError errorCode : " + errorCode);
        }
        if(StringUtils2.isEmpty(errorCode)){
            errorCode = "-1";
        }
        if (handler != null && task != null) {
            ErrorEvent eventData = new ErrorEvent();
            eventData.taskId = task.getTaskId();
            eventData.slot = task.getSlot();
            eventData.errorCode = errorCode;
            eventData.errorMessage = errorMessage;
            handler.sendTracked(handler.obtainMessage(
                    MSG_TASK_ERROR, eventData));
        }
    }

    /**
     * Wraps the task id and final path in a fresh DownloadInfo for handleFinish; the live info in
     * runningTasks changes only on the handler thread.
     */
    @Override
    public void onFinish(String filePath, DownloadTask task) {
        if (SdkLog.isEnabled()) {
            SdkLog.debug(TAG, "onFinish filename : " + filePath);
        }
        if (handler != null && task != null) {
            DownloadInfo info = DownloadInfo.create();
            info.setId(task.getTaskId());
            info.setFilePath(filePath);
            handler.sendTracked(handler.obtainMessage(
                    MSG_TASK_FINISHED, info));
        }
    }

    /**
     * The percent goes in arg1 and the task slot in arg2; the handler reads only arg1 and the
     * info.
     */
    @Override
    public void onProgress(long currentBytes, int percent, DownloadTask task) {
        if (SdkLog.isEnabled()) {
            SdkLog.debug(TAG, "onProgress percent : " + percent
                    + " currentBytes : " + currentBytes);
        }
        if (handler != null && task != null) {
            DownloadInfo info = DownloadInfo.create().setId(task.getTaskId())
                    .setCurrentBytes(currentBytes);
            handler.sendTracked(handler.obtainMessage(
                    MSG_TASK_PROGRESS, percent, task.getSlot(), info));
        }
    }

    /**
     * Carries the response details to handleResponse in a fresh DownloadInfo that holds only the
     * id and those values.
     */
    @Override
    public void onStart(long totalBytes, String mimeType, String fileName,
                        String eTag, DownloadTask task) {
        if (SdkLog.isEnabled()) {
            SdkLog.debug(TAG, "onStart length : " + totalBytes + " mimeType : "
                    + mimeType + " newPath : " + fileName + " eTag : " + eTag);
        }
        if (handler != null && task != null) {
            DownloadInfo info = DownloadInfo.create().setId(task.getTaskId())
                    .setTotalBytes(totalBytes).setMimeType(mimeType)
                    .setFilePath(fileName).setETag(eTag);
            handler.sendTracked(handler.obtainMessage(MSG_TASK_STARTED,
                    info));
        }
    }

    @Override
    public String getDeviceSummary() {
        return EnvironmentInfo.getDeviceSummary();
    }

    /**
     * Tasks created in scheduleDownload receive this service as their ServiceContextProvider, so
     * the context they get is the service itself.
     */
    @Override
    public Context getContext() {
        return this;
    }

}
