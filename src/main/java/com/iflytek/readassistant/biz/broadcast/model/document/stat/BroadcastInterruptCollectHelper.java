/*
 * Gathers and reports data about interrupted broadcast requests. startCollect records the network
 * and retry state for one session id. onRequestError for that same id then builds a report with
 * the start and end network, background state and time, screen state and device details. The
 * report is either recorded at once or held until a PingUtil result arrives through
 * InterruptReportCallback. As an app state listener, the class also tracks background time. When
 * the app returns to the foreground after at least 15 minutes away, it may reopen the splash
 * screen for certain VIP types.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.stat;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.biz.broadcast.offline.OfflineVoiceHelper;
import com.iflytek.readassistant.biz.splash.ui.SplashActivity;
import com.iflytek.readassistant.biz.vip.manager.VipInfoManager;
import com.iflytek.readassistant.dependency.base.event.ReadTextEvent;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.EventExtraBuilder;
import com.iflytek.readassistant.route.common.EventBaseParam;
import com.iflytek.readassistant.route.common.entities.VipInfo;
import com.iflytek.ys.core.app.ActivityStack;
import com.iflytek.ys.core.app.ActivityStack.AppStateListener;
import com.iflytek.ys.core.device.EnvironmentInfo;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.ConvertUtils;

/**
 * 采集播放中断数据。需要采集的字段有：初始网络状态、结束网络状态、app前后台状态、切换到后台时间、中断返回的错误码、
 * 是否在采集时熄灭屏幕、厂商型号、系统版本、是否自动重新请求
 */
public class BroadcastInterruptCollectHelper implements AppStateListener {

    private static final String TAG = "BroadcastInterruptCollectHelper";
    private static volatile BroadcastInterruptCollectHelper instance;
    /**
     * Set by startCollect and compared with the network at error time.
     */
    private String initialNetwork;
    private static final String NO_NETWORK_LABEL = "NO_NETWORK";
    /**
     * Session whose errors are reported; errors carrying any other id are dropped.
     */
    private long sessionId;

    /**
     * Written only by onAppStateChange and read when a report is built.
     */
    private long backgroundStartTime;
    private boolean inBackground;
    private boolean isRetry;
    /**
     * Static, and shared with isSessionTimeout, which both reads and overwrites it.
     */
    private static long lastActiveTime; //用于记录计算上次活动时间判断是否大于15分钟
    /**
     * 15 * 60 * 1000 = 900000 milliseconds.
     */
    private static final int SESSION_TIMEOUT_MS = 15 * 60 * 1000;
    /**
     * False until the first app state callback, so the very first transition never counts as a
     * return from the background.
     */
    private boolean hasStarted = false;

    public static BroadcastInterruptCollectHelper getInstance() {
        if (instance == null) {
            synchronized (BroadcastInterruptCollectHelper.class) {
                if (instance == null) {
                    instance = new BroadcastInterruptCollectHelper();
                }
            }
        }
        return instance;
    }

    private BroadcastInterruptCollectHelper() {
        registerEventBus();
        ActivityStack.getInstance().addAppStateListener(this);
    }

    private void registerEventBus() {
        EventBusManager.registerIfNotRegistered(this, EventBusType.READ, EventBusType.EXTERNAL);
    }

    /**
     * Falls back to the NO_NETWORK label when no connection is available, so a report always
     * carries a network label even when offline.
     */
    private String currentNetworkType() {
        String network;
        if (EnvironmentInfo.isNetworkAvailable()) {
            network = EnvironmentInfo.getNetworkType().toString();
        } else {
            network = NO_NETWORK_LABEL;
        }
        return network;
    }

    public void onEventMainThread(EventBaseParam event) {

        // Only ReadTextEvent matters here; its code goes to reportErrorCode.
        if (event instanceof ReadTextEvent) {
            String text = ((ReadTextEvent) event).getCode();
            reportErrorCode(text);

        }
    }

    /**
     * 开始采集，记录初始网络
     */
    public void startCollect(long sessionId, boolean isRetryRequest) {
        // Must run before any report, because collectInterruptInfo compares the end network
        // against initialNetwork.
        this.initialNetwork = currentNetworkType();

        this.sessionId = sessionId;
        // Flagged true only when DocumentManager allows retries and this call is not itself a
        // retry request. Allowed with a first request gives true; allowed with a retry request
        // gives false.
        this.isRetry = DocumentManager.getInstance().isRetryAllowed() && !isRetryRequest;
    }

