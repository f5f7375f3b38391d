/*
 * Finds which runtime permissions from a fixed list the app still lacks. Both the list check and
 * the all-granted check walk that list and ask hasBeenGranted for each entry, which reports every
 * permission as granted when ApiVersionUtils.hasM() is false.
 */
package com.iflytek.readassistant.dependency.permission.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.system.ApiVersionUtils;

import java.util.ArrayList;

/**
 * 处理和请求权限的逻辑
 */
public class RequestPermissionUtil {
    /**
     * Permissions are checked in this order, and an entry added here joins both checks.
     */
    private static final String[] PERMISSIONS_NEED_ASK_USER;
    static {
        PERMISSIONS_NEED_ASK_USER = new String[]{
                android.Manifest.permission.READ_CONTACTS,
                android.Manifest.permission.RECORD_AUDIO,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_PHONE_STATE,
                android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.CAMERA,
                android.Manifest.permission.SEND_SMS
        };
    }

    /**
     * @return 返回需要申请的权限
     */
    public static ArrayList<String> getUnGrantedPermissions(Context context) {
        ArrayList<String> unGrantedPermission = null;

        // Returns null, not an empty list, when hasM() is false, so callers must check for null.
        if (!ApiVersionUtils.hasM()){
            return unGrantedPermission;
        }

        unGrantedPermission = new ArrayList<String>();
        // For example, if only CAMERA and SEND_SMS are denied the result is [CAMERA, SEND_SMS]; an
        // empty list means all are granted.
        for (String permission : PERMISSIONS_NEED_ASK_USER){
            if (!hasBeenGranted(context, permission)){
                unGrantedPermission.add(permission);
            }
        }

        return unGrantedPermission;
    }

    /**
     * 是否所有运行时权限都已被赋予
     * */
    public final static boolean isAllPermissionHasBeenGranted(Context context){
        // Stops at the first denied entry.
        for (String permission : PERMISSIONS_NEED_ASK_USER){
            if (!hasBeenGranted(context, permission)){
                return false;
            }
        }

        return true;
    }


    /**
     * 判断权限是否已经被赋予
     * */
    @TargetApi(Build.VERSION_CODES.M)
    public static boolean hasBeenGranted(Context context, String permission){

        if (!ApiVersionUtils.hasM()){
            return true;
        }

        // A null context or an empty name counts as granted rather than failing.
        if (context == null || StringUtils.isEmpty(permission)){
            return true;
        }

        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
