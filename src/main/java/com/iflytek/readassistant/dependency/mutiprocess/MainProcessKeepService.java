/*
 * Receives start intents, such as those from BackgroundKeepService and MutiProcessActivity, and
 * turns them into in-app actions. onStartCommand queues each intent that has an action on
 * MessageHandler. MessageHandler routes monitor actions to handleMonitor and sends protocol
 * actions to ActionProtocolRoute as a URI built with the app scheme. Every start also binds back
 * to BackgroundKeepService with BIND_IMPORTANT and returns START_STICKY.
 */
package com.iflytek.readassistant.dependency.mutiprocess;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.iflytek.readassistant.dependency.R;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.dependency.event.DefaultEvent;
import com.iflytek.readassistant.dependency.event.ScreenChangedEvent;
import com.iflytek.readassistant.dependency.event.SystemChangedEvent;
import com.iflytek.readassistant.dependency.monitor.system.SystemEventType;
import com.iflytek.readassistant.route.ModuleFactory;
import com.iflytek.readassistant.route.actionprotocol.ActionProtocolRoute;
import com.iflytek.ys.core.log.SdkLog;

import java.io.Serializable;
import java.lang.ref.WeakReference;

/**
 * 用来监听还有监听消息，以及跳转功能的
 * 开启双进程方式进行app后台标记运行
 */

public class MainProcessKeepService extends Service {
    private static final String TAG = "MainProcessKeepService";
    /**
     * Created in onCreate, which the platform runs before onStartCommand, so it is non-null when
     * intents arrive.
     */
    private MessageHandler handler;
    private boolean bound;
    ServiceConnection connection = new MainProcessConnection(this);

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Each bind returns a new stub holding this service.
        return new MainProcessKeepStub(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        SdkLog.debug(TAG, "onCreate");
        handler = new MessageHandler(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        SdkLog.debug(TAG, "onStartCommand");
        // Intents without an action are not queued, but the bind below still happens.
        if (!isValidIntent(intent)) {
            SdkLog.debug(TAG, "onStartCommand intent or action is null");
        } else {
            Message msg = handler.obtainMessage();
            msg.arg1 = startId;
            msg.obj = intent;
            // Posting defers the work to the handler's looper until after onStartCommand returns.
            handler.sendMessage(msg);
        }

        //开启连接
        Intent current = new Intent(MainProcessKeepService.this, BackgroundKeepService.class);
        // Binds on every start, just as BackgroundKeepService binds to this service on each of its
        // starts.
        bindService(current, connection, Context.BIND_IMPORTANT);
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        SdkLog.debug(TAG, "MainProcessKeepService---->onDestroy，unbindService");
        try {
            // unbindService on a connection that is not bound throws, hence the flag check and the
            // catch.
            if (bound) {
                unbindService(connection);
                bound = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A sticky restart can deliver a null intent, so both a null intent and a missing action count
     * as invalid.
     */
    private boolean isValidIntent(Intent intent) {
        if (intent == null) {
            return false;
        }
        return null != intent.getAction();
    }

    /**
     * 处理其他进程发来的系统事件
     */
    private void handleMonitor(SystemChangedEvent data) {

        // Only reached from MessageHandler after an instanceof check, so data is non-null here.
        SystemEventType systemEventType = data.getSystemEventType();
        if (systemEventType == null) {
            SdkLog.debug(TAG, "handleProtocol but system event is empty");
            return;
        }
        // Clipboard changes go to the action route, phone changes are only logged, network changes
        // post an empty DefaultEvent on the external bus, and screen changes post a
        // ScreenChangedEvent.
        if (systemEventType == SystemEventType.clipboard) {
            ActionProtocolRoute routeHandler = ModuleFactory.getModule(ActionProtocolRoute.class);
            routeHandler.handleClipboardAction();
        } else if (systemEventType == SystemEventType.phone) {
            SdkLog.debug(TAG, "handleProtocol phone state action = " + data.getChangedAction());
        } else if (systemEventType == SystemEventType.network) {

            DefaultEvent eventNetWork = new DefaultEvent();
            EventBusManager.getEventBus(EventBusType.EXTERNAL).post(eventNetWork);

        } else if (systemEventType == SystemEventType.screen) {
            //亮灭屏幕
            String onOff = "";
            // Any action other than exactly screen_on, including null, maps to ACTION_SCREEN_OFF.
            if ("screen_on".equals(data.getChangedAction())) {
                onOff = android.content.Intent.ACTION_SCREEN_ON;
            } else {
                onOff = android.content.Intent.ACTION_SCREEN_OFF;
            }

            ScreenChangedEvent screenChangedEvent = new ScreenChangedEvent(onOff);
            EventBusManager.getEventBus(EventBusType.EXTERNAL).post(screenChangedEvent);
        }
    }

    /**
     * 主要的作用是用来处理逻辑，将协议，监听的结果
     */
    private static class MessageHandler extends Handler {
        /**
         * Weak so queued intents do not keep a destroyed service alive; messages that arrive after
         * the service is collected are dropped.
         */
        private WeakReference<MainProcessKeepService> serviceRef;

        MessageHandler(MainProcessKeepService service) {
            serviceRef = new WeakReference<>(service);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            MainProcessKeepService service = serviceRef.get();
            if (service == null) {
                return;
            }

            // Only Intent payloads are handled; the action is non-null because onStartCommand
            // filters out intents without one.
            if (msg.obj instanceof Intent) {
                Intent intent = (Intent) msg.obj;
                String action = intent.getAction();
                SdkLog.debug(TAG, "system event action = " + action);
                // Monitor action: unpacks the SystemChangedEvent that BackgroundKeepService put
                // under the matching extra key.
                if (action.equals("com.iflytek.readassistant.process_monitor_action")) {
                    Serializable object = intent.getSerializableExtra("com.iflytek.readassistant.process_monitor_extra");
                    if (object != null && object instanceof SystemChangedEvent) {
                        service.handleMonitor((SystemChangedEvent) object);
                    }
                } else if (action.equals("com.iflytek.readassistant.process_protocol_action")) {
                    String data = intent.getStringExtra("com.iflytek.readassistant.process_protocol_extra");

                    if (!TextUtils.isEmpty(data) && data.startsWith("/")) {
                        data = data.substring(1);
                    }

                    Uri targetUri = Uri
                            .parse(service
                                    .getString(R.string.ra_uri_scheme) + "://"
                                    + data);
                    ActionProtocolRoute routeHandler = ModuleFactory.getModule(ActionProtocolRoute.class);
                    routeHandler.handleUri(targetUri.toString());
                }
            }
        }
    }
}
