/*
 * Starts activities from any Context and then sets the transition animation. Every launch adds
 * FLAG_ACTIVITY_NEW_TASK so that a non-Activity context can start an activity, such as the
 * application context that actionViewByUri uses. After a launch, the pending transition is
 * overridden on the activity that ActivityStack reports as top. BroadcastActivity slides up; any
 * other target slides in from the right. startActivity and gotoActivity catch every exception and
 * return false. actionViewByUri and gotoBrowserActivity build an Intent or Bundle and delegate to
 * them.
 */
package com.iflytek.readassistant.biz;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.activity.BroadcastActivity;
import com.iflytek.readassistant.biz.detailpage.ui.BrowserActivity;
import com.iflytek.readassistant.biz.detailpage.ui.BrowserData;
import com.iflytek.ys.core.app.ActivityStack;
import com.iflytek.ys.core.util.log.Logging;

/**
 * Activity跳转的工具类
 *
 */

public class ActivityUtil {

    /**
     * Log tag shared by every log call in this class.
     */
    private static final String TAG = "AndroidUtil";

    /**
     * 通过uri协议启动activity。
     *
     * @param uriSpec
     */
    public static void actionViewByUri(String uriSpec) {
        Logging.d(TAG, "actionViewByUri() url = " + uriSpec);
        try {
            Uri uri = Uri.parse(uriSpec);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // The boolean from startActivity is dropped, and startActivity catches its own
            // exceptions. So a URI with no matching app fails quietly apart from the debug log
            // there.
            startActivity(ReadAssistantApp.getAppContext(), intent);
        } catch (Exception e) {// ActivityNotFoundException
            Logging.d(TAG, "actionViewByUri()", e);
        }
    }

    /**
     * 启动Activity
     *
     * @param intent
     */
    public static boolean startActivity(Context context, Intent intent) {
        try {
            // The flag is added to the caller's own Intent object, so the caller's Intent carries
            // it after this call.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            // 隐式Intent没有component
            if (intent.getComponent() != null
                    && intent.getComponent().getClassName().equals(BroadcastActivity.class.getName())) {
                // overridePendingTransition only affects this launch if it is called right after
                // startActivity, so it comes here. With no top activity, the animation step is
                // skipped.
                Activity activity = ActivityStack.getInstance().getTopActivity();
                if (activity != null) {
                    activity.overridePendingTransition(R.anim.ra_broadcast_slide_up, R.anim.ra_slide_left_fade_out);
                }
            } else {
                // Implicit intents, and explicit ones for any other class, take the slide-right-in
                // animation.
                overridePendingTransition();
            }
            return true;
        } catch (Exception e) {
            // The failure reason is only logged when debug logging is on; callers only ever see
            // false.
            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "start activity fail, detail: " + e);
            }
            return false;
        }
    }

    public static boolean gotoActivity(Context context, Class<? extends Activity> clazz,
                                       Bundle bundle) {
        try {
            Intent intent = new Intent(context, clazz);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            context.startActivity(intent);

            // Here the target is a Class, so an identity comparison works. startActivity only has
            // a component name and compares class-name strings instead.
            if (clazz == BroadcastActivity.class) {
                Activity activity = ActivityStack.getInstance().getTopActivity();
                if (activity != null) {
                    activity.overridePendingTransition(R.anim.ra_broadcast_slide_up, R.anim.ra_slide_left_fade_out);
                }
            } else {
                overridePendingTransition();
            }
            return true;
        } catch (Exception e) {
            Logging.d(TAG, "gotoActivity failed", e);
            return false;
        }
    }

    public static boolean gotoBrowserActivity(Context context, BrowserData browserData) {
        Bundle bundle = new Bundle();
        // BrowserData is stored with putSerializable under "EXTRA_BROWSER_DATA", so the receiving
        // activity must read that same key. The return value is gotoActivity's success flag.
        bundle.putSerializable("EXTRA_BROWSER_DATA", browserData);
        return gotoActivity(context, BrowserActivity.class, bundle);
    }

    /**
     * Default animation for every launch whose target is not BroadcastActivity.
     */
    private static void overridePendingTransition() {
        Activity activity = ActivityStack.getInstance().getTopActivity();
        if (activity != null) {
            activity.overridePendingTransition(R.anim.ra_slide_right_in, R.anim.ra_slide_left_fade_out);
        }
    }
}
