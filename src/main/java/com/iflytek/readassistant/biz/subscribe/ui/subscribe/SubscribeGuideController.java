/*
 * Coordinates the subscription guide shown after the splash screen. requestGuideData checks the
 * uid, then sendRequest fetches the first 20 sources of type "4", and the callbacks store the
 * outcome in subscribeInfos and requestFailed. When a SplashState event reporting a shown splash
 * arrives, the dialog is shown at once if an outcome is already recorded, or after two seconds on
 * the main looper otherwise. The controller unregisters from the event bus after each attempt to
 * show the dialog.
 */
package com.iflytek.readassistant.biz.subscribe.ui.subscribe;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.iflytek.readassistant.biz.data.judge.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.biz.splash.a.SplashState;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.route.common.entities.SubscribeInfo;
import com.iflytek.ys.core.device.EnvironmentInfo;
import com.iflytek.ys.core.log.SdkLog;

import java.util.List;

public class SubscribeGuideController {

    private static final String TAG = "SubscribeGuideController";

    private static final int MSG_SHOW_GUIDE = 1;

    private static final int SPLASH_DELAY_MS = 2000;

    private GuideHandler handler;

    private Context context;

    private TypedSubscribeRequestHelper requester;

    private static final String TYPE_CODE = TypedSubscribeRequestHelper.TYPE_FOURTH;

    private static final int PAGE_SIZE = 20;

    private static final int OFFSET_START = 0;

    /**
     * Written by GuideSubscribeListener, GuideUidCallback and sendRequest; null means there is
     * nothing to show.
     */
    List<SubscribeInfo> subscribeInfos;

    /**
     * Every outcome sets this to true: success, error, uid failure and no network. Only sending a
     * request resets it to false. True makes the splash handler skip the delay.
     */
    boolean requestFailed = false;

    private TypedSubscribeRequestHelper.TypedSubscribeListener requestListener = new GuideSubscribeListener(this);

    public SubscribeGuideController(Context context) {
        this.context = context;
        // Bound to the main looper so the delayed showGuideDialog runs on the UI thread.
        handler = new GuideHandler(Looper.getMainLooper());
        // Registering lets onEventMainThread receive the SplashState event from the external bus.
        EventBusManager.register(this, new EventBusType[]{EventBusType.EXTERNAL});
    }

    public void requestGuideData() {
        JudgeRequiredParamsHelper.judgeUid(new GuideUidCallback(this));
    }

    final void sendRequest() {
        // Without a network the outcome is recorded as finished with no data, so a later splash
        // event skips the dialog at once.
        if(!EnvironmentInfo.isNetworkAvailable()) {
            SdkLog.debug(TAG, "requestSplashAds() | network not available");
            requestFailed = true;
            subscribeInfos = null;
            return;
        }
        requestFailed = false;
        requester = new TypedSubscribeRequestHelper(requestListener);
        // Offset 0 with flags 0 asks for the first page. Offset 0 also makes the response handler
        // pass hasMoreType as false.
        requester.requestByType(TYPE_CODE, PAGE_SIZE, OFFSET_START, 0);
    }

    private void showGuideDialog() {
        // A missing or empty list shows nothing but still unregisters, which ends the guide flow.
        if (subscribeInfos == null || subscribeInfos.isEmpty()) {
            SdkLog.debug(TAG, "showSubscribeGuideDialog() | subscribeInfoList is null");
            unregisterEventBus();
            return;
        }
        SubscribeGuideDialog dialog = new SubscribeGuideDialog(context, subscribeInfos);
        dialog.show();
        unregisterEventBus();
    }

    public void onEventMainThread(Object eventObj) {
        if (eventObj != null && eventObj instanceof SplashState) {
            SdkLog.debug(TAG, "onEventMainThread() | EventSplash");
            SplashState eventSplash = (SplashState) eventObj;
            if(eventSplash.isShown()) {
                // A recorded outcome shows or skips the dialog right away. If the request is still
                // pending, the two-second delay gives it time to finish before showGuideDialog
                // reads the list.
                if(requestFailed) {
                    showGuideDialog();
                } else {
                    handler.sendEmptyMessageDelayed(MSG_SHOW_GUIDE, SPLASH_DELAY_MS);
                }
            }
        }
    }

    private void unregisterEventBus() {
        EventBusManager.unregister(this, EventBusType.EXTERNAL);
    }

    private class GuideHandler extends Handler {
        public GuideHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_SHOW_GUIDE) {
                showGuideDialog();
            }
        }
    }
}