    /**
     * 收集中断信息
     *
     * @param sessionId 网络中断时阅读的唯一标识
     * @param err       网络中断时的错误码
     */
    public void onRequestError(long sessionId, String err) {
        // Errors from any other session id are ignored.
        if (this.sessionId != sessionId) {
            return;
        }
        // A code that does not parse counts as 0 here.
        int errorCode = ConvertUtils.toInt(err, 0);
        // Code -1024 is dropped without a report.
        if (-1024 == errorCode) {
            return;
        }
        collectInterruptInfo(err);
    }

    private void collectInterruptInfo(String errorCode) {
        SdkLog.debug(TAG, "collectInterruptInfo() errorCode = " + errorCode);
        String endNetwork = currentNetworkType();

        EventExtraBuilder builder = EventExtraBuilder.create();
        builder.setExtra("d_initial_apn", initialNetwork);//初始网络状态
        builder.setExtra("d_end_apn", endNetwork);//结束网络状态

        builder.setExtra("d_background", ConvertUtils.toStr(inBackground));//app前后台状态
        if (inBackground) {
            //切换到后台时间
            int time = (int) ((System.currentTimeMillis() - backgroundStartTime) / 1000);
            builder.setExtra("d_background_time", String.valueOf(time));
        }
        builder.setExtra("d_error_code", String.valueOf(errorCode));//中断返回的错误码
        builder.setExtra("d_screen_on", ConvertUtils.toStr(EnvironmentInfo.isScreenOn(ReadAssistantApp.getAppContext())));//是否在采集时熄灭屏幕
        builder.setExtra("d_manufacturer", EnvironmentInfo.getDeviceManufacturer());//厂商型号
        builder.setExtra("d_model", EnvironmentInfo.getDeviceModel());//厂商型号
        builder.setExtra("d_os_version", String.valueOf(EnvironmentInfo.getSdkVersion()));//系统版本
        builder.setExtra("d_is_retry", ConvertUtils.toStr(isRetry));//是否自动重新请求

        //有错误码、网络未变化且不是自动重试时，先做网络探测再上报
        if (ConvertUtils.toInt(errorCode, -1) != 0 && initialNetwork.equals(endNetwork)
                && !isRetry) {
            PingUtil.getInstance().addListener(
                    new InterruptReportCallback(BroadcastInterruptCollectHelper.this,builder)
            );
        } else {
            // The deferred path records under this same event id, so both routes produce the same
            // kind of record.
            DataStatisticsHelper.recordOpEventWithParams("IF06021", builder.getExtraMap());
        }

    }

    /**
     * 播放离线TTS时记录错误码并上报
     */
    private void reportErrorCode(String errorCode) {
        if (OfflineVoiceHelper.isCurrentVoiceOffline()) {
            //仅当播放离线语音发生错误时才会上报
            DataStatisticsHelper.recordOpEventWithParams("IF06022",
                    EventExtraBuilder.create().setExtra("d_error_code", errorCode)
                            .getExtraMap());
        }
    }

    /**
     * 前后台切换时记录切换到后台时间，以及是否在后台，精确到毫秒
     */
    @Override
    public void onAppStateChange(boolean foreground, Context context) {
        SdkLog.debug(TAG, "onAppStateChange() foreground = " + foreground + "   context:" + (context != null));

        // Background state and its start time are set before the timeout check, so a report built
        // afterwards reflects this transition.
        inBackground = !foreground;
        if (inBackground) {
            backgroundStartTime = System.currentTimeMillis();
        }
        if (foreground) {
            // isSessionTimeout also resets lastActiveTime to now. Example: backgrounded at T and
            // back at T plus 20 minutes gives 1200000 ms, which is at least 900000, so the check
            // passes; back after 10 minutes it does not.
            if (hasStarted && isSessionTimeout()) {

                VipInfo vipInfo = VipInfoManager.getInstance().getUserInfo();
                // The splash screen is started only for VIP types "0" and "-1"; null info or an
                // empty type skips it.
                if (vipInfo != null && !TextUtils.isEmpty(vipInfo.getVipType()) && (vipInfo.getVipType().equals("0") || vipInfo.getVipType().equals("-1"))) {
                    Intent intent = new Intent(context, SplashActivity.class);
                    intent.putExtra("form.key", false);
                    // FLAG_ACTIVITY_NEW_TASK lets a context that need not be an Activity start
                    // one.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }
        } else {
            // Going to the background stamps the time from which the timeout is measured.
            lastActiveTime = System.currentTimeMillis();
        }
        hasStarted = true;
    }

    /**
     * 是否大于15分钟
     */
    public static boolean isSessionTimeout() {
        long now = System.currentTimeMillis();
        boolean flag = now - lastActiveTime >= SESSION_TIMEOUT_MS;
        lastActiveTime = now;
        return flag;
    }


    public void release() {

    }

}
