/*
 * Handles a click on the playback notification and records it in two statistics services. If
 * BroadcastActivity is already on top, it brings the app back when the app is in the background
 * and does nothing when the app is in the foreground. Otherwise it starts the reading screen
 * through an action intent. It shows no UI and finishes in onCreate every time.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.activity.BroadcastActivity;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.constant.EventType;
import com.iflytek.readassistant.dependency.statisitics.umeng2.UMengStatsHelper;
import com.iflytek.ys.core.app.ActivityStack;
import com.iflytek.ys.core.log.SdkLog;

/*
播放通知栏跳转入口
 */
public final class BroadcastJumpActivity extends Activity {
    public static final String TAG = "BroadcastJumpActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DataStatisticsHelper.recordActive(EventType.notifybar_click);
        UMengStatsHelper.getInstance()
                .recordEvent(getApplicationContext(), "broadcastNotification_title_click");

        // Read before the stack is inspected. A BroadcastActivity on top while the app is in the
        // background is brought forward; one already visible needs nothing.
        boolean isAppInForeground = ActivityStack.getInstance().isAppInForeground();
        // 校验栈顶是否为broadCast页面
        Activity topActivity = ActivityStack.getInstance().getTopActivity();
        if (topActivity instanceof BroadcastActivity) {
            if (SdkLog.isEnabled()) {
                SdkLog.debug(TAG, "onCreate() broadcast activity is at top");
            }

            if (!isAppInForeground) {
                if (SdkLog.isEnabled()) {
                    SdkLog.debug(TAG, "onCreate() app is in background, bring it to front");
                }
                // 将应用切回前台
                AndroidUtil.gotoActivity(this, BroadcastActivity.class, null);
            } else {
                if (SdkLog.isEnabled()) {
                    SdkLog.debug(TAG, "onCreate() app is in foreground, do nothing");
                }
            }
        } else {
            if (SdkLog.isEnabled()) {
                SdkLog.debug(TAG, "onCreate() broadcast activity is not at top, start it");
            }

            // 进入广播页的启动入口
            Intent intent = new Intent("com.iflytek.readassistant.ENTER_BROADCAST_ACTIVITY");
            // The implicit intent resolves to an activity registered for this action. If none
            // matches, startActivity throws ActivityNotFoundException.
            startActivity(intent);
        }

        // Finishing on every path keeps this pass-through activity off the back stack.
        finish();
    }
}
