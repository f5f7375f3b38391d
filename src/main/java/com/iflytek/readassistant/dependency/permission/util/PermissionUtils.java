package com.iflytek.readassistant.dependency.permission.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.Fragment;

import com.iflytek.readassistant.dependency.permission.RequestPermissionActivity;
import com.iflytek.readassistant.dependency.permission.model.PermissionStatus;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils2;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.device.SdkVersion;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtils {

    private static final String TAG = "PermissionUtils";

    /**
     * 所有授权结果是否都为 PERMISSION_GRANTED
     *
     * @param grantResults 授权结果
     */
    public static boolean allGranted(int... grantResults) {
        // An empty call with no results returns true. A null array throws, because nothing checks
        // for it.
        for (int i=0;i<grantResults.length;i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }

        return true;
    }

    @TargetApi(Build.VERSION_CODES.M)
    public static PermissionStatus getPermissionState(Context context, String permission) {
        // Below M, permissions are granted at install time, so there is nothing to check at
        // runtime.
        if (!SdkVersion.isMarshmallowOrLater()) {
            return PermissionStatus.granted;
        }

        // A missing context or an empty permission name is reported as granted, not denied.
        if (context == null || StringUtils2.isEmpty(permission)) {
            return PermissionStatus.granted;
        }

        int granted = context.checkSelfPermission(permission);

        if (granted == PackageManager.PERMISSION_GRANTED) {
            return PermissionStatus.granted;
        }

        // Only an Activity can ask whether to show a rationale. A false answer after a denial is
        // reported as unrationale, but that value alone does not tell a first request apart from
        // one the user chose not to be asked about again.
        if (context instanceof Activity) {
            boolean rationale = ((Activity)context).shouldShowRequestPermissionRationale(permission);

            if (rationale) {
                return PermissionStatus.denied;
            } else {
                return PermissionStatus.unrationale;
            }
        } else {
            // Without an Activity the rationale cannot be queried, so any non-granted permission
            // is reported as plain denied.
            return PermissionStatus.denied;
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    public static int getPermissionCode(Context context, String permission) {
        if (!SdkVersion.isMarshmallowOrLater()) {
            return PackageManager.PERMISSION_GRANTED;
        }

        if (context == null || StringUtils2.isEmpty(permission)) {
            return PackageManager.PERMISSION_GRANTED;
        }

        return context.checkSelfPermission(permission);
    }

    /**
     * Check whether all the given {@code permissions} are granted.
     *
     * @param context {@link android.content.Context}
     * @param permissions What permissions you want to ensure, one or more.
     * @return Whether all the given permissions are granted.
     */
    public static boolean hasAllPermissions(Context context, List<String> permissions) {
        // An empty list returns true. A null list throws on M and later.
        if (!SdkVersion.isMarshmallowOrLater()) {
            return true;
        }
        for (String permission : permissions) {
            if (getPermissionCode(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Check whether you can show rationale UI about the permission that has been denied before.
     * If return value is {@code true}, you can show the rationale onscreen to explain why the
     * permissions are essentials to your app. Return {@code false} meaning you cannot plead your
     * case because user had chosen to deny and not be asked again; or the permissions can be
     * directly granted because they had been granted before.
     *
     * @param activity The {@link android.app.Activity}.
     * @param permissions What permissions you wanna check, one or more.
     * @return True if shows the rationale, otherwise false.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static boolean shouldShowRationale(Activity activity, String... permissions) {
        // A missing activity, a missing or empty permission list, and versions below M all answer
        // true here. The Fragment overload answers false for a null fragment.
        if (activity == null || permissions == null || permissions.length == 0) {
            return true;
        }
        if (!SdkVersion.isMarshmallowOrLater()) {
            return true;
        }
        // Returns true as soon as any one permission may show a rationale.
        for (String permission : permissions) {
            if (activity.shouldShowRequestPermissionRationale(permission)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Context is a {@link android.support.v4.app.Fragment}.
     *
     * @see #shouldShowRationale(android.app.Activity, java.lang.String...)
     */
    public static boolean shouldShowRationale(Fragment fragment, String... permissions) {
        if (fragment == null) {
            return false;
        }
        // getActivity() is null while the fragment is detached. The Activity overload then returns
        // true.
        Activity activity = fragment.getActivity();
        return shouldShowRationale(activity, permissions);
    }

    /**
     * 是否有权限
     */
    @TargetApi(23)
    public static boolean isPermissionGranted(Context context, String permission) {
        if (!SdkVersion.isMarshmallowOrLater()) {
            return true;
        }
        if (context == null || StringUtils2.isEmpty(permission)) {
            return true;
        }

        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 打开申请权限界面
     */
    public static void requestPermissions(Context context, ArrayList<String> requestPermissions, long requestCode) {
        // Does nothing when the list is null or empty, and does nothing below M.
        if (context == null || CollectionUtils.isEmpty(requestPermissions)) {
            return;
        }
        if (SdkVersion.isMarshmallowOrLater()) {
            try {
                Intent intent = new Intent(context, RequestPermissionActivity.class);
                intent.putStringArrayListExtra("extra_permissions", requestPermissions);
                // The request code is stored as a long extra, so reading it back needs
                // getLongExtra.
                intent.putExtra("extra_permission_request_code", requestCode);
                // NEW_TASK is required when starting an Activity from a non-Activity context. With
                // CLEAR_TOP, a RequestPermissionActivity already in the task is brought forward
                // and anything above it is removed.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
            } catch (Exception e) {
                SdkLog.error(TAG, "startScheduleEdit | error ", e);
            }
        }
    }

    private PermissionUtils() {
    }
}
