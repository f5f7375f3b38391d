/*
 * Base for runtime permission requests: subclasses name the permissions, group and label, and this
 * class drives the flow. requestWithTip shows a tip dialog while the group's prompt flag is set,
 * then doRequest either opens a go-to-settings dialog when permissions are missing and denials hit
 * the limit, or hands the request to PermissionUtils with a PermissionResultHandler that records
 * the outcome and calls back.
 */
package com.iflytek.readassistant.dependency.permission.request;

import android.app.Activity;
import android.content.Context;

import com.iflytek.readassistant.dependency.permission.PermissionDialog;
import com.iflytek.readassistant.dependency.permission.PermissionDialog2;
import com.iflytek.readassistant.dependency.permission.PermissionGroup;
import com.iflytek.readassistant.dependency.permission.model.PermissionState;
import com.iflytek.readassistant.dependency.permission.recorder.PermissionRecorder;
import com.iflytek.ys.core.app.ActivityStack;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.log.SdkLog;

import java.util.List;

/**
 * 运行时权限
 *
 */
public abstract class PermissionRequest2 {

    public static final String TAG = "AbsPermissionRequest";

    /**
     * 获取权限种类
     */
    public abstract List<String> getPermissionNames();

    /**
     * 获取权限分组
     */
    public abstract PermissionGroup getPermissionType();

    /**
     * 获取权限标题
     */
    public abstract String getPermissionLabel();

    /**
     * 检查权限
     */
    public boolean hasPermissions(Context context) {
        return PermissionUtils.checkPermissions(context, getPermissionNames());
    }

    /**
     * 获取是否记录授权结果，默认如此
     */
    public boolean isRecordEnabled() {
        return true;
    }

    /**
     * 权限申请结果回调
     *
     */
    public interface PermissionCallback {
        void onGranted(List<PermissionState> permissionResults);

        void onDenied(List<PermissionState> deniedPermissionResults, List<PermissionState> unrationalePermissionResults);
    }

    /**
     * 第一次申请
     * step1：非第一次申请，直接执行step3
     * step2：弹出权限说明告知用户
     * step3：申请权限时，若之前申请被拒绝过，则弹出设置引导框
     */
    public void requestWithTip(Context context, PermissionCallback callback) {
        SdkLog.debug(TAG, "request | threadId = " + Thread.currentThread().getId());
        // The flag is keyed by the group's name(); PermissionResultHandler clears it on the first
        // result, so later calls skip the tip.
        if (PermissionRecorder.shouldRequest(getPermissionType().name())) {
            Context topActivity = ActivityStack.getInstance().getTopActivity();
            // Dialog context: the given context if it is an Activity, otherwise the top activity,
            // falling back to the given context when getTopActivity returns null.
            if (context instanceof Activity) {
                topActivity = (Activity) context;
            }
            if (topActivity == null) {
                topActivity = context;
            }
            PermissionDialog2 dialog = new PermissionDialog2(topActivity, getPermissionType());
            dialog.setListener(new TipDialogListener(this, context, callback));
            dialog.show();
        } else {
            doRequest(context, callback);
        }
    }

    public void doRequest(Context context, PermissionCallback callback) {
        SdkLog.debug(TAG, "request | threadId = " + Thread.currentThread().getId());
        // Blocks only when something is missing and the group count is at least 1; the callback is
        // not called on this path, only the settings dialog shows.
        if (!hasPermissions(context) && PermissionRecorder.isBeyondDenyLimit(getPermissionType().getPermissionNames())) {
            Context topActivity = ActivityStack.getInstance().getTopActivity();
            if (context instanceof Activity) {
                topActivity = (Activity) context;
            }
            if (topActivity == null) {
                topActivity = context;
            }
            PermissionDialog dialog = new PermissionDialog(topActivity, getPermissionLabel());
            dialog.setListener(new GoToSettingsListener(this, context));
            dialog.show();
        } else {
            List<String> permissions = getPermissionNames();
            // An empty or null list ends the call without any callback.
            if (CollectionUtils.isEmpty(permissions)) {
                return ;
            }
            // Runs even when everything is already granted, since the first branch needs a missing
            // permission.
            PermissionUtils.requestPermissions(
                    context,
                    permissions,
                    new PermissionResultHandler(this, callback));
        }
    }
}
