/*
 * Checks the overlay permission and sends the user to the system settings page to grant it.
 * hasPermission is the single check, and the other boolean queries and FloatPermissionHelper all
 * delegate to it. The callback variant of requestPermission answers at once when the permission is
 * already held. Otherwise it opens settings and reports onCanceled only when that page cannot be
 * started. After settings opens, none of the methods shown calls onChanged later.
 */
package com.iflytek.readassistant.biz.home.main.homehelper.desktopfloat.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.ys.core.log.SdkLog;

/**
 * 桌面悬浮窗权限（在其他应用上层显示）：查询与跳转系统设置页申请
 */
public class DesktopFloatPermission {
    private static final String TAG = "DesktopFloatPermission";

    /**
     * 申请结果回调
     */
    public interface DesktopFloatPermissionCallback {
        /** 权限已开启 */
        void onChanged();

        /** 未能申请 */
        void onCanceled();
    }

    /**
     * 是否已有悬浮窗权限，6.0以下默认拥有
     */
    public static boolean hasPermission() {
        // Before API 23 the overlay permission is not a runtime permission, so it counts as held.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        // Uses the application context, so the check needs no Activity.
        return Settings.canDrawOverlays(ReadAssistantApp.getAppContext());
    }

    public static boolean hasFloatPermission() {
        return hasPermission();
    }

    public static boolean isPermissionGranted() {
        return hasPermission();
    }

    /**
     * 打开系统悬浮窗权限设置页
     *
     * @param source 发起申请的入口
     */
    public static void requestPermission(Context context, int source) {
        SdkLog.debug(TAG, "requestPermission() source = " + source);
        // The source is only logged. A failed launch is not reported to the caller.
        openSettings(context);
    }

    /**
     * 已有权限时直接回调onChanged，否则打开系统设置页，无法打开时回调onCanceled
     */
    public static void requestPermission(Activity activity, DesktopFloatPermissionCallback callback) {
        // No settings page is needed when the permission is already held, so onChanged fires
        // immediately.
        if (hasPermission()) {
            if (callback != null) {
                callback.onChanged();
            }
            return;
        }
        // A successful launch fires no callback here, and the caller must check again when it
        // returns.
        if (!openSettings(activity) && callback != null) {
            callback.onCanceled();
        }
    }

    public static void requestFloatPermission(Activity activity, DesktopFloatPermissionCallback callback) {
        requestPermission(activity, callback);
    }

    private static boolean openSettings(Context context) {
        // A null context, or a device below API 23, counts as "could not open".
        if (context == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        try {
            // The package URI makes the settings page open directly at this app's entry.
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + context.getPackageName()));
            // Starting an activity from a non-Activity context needs NEW_TASK, otherwise
            // startActivity throws.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            SdkLog.debug(TAG, "openSettings() failed " + e);
            return false;
        }
    }
}
