/*
 * Requests Android runtime permissions for callers, which pass a list of permission names and a
 * request number as Intent extras. onCreate asks the system only for the permissions not yet
 * granted. When the system answers, or when nothing is missing, notifyResult builds a status for
 * each requested permission and posts it on the event bus with the request number, and the
 * activity then finishes. onDestroy posts the result only if none was built earlier, so a caller
 * still gets an answer when the activity closes early.
 */
package com.iflytek.readassistant.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import com.iflytek.common.base.utils.CharSequenceUtils;
import com.iflytek.common.base.utils.CollectionUtils;
import com.iflytek.common.base.utils.Logger;
import com.iflytek.common.base.utils.permission.PermissionUtils;
import com.iflytek.readassistant.business.eventbus.EventBus;
import com.iflytek.readassistant.business.eventbus.EventBusKeys;
import com.iflytek.readassistant.business.permission.model.PermissionItem;
import com.iflytek.readassistant.business.permission.model.PermissionResultEvent;
import com.iflytek.readassistant.business.permission.model.PermissionStatus;
import com.iflytek.readassistant.business.permission.manager.PermissionManager;

import java.util.ArrayList;

/**
 * 请求应用权限的中间Activity。<br/>
 * 这个Activity没有界面，只用于请求系统动态权限（系统请求权限时必须在存在的Activity中请求）。<br/>
 * 请求完权限后就会自动退出了。
 *
 */
public class RequestPermissionActivity extends Activity {

    private static final String TAG = "RequestPermissionActivity";
    /**
     * Tags this activity's own system request; onRequestPermissionsResult ignores callbacks with
     * any other code.
     */
    private static final int REQUEST_CODE_PERMISSION = 101;

    private ArrayList<String> permissions;
    /**
     * Defaults to 0 when the extra is absent, and notifyResult posts no event in that case.
     */
    private long requestCode;
    /**
     * Set when notifyResult builds a result, so that onDestroy does not post a second one.
     */
    private volatile boolean resultNotified = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.debug(TAG, "onCreate | threadId = " + Thread.currentThread().getId());
        if (!PermissionUtils.supportsRuntimePermission()) {
            //如果不支持动态权限，直接关掉
            finish();
            return;
        }

        Intent intent = getIntent();
        boolean needRequestPermission = false;
        if (intent != null) {
            //获取使用者请求的权限列表
            permissions = intent.getStringArrayListExtra("extra_permissions");
            //获取本次权限请求的序号，供使用者与权限结果事件来进行区分的
            requestCode = intent.getLongExtra("extra_permission_request_code", 0L);
            // A missing or empty list means there is nothing to ask for, and the activity just
            // finishes.
            needRequestPermission = !CollectionUtils.isEmpty(permissions);
        }

        if (!needRequestPermission) {
            //不需要请求权限之间关闭Activity
            finish();
        } else {
            //实际请求没有授予的权限
            requestMissingPermissions();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        Logger.debug(TAG, "onNewIntent");
        super.onNewIntent(intent);
    }

    @Override
    protected void onResume() {
        Logger.debug(TAG, "onResume");
        super.onResume();
    }

    /**
     * 实际请求权限
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void requestMissingPermissions() {
        ArrayList<String> missingPermissions = new ArrayList<>();
        // Empty names keep the granted default and are never requested; for example, [CAMERA, ""]
        // with CAMERA denied asks only for CAMERA.
        for (String p : permissions) {
            int permission = PackageManager.PERMISSION_GRANTED;
            if (PermissionUtils.supportsRuntimePermission() && !CharSequenceUtils.isEmpty(p)) {
                permission = checkSelfPermission(p);
            }

            if (permission != PackageManager.PERMISSION_GRANTED) {
                //权限未被授予，则记录下来待请求
                missingPermissions.add(p);
            }
        }
        // With nothing missing, the result is posted at once without a system prompt, and finish
        // follows it.
        if (CollectionUtils.isEmpty(missingPermissions)) {
            //没有要请求的权限了
            notifyResult();
            finish();
        } else if (PermissionUtils.supportsRuntimePermission()){
            //真正请求权限
            String[] permissionArr = missingPermissions.toArray(new String[missingPermissions.size()]);
            requestPermissions(permissionArr, REQUEST_CODE_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Logger.debug(TAG, "onRequestPermissionsResult ");
        switch (requestCode) {
            case REQUEST_CODE_PERMISSION: {
                // Posting before finish sets resultNotified, so the fallback in onDestroy stays
                // quiet.
                notifyResult();
                finish();
                break;
            }
        }
    }

    /**
     * 处理请求权限的结果
     */
    private void notifyResult() {
        // The result covers every permission from the Intent, not only the ones that were asked
        // for, each with its current status from PermissionManager.
        if (!CollectionUtils.isEmpty(this.permissions)) {
            resultNotified = true;
            Logger.debug(TAG, "notifyResult");
            //组装权限结果
            ArrayList<PermissionItem> result = new ArrayList<>();
            for (String p : this.permissions) {
                PermissionStatus status = PermissionManager.getStatus(this, p);
                PermissionItem item = new PermissionItem();
                item.setName(p);
                item.setStatus(status);
                result.add(item);
            }

            //通过事件总线抛出权限请求结果
            if (requestCode != 0L) {
                PermissionResultEvent event = new PermissionResultEvent(requestCode, result);
                EventBus.getPoster(EventBusKeys.PERMISSION_RESULT).post(event);
            }
        }

    }

    @Override
    protected void onDestroy() {
        Logger.debug(TAG, "onDestroy | threadId = " + Thread.currentThread().getId());
        //窗口被销毁时，若还没抛出过权限结果，这里抛出一个保险的
        if (!resultNotified) {
            notifyResult();
        }
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        Logger.debug(TAG,"onStop");
    }
}
