/*
 * An activity with no content view that registers itself with ClipboardHelper and receives sticky
 * events on the synthesize event bus. When a VoiceModel event arrives while this activity's class
 * is at the top of the activity stack, it shows a VIP dialog. The plain variant, given the app's
 * foreground state, is used when the event has no tip; otherwise the text variant gets the tip and
 * code. Status bar config, content over the status bar, overlay and swipe-back are all turned off.
 */
package com.iflytek.readassistant.biz.home.main.homehelper.desktopfloat.ui;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.broadcast.model.voice.VoiceModel;
import com.iflytek.readassistant.biz.common.BaseActivity;
import com.iflytek.readassistant.biz.home.main.homehelper.desktopfloat.manager.ClipboardHelper;
import com.iflytek.readassistant.dependency.base.config.ReadConfig;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.route.common.EventBaseParam;
import com.iflytek.ys.core.app.ActivityStack;
import com.iflytek.ys.core.log.SdkLog;

public class NoViewActivity extends BaseActivity {
    private static final String TAG = "NoViewActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SdkLog.debug(TAG, TAG + " onCreate");
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setNavigationBarColor(getResources().
                    getColor(R.color.transparent));
        }

//        事件监听
        ClipboardHelper.getInstance().addActivity(this);
        // Sticky registration lets an event posted before this activity existed still reach
        // onEventMainThread.
        EventBusManager.registerSticky(this, EventBusType.SYNTHESIZE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SdkLog.debug(TAG, TAG + " onResume");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SdkLog.debug(TAG, TAG + " onDestroy");
        // Unregisters from the same bus type that onCreate registered on.
        EventBusManager.unregister(this, EventBusType.SYNTHESIZE);
    }

    @Override
    protected ReadConfig buildStatusBarConfig() {
        return ReadConfig.newBuilder()
                .setLevel(0)
                .setEnabled(false)
                .setDebug(false)
                .build();
    }

    @Override
    protected boolean isContentOverStatusBar() {
        return false;
    }

    @Override
    protected boolean isOverlayEnabled() {
        return false;
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    public void onEventMainThread(EventBaseParam event) {
        SdkLog.debug(TAG, "onEventMainThread()| event = " + event);
        if (null == event) {
            SdkLog.debug(TAG, "onEventMainThread()| event is null ");
            return;
        }

        // Both conditions must hold. The event is a VoiceModel, and the top activity's class
        // equals this one exactly, so a subclass does not match.
        if (event instanceof VoiceModel &&
                ActivityStack.getInstance().getTopActivity().getClass().equals(getClass())){
            // A null or empty tip, per TextUtils.isEmpty, selects the generic VIP dialog.
            // Otherwise the tip text and event code are passed on.
            if (TextUtils.isEmpty(event.getTip())) {
                showVipDialog(ActivityStack.getInstance().isAppInForeground(), this);
            } else {
                showVipDialogForText(event.getTip(), event.getCode(), this);
            }
        }

    }

}
