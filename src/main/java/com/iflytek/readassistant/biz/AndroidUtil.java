/*
 * Starts activities with FLAG_ACTIVITY_NEW_TASK and then sets a transition on the activity at the
 * top of ActivityStack: BroadcastActivity slides up, and any other target slides in from the
 * right. openUrl builds an implicit ACTION_VIEW intent and launches it from the application
 * context. openBrowser packs BrowserData into a Bundle and hands it to gotoActivity. Launch
 * failures are caught and logged, and the boolean methods report them as false.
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
import com.iflytek.ys.core.log.SdkLog;

public class AndroidUtil {

    private static final String TAG = "AndroidUtil";

    /**
     * Parse and launch exceptions are only logged, and the caller gets no result either way.
     */
    public static void openUrl(String url) {
        SdkLog.debug(TAG, "actionViewByUri() url = " + url);
        try {
            final Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivitySafely(ReadAssistantApp.getAppContext(), intent);
        } catch (Exception e) {
            SdkLog.debugWithThrowable(TAG, "actionViewByUri()", e);
        }
    }

    /**
     * Activity跳转（带转场动画）
     *
     * @return 返回启动是否成功
     */
    public static boolean startActivitySafely(Context context, Intent intent) {
        try {
            // Needed because callers such as openUrl pass the application context, which cannot
            // start an activity without this flag.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            // Implicit intents like the ACTION_VIEW one from openUrl have no component, so they
            // take the slide-right transition.
            if (intent.getComponent() != null
                    && intent.getComponent().getClassName().equals(BroadcastActivity.class.getName())) {
                // The transition is set on whatever activity is on top after startActivity
                // returns; with an empty stack no animation is set.
                Activity activity = ActivityStack.getInstance().getTopActivity();
                if (activity != null) {
                    activity.overridePendingTransition(R.anim.ra_broadcast_slide_up, R.anim.ra_slide_left_fade_out);
                }
            } else {
                playSlideRightAnimation();
            }
            return true;
        } catch (Exception e) {
            if (SdkLog.isEnabled())
                SdkLog.debug(TAG, "start activity fail, detail: " + e);

            return false;
        }
    }

    /**
     * Activity跳转（带转场动画）
     *
     * @return 是否跳转成功
     */
    public static boolean gotoActivity(Context context, Class<? extends Activity> clazz, Bundle bundle) {
        try {
            Intent intent = new Intent(context, clazz);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            context.startActivity(intent);
            // This compares exact class identity, so a subclass of BroadcastActivity gets the
            // slide-right transition.
            if (clazz == BroadcastActivity.class) {
                Activity activity = ActivityStack.getInstance().getTopActivity();
                if (activity != null) {
                    activity.overridePendingTransition(R.anim.ra_broadcast_slide_up, R.anim.ra_slide_left_fade_out);
                }
            } else {
                playSlideRightAnimation();
            }
            return true;
        } catch (Exception e) {
            SdkLog.debugWithThrowable(TAG, "gotoActivity failed", e);
            return false;
        }
    }

    /**
     * H5网页跳转
     */
    public static boolean openBrowser(Context context, BrowserData data) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("EXTRA_BROWSER_DATA", data);
        // The result of gotoActivity is returned unchanged, so false means the launch threw.
        return gotoActivity(context, BrowserActivity.class, bundle);
    }

    /**
     * 播放activity切换动画（右滑）
     */
    private static void playSlideRightAnimation() {
        // 设置切换动画
        Activity activity = ActivityStack.getInstance().getTopActivity();
        if (activity != null) {
            activity.overridePendingTransition(R.anim.ra_slide_right_in, R.anim.ra_slide_left_fade_out);
        }
    }
}
