/*
 * Counterpart of MainProcessKeepService. On creation it picks a foreground strategy by API level,
 * schedules a BackgroundKeepRunnable on its handler after five seconds and starts a thread running
 * ProtocolServerRunnable. Each start command binds to MainProcessKeepService with BIND_IMPORTANT.
 * System events reported to MonitorListener are wrapped in MonitorInfo and dispatched through
 * KeepAliveHandler. They are then forwarded to MainProcessKeepService as a serializable extra on a
 * start intent. onDestroy stops all monitors, unbinds if bound and cancels notification id 999999.
 */
package com.iflytek.readassistant.dependency.mutiprocess;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;

import com.iflytek.readassistant.dependency.event.EventMonitor;
import com.iflytek.readassistant.dependency.event.SystemChangedEvent;
import com.iflytek.readassistant.dependency.monitor.system.SystemEventType;
import com.iflytek.ys.core.log.SdkLog;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

public final class BackgroundKeepService extends BaseForegroundService {
    private static final String TAG = "BackgroundKeepService";
    //延迟执行时间:5S
    private static final int CHECK_INTERVAL_MS = 5 * 1000;
    /**
     * Equal in value to Service.START_STICKY, so onStartCommand returning it asks for a sticky
     * restart; it also serves as the message what code for monitor messages.
     */
    private static final int START_STICKY = 1;
    /**
     * Assigned in onCreate; MonitorListener checks it for null, so events reported before that are
     * dropped.
     */
    private KeepAliveHandler handler;
    /**
     * Guards unbindService in onDestroy; unbinding is only attempted while this is true.
     */
    private boolean bound;
    private MonitorListener listener;
    ServerSocket serverSocket;
    ServiceConnection connection = new BackgroundKeepConnection(this);

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Each bind returns a new stub holding this service.
        return new BackgroundKeepStub(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // API 18 up to but excluding 25 enters the foreground via the base helper and also starts
        // BackgroundInnerService. API 25 and above skips the foreground call. Below 18,
        // startForeground is called directly with a blank Notification under id 999999.
        SdkLog.debug(TAG, "onCreate");
        //18以下兼容性
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
            SdkLog.debug(TAG, "Build VERSION < 7.1 not execute startForeground");

            startForegroundCompat(BackgroundKeepService.class);
            startService(new Intent(this, BackgroundInnerService.class));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            SdkLog.debug(TAG, "Build VERSION > 7.1 not execute startForeground");
        } else {

            startForeground(999999, new Notification());
        }
        // The handler is created on the main thread. The first BackgroundKeepRunnable runs
        // CHECK_INTERVAL_MS, that is 5000 ms, after creation.
        handler = new KeepAliveHandler(this);
        handler.postDelayed(new BackgroundKeepRunnable(this), CHECK_INTERVAL_MS);

        // ProtocolServerRunnable gets its own thread so it does not block the main thread; the
        // thread reference is not kept.
        Thread thread = new Thread(new ProtocolServerRunnable(this));
        thread.start();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        SdkLog.debug(TAG, "onStartCommand");
        //开启连接
        Intent readAssistantCService = new Intent(this, MainProcessKeepService.class);
        // Binds again on every start command; BIND_IMPORTANT raises the bound service's priority
        // toward that of this client.
        bindService(readAssistantCService, connection, Context.BIND_IMPORTANT);

        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        SdkLog.debug(TAG, "BackgroundService---->onDestroy，back service is killed");
        super.onDestroy();

        //注销监听
        unregisterMonitors();

        SdkLog.debug(TAG, "BackgroundService---->onDestroy，unbindService");
        try {
            // unbindService on a connection that is not bound throws IllegalArgumentException,
            // hence both the flag check and the catch.
            if (bound) {
                unbindService(connection);
                bound = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //关闭前台进程
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // Removes any notification posted under id 999999; this is only done on API 18 and
            // above.
            NotificationManager notificationManager = (NotificationManager) getSystemService(Service.NOTIFICATION_SERVICE);
            notificationManager.cancel(999999);
        }
    }

