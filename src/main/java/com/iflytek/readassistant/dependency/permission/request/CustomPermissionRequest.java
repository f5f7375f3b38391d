/*
 * Requests a caller-given set of permissions reported as the UNKNOWN group, whose counts and tip
 * flag PermissionRecorder folds into storage's. requestPermissions stores the array, then runs the
 * inherited tip flow.
 */
package com.iflytek.readassistant.dependency.permission.request;

import android.content.Context;

import com.iflytek.readassistant.dependency.permission.PermissionGroup;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.log.SdkLog;

import java.util.Arrays;
import java.util.List;

public class CustomPermissionRequest extends PermissionRequest2 {
    private String[] permissions;

    /**
     * Checks the array passed in, not the stored field, so it can run before any request.
     */
    public boolean hasPermissions(Context context, String[] permissions) {
        return PermissionUtils.checkPermissions(context, Arrays.asList(permissions));
    }

    public void requestPermissions(Context context, String[] permissions, PermissionCallback callback) {
        SdkLog.debug(TAG, "request() permissions = " + permissions);
        this.permissions = permissions;
        requestWithTip(context, callback);
    }

    @Override
    public List<String> getPermissionNames() {
        if (permissions != null) {
            return Arrays.asList(permissions);
        }
        return null;
    }

    /**
     * Returns null when no permissions were stored; requestWithTip calls name() on this, so
     * requestPermissions needs a non-empty array.
     */
    @Override
    public PermissionGroup getPermissionType() {
        if (!CollectionUtils.isEmpty(getPermissionNames())) {
            return PermissionGroup.UNKNOWN;
        }
        return null;
    }

    @Override
    public String getPermissionLabel() {
        return "相关权限";
    }

    @Override
    public boolean isRecordEnabled() {
        return true;
    }

}
