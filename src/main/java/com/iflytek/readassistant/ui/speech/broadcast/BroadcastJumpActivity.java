/*
 * Routes a launch to the broadcast player screen and then finishes itself. If NewBroadcastActivity
 * is already the top activity, it brings that screen forward only when the app is in the
 * background, and does nothing when the app is in the foreground. When another activity is on top,
 * it starts the player through the ENTER_BROADCAST_ACTIVITY intent action. Every path ends with a
 * page trace event and finish, so this activity never stays on the back stack.
 */
package com.iflytek.readassistant.ui.speech.broadcast;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.iflytek.common.lib.util.Logger;
import com.iflytek.readassistant.base.app.activity.ActivityEventBus;
import com.iflytek.readassistant.base.util.ActivityUtils;
import com.iflytek.readassistant.business.statisitics.StatisticsAgent;
import com.iflytek.readassistant.business.trace.PageTraceLogger;

/**
 * 接管跳转类；
 * 跳转至播放页面
 *
 */
public final class BroadcastJumpActivity extends Activity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Foreground state is read once, before any activity is started, and reused for the
        // decision below.
        boolean isAppForeGround = ActivityEventBus.getInstance().isAppForeground();

        // 当前Activity栈顶的Activity如果为听单页面
        if (ActivityEventBus.getInstance().getTopActivity() instanceof NewBroadcastActivity) {
            if (Logger.isDebug()) {
                Logger.debug("BroadcastJumpActivity",
                        "onCreate() broadcast activity is at top");
            }
            // 此时app在前台，do nothing
            // app在后台，立即唤醒到听单页面
            if (!isAppForeGround) {
                if (Logger.isDebug()) {
                    Logger.debug("BroadcastJumpActivity",
                            "onCreate() app is in background, bring it to front");
                }
                // Started by class with no extras, which brings the existing player screen
                // forward.
                ActivityUtils.startActivityForClass(this,
                        NewBroadcastActivity.class, null);
            } else {
                if (Logger.isDebug()) {
                    Logger.debug("BroadcastJumpActivity",
                            "onCreate() app is in foreground, do nothing");
                }
            }
        } else {
            // 当前顶层页面不是听单页面，启动听单页面
            if (Logger.isDebug()) {
                Logger.debug(
                        "BroadcastJumpActivity",
                        "onCreate() broadcast activity is not at top, start it");
            }
            // Resolved by action string, not class, so the target is whatever activity declares
            // this action.
            Intent intent = new Intent(
                    "com.iflytek.readassistant.ENTER_BROADCAST_ACTIVITY");
            startActivity(intent);
        }

        StatisticsAgent.getInstance();
        PageTraceLogger.getInstance().onEvent(BroadcastJumpActivity.this,
                "broadcastNotification_title_click");

        // Reached on every path, so this activity closes right after routing.
        finish();
    }
}
