/*
 * Checks a fixed set of runtime permissions against a context. getDeniedPermissions collects the
 * ones not yet granted, and hasAllRequiredPermissions stops at the first missing one. Both rely on
 * isPermissionGranted, which reports true below Android M, for a null context, or for an empty
 * permission name.
 */
package com.iflytek.readassistant.dependency.permission.util;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.iflytek.ys.core.util.StringUtils2;
import com.iflytek.ys.core.device.SdkVersion;

import java.util.ArrayList;

/**
 * Android M上需要得到的权限
 */
public class RequiredPermissions {

    /**
     * Seven permissions, checked in this order; the denied list keeps the same order.
     */
    private static final String[] REQUIRED_PERMISSIONS =
            {
                Manifest.permission.READ_CONTACTS,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CAMERA,
                Manifest.permission.SEND_SMS,
            };

    /**
     * Returns null below Android M but an empty list when every permission is granted, so callers
     * must handle both cases; for example, with only CAMERA denied the result is [CAMERA].
     */
    public static ArrayList<String> getDeniedPermissions(Context context) {
        if (!SdkVersion.isMarshmallowOrLater()) {
            return null;
        }

        ArrayList<String> deniedPermissions = new ArrayList<>();
        for (String permission : REQUIRED_PERMISSIONS) {
            if (!isPermissionGranted(context, permission)) {
                deniedPermissions.add(permission);
            }
        }
        return deniedPermissions;
    }

    @TargetApi(Build.VERSION_CODES.M)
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
     * Needs no version check of its own: below M each isPermissionGranted call returns true, so
     * the loop finishes and the result is true.
     */
    public static final boolean hasAllRequiredPermissions(Context context) {
        for (String permission : REQUIRED_PERMISSIONS) {
            if (!isPermissionGranted(context, permission)) {
                return false;
            }
        }

        return true;
    }
}
