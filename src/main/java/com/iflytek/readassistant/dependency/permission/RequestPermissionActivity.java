/*
 * Runs a runtime permission request for a caller. onCreate reads the permission list and the
 * caller's request code from the intent, asks the system only for permissions not yet granted, and
 * finishes. notifyResult reads the current state of every listed permission and posts them as one
 * PermissionSnapshot on the default event bus. onDestroy posts that snapshot if it was not already
 * sent, so a request that ends early still reports.
 */
package com.iflytek.readassistant.dependency.permission;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.dependency.permission.util.PermissionUtils;
import com.iflytek.readassistant.dependency.permission.model.PermissionState;
import com.iflytek.readassistant.dependency.permission.model.PermissionStatus;
import com.iflytek.readassistant.dependency.permission.model.PermissionSnapshot;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.device.SdkVersion;
import com.iflytek.ys.core.log.SdkLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 适配6.0权限请求，用于请求权限。使用方法：
 * <p>
 * <pre>
 * Intent intent = new Intent(context, RequestPermissionActivity.class);
 * ArrayList<String> permissions = new ArrayList<String>();
 * permissions.addAll(Arrays.asList(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE));
 * intent.putStringArrayListExtra("extra_permissions", permissions);
 * intent.putExtra("extra_permission_request_code", requestCode);
 * startActivity(intent);
 * </pre>
 * <p>
 * 注意实现方需要通过EventBus机制订阅PermissionSnapshot类型事件，来处理请求结果。处理时可以判断requestCode，来区分多次请求结果
 * <p>
 * 请求权限完成后，该Activity会自动结束
 */

public class RequestPermissionActivity extends Activity {

    private static final String TAG = "RequestPermissionActivity";

    public static final String EXTRA_PERMISSIONS = "extra_permissions";
    public static final String EXTRA_REQUEST_CODE = "extra_permission_request_code";

    /**
     * Internal code passed to requestPermissions; it is separate from the caller's requestCode
     * that goes into the snapshot.
     */
    private static final int REQUEST_CODE = 101; // 申请权限返回码

    private ArrayList<String> permissions;
    private long requestCode;
    /**
     * Set by notifyResult so that onDestroy does not post a second snapshot.
     */
    private volatile boolean resultNotified = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SdkLog.debug(TAG, "onCreate | threadId = "
                + Thread.currentThread().getId());
        // Below Marshmallow the activity finishes at once; permissions is still null, so
        // notifyResult in onDestroy returns without posting.
        if (!SdkVersion.isMarshmallowOrLater()) {
            finish();
            return;
        }

        // A missing intent or an empty permission list also ends the activity with no event, for
        // the same reason.
        if (!readIntent(getIntent())) {
            finish();
            return;
        }
        requestMissingPermissions();
    }

    private boolean readIntent(Intent intent) {
        if (intent == null) {
            return false;
        }
        this.permissions = intent.getStringArrayListExtra(EXTRA_PERMISSIONS);
        // A missing request code reads as 0, which makes notifyResult skip posting.
        this.requestCode = intent.getLongExtra(EXTRA_REQUEST_CODE, 0);
        return !CollectionUtils.isEmpty(permissions);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        SdkLog.debug(TAG, "onNewIntent");
        // The new intent is not read, so a relaunch that reaches this instance keeps the first
        // permissions and request code.
        super.onNewIntent(intent);
    }

    @Override
    protected void onResume() {
        SdkLog.debug(TAG, "onResume");
        super.onResume();
    }

    @TargetApi(23)
    private void requestMissingPermissions() {
        List<String> permissionsToRequest = new ArrayList<String>();
        for (String permission : permissions) {
            // Only permissions not granted are requested. Example: RECORD_AUDIO granted and
            // WRITE_EXTERNAL_STORAGE not gives a one-item request, while the snapshot still covers
            // both.
            if (PermissionUtils.getPermissionCode(this, permission) !=
                    PackageManager.PERMISSION_GRANTED) {
                permissionsToRequest.add(permission);
            }
        }

        // With nothing to request, the result is posted and the activity closes without any system
        // prompt.
        if (CollectionUtils.isEmpty(permissionsToRequest)) {
            notifyResult();
            finish();
        } else {
            if (SdkVersion.isMarshmallowOrLater()) {
                requestPermissions(permissionsToRequest.toArray(new String[permissionsToRequest.size()]), REQUEST_CODE);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        SdkLog.debug(TAG, "onRequestPermissionsResult ");
        if (requestCode == REQUEST_CODE) {
            // The snapshot is built from current states read through getPermissionState, for every
            // permission in the intent, not only those prompted.
            notifyResult();
            finish();
        }
    }

    private void notifyResult() {
        if (CollectionUtils.isEmpty(permissions)) {
            return;
        }
        resultNotified = true;
        SdkLog.debug(TAG, "notifyResult");
        ArrayList<PermissionState> permissionStates = new ArrayList<PermissionState>();
        for (String permission : permissions) {
            PermissionStatus status = PermissionUtils.getPermissionState(this, permission);
            PermissionState permissionState = new PermissionState();
            permissionState.setAction(permission);
            permissionState.setStatus(status);
            permissionStates.add(permissionState);
        }
        // A request code of 0 suppresses the event, so callers must pass a nonzero long to receive
        // a result.
        if (requestCode != 0) {
            PermissionSnapshot requestPermissionResultEvent = new PermissionSnapshot(requestCode, permissionStates);
            EventBusManager.getEventBus(EventBusType.DEFAULT).post(requestPermissionResultEvent);
        }
    }

    @Override
    protected void onDestroy() {
        SdkLog.debug(TAG, "onDestroy | threadId = " + Thread.currentThread().getId());
        // Covers destruction before the system answered, posting whatever states hold at that
        // moment.
        if(!resultNotified) {
            // 关闭时若还未通知结果，则通知当前的权限状态
            notifyResult();
        }
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        SdkLog.debug(TAG, "onStop");
    }
}
