/*
 * Static entry point that owns one PermissionEntry, queues each request on it as a
 * BasePermissionInterceptor, and checks grants by delegating per permission to the util package's
 * PermissionUtils.
 */
package com.iflytek.readassistant.dependency.permission.request;

import android.content.Context;

import com.iflytek.readassistant.dependency.permission.entry.PermissionEntry;
import com.iflytek.readassistant.dependency.permission.interceptor.BasePermissionInterceptor;
import com.iflytek.readassistant.dependency.permission.interceptor.ResultListener;
import com.iflytek.ys.core.util.CollectionUtils;

import java.util.List;

public final class PermissionUtils {

    private static PermissionEntry manager;

    /**
     * Double-checked under the class lock, so only the first context passed creates the entry.
     */
    public static void init(Context context) {
        if (manager == null) {
            synchronized (PermissionUtils.class) {
                if (manager == null) {
                    manager = new PermissionEntry(context);
                }
            }
        }
    }

    public static void requestPermissions(Context context, List<String> permissions, ResultListener listener) {
        BasePermissionInterceptor chain = new BasePermissionInterceptor(context, permissions, listener);
        // Before init the request is dropped and the listener never hears back.
        if (manager != null) {
            manager.addRequest(chain);
        }
    }

    public static boolean checkPermission(Context context, String permission){
        return com.iflytek.readassistant.dependency.permission.util.PermissionUtils.isPermissionGranted(context, permission);
    }

    public static boolean checkPermissions(Context context, List<String> permissions) {
        // A null context or empty list counts as granted; otherwise the loop stops at the first
        // permission not granted.
        if(context == null || CollectionUtils.isEmpty(permissions)){
            return true;
        }
        for (String permission : permissions) {
            if (!checkPermission(context, permission))
                return false;
        }
        return true;
    }

}