    /**
     * 注册各种观察者事件
     */
    final void registerMonitors() {
        // Registers phone, screen, clipboard and network monitors with one new MonitorListener,
        // replacing the listener field; EventMonitor.stopAll in unregisterMonitors undoes this.
        List<SystemEventType> types = new ArrayList<>();
        types.add(SystemEventType.phone);
        types.add(SystemEventType.screen);
        types.add(SystemEventType.clipboard);
        types.add(SystemEventType.network);
        listener = new MonitorListener();
        EventMonitor.getInstance(BackgroundKeepService.this).startMonitors(types, listener);
    }

    /**
     * 注销各种观察者事件
     */
    private void unregisterMonitors() {
        EventMonitor.getInstance(BackgroundKeepService.this).stopAll();
    }

    /**
     * 处理系统事件
     */
    private void handleMonitor(MonitorInfo monitorInfo) {
        // Drops the event when the info, its data or its type is null, so a null payload never
        // reaches the other service.
        if (monitorInfo == null || monitorInfo.data == null || monitorInfo.type == null) {
            SdkLog.info(TAG, "handleMonitor but monitor info is empty");
            return;
        }

        Intent intent = new Intent(BackgroundKeepService.this, MainProcessKeepService.class);
        // MessageHandler in MainProcessKeepService compares against this exact action string and
        // ignores intents that do not match.
        intent.setAction("com.iflytek.readassistant.process_monitor_action");

        // Only SystemChangedEvent payloads are attached; for any other data the intent goes out
        // with no extra, and the receiver then does nothing with it.
        if (monitorInfo.data instanceof SystemChangedEvent) {
            Serializable serializable = (SystemChangedEvent) monitorInfo.data;
            intent.putExtra("com.iflytek.readassistant.process_monitor_extra", serializable);
        }

        // startService can throw, for example IllegalStateException when background starts are
        // restricted; the error is logged and the event is lost.
        try {
            startService(intent);
        } catch (Exception e) {
            SdkLog.errorWithThrowable(TAG, "handleMonitor start MainProcessKeepService", e);
        }

    }

    @Override
    protected String getTag() {
        return TAG;
    }

    /**
     * Static with a weak reference so pending messages do not keep a destroyed service alive; once
     * the service is collected, messages are ignored.
     */
    private static class KeepAliveHandler extends Handler {
        private WeakReference<BackgroundKeepService> serviceRef;

        KeepAliveHandler(BackgroundKeepService service) {
            serviceRef = new WeakReference<>(service);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BackgroundKeepService service = serviceRef.get();
            if (service == null) {
                return;
            }

            // Only messages tagged with the START_STICKY code that also carry a MonitorInfo are
            // forwarded to handleMonitor.
            if (msg.what == START_STICKY) {
                SdkLog.debug(TAG, "handleMessage");

                if (msg.obj != null && msg.obj instanceof MonitorInfo) {
                    service.handleMonitor((MonitorInfo) msg.obj);
                }

            }
        }
    }

    /**
     * 主要是为了标记类型数据的，以及系统数据的
     */
    private class MonitorInfo {
        /**
         * Event category from the monitor; handleMonitor requires it to be non-null.
         */
        public SystemEventType type;
        /**
         * Raw payload from the monitor; it is forwarded only when it is a SystemChangedEvent.
         */
        public Object data;
    }


    /**
     * 监听器处理类，如果系统注册一个回调，此处将信息转化为对象进行处理
     */
    private class MonitorListener implements com.iflytek.readassistant.dependency.monitor.system.MonitorListener {
        @Override
        public void onStateChanged(SystemEventType eventType, Object data) {
            SdkLog.debug(TAG, "onStateChanged eventType = " + eventType);
            if (handler != null) {
                Message msg = handler.obtainMessage();
                msg.what = START_STICKY;

                MonitorInfo monitorInfo = new MonitorInfo();
                monitorInfo.type = eventType;
                monitorInfo.data = data;
                msg.obj = monitorInfo;
                // Called directly rather than sent, so the event is handled synchronously on the
                // thread that reported it, not queued on the handler's looper.
                handler.handleMessage(msg);
            }
        }
    }
}
