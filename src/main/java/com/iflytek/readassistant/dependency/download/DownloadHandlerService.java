/*
 * Bound service whose binder forwards every download task call, unchanged, to a notification
 * manager that is built once in onCreate. The service keeps no task state of its own; all of it
 * lives in that manager.
 */
package com.iflytek.readassistant.dependency.download;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.iflytek.ys.common.download.DownloadBinder;
import com.iflytek.ys.common.download.model.DownloadInfo;

import java.util.Collection;

/**
 * 下载通知服务: DownloadService 通过 action "com.iflytek.ys.common.download.download.handler_service"
 * 绑定它, 其 binder 把要在通知栏显示的下载任务交给 DownloadNotificationManager
 */
public class DownloadHandlerService extends Service {

    private DownloadNotificationManager mNotificationManager;

    @Override
    public void onCreate() {
        super.onCreate();
        // Android runs onCreate before any onBind, so every binder returned below finds the
        // manager already set. It is built with the application context rather than the service
        // itself.
        mNotificationManager = new DownloadNotificationManager(getApplicationContext());
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind gets a new binder instance, but all of them share the one manager.
        return new DownloadBinder() {
            @Override
            public void addTask(DownloadInfo task) {
                mNotificationManager.addTask(task);
            }

            @Override
            public void addTasks(Collection<DownloadInfo> tasks) {
                mNotificationManager.addTasks(tasks);
            }

            @Override
            public void removeTask(long taskId) {
                mNotificationManager.removeTask(taskId);
            }

            @Override
            public void cancelAll() {
                mNotificationManager.cancelAll();
            }
        };
    }
}
