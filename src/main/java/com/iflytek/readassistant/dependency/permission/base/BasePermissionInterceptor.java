/*
 * Checks a list of permissions, asks for the ones not yet granted, and reports the final state of
 * all of them to a listener. start records each permission's current status in permissionMap. If
 * every permission is granted, it reports at once. Otherwise it subscribes, stamps a requestId and
 * hands the missing permissions to PermissionUtils. The matching PermissionEvent then updates the
 * map, handleResult reports it, and destroy unsubscribes.
 */
package com.iflytek.readassistant.dependency.permission.base;

import android.content.Context;

import com.iflytek.readassistant.dependency.permission.model.PermissionState;
import com.iflytek.readassistant.dependency.permission.entity.PermissionEvent;
import com.iflytek.readassistant.dependency.permission.entity.PermissionStatus;
import com.iflytek.readassistant.dependency.permission.util.PermissionUtils;
import com.iflytek.ys.core.util.common.ArrayUtils;
import com.iflytek.ys.core.util.log.Logging;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * @description 基础拦截器
 */
public class BasePermissionInterceptor extends AbstractPermissionInterceptor {

    private final String TAG = "BasePermissionInterceptor";

    //上下文对象
    private Context context;
    //待请求权限集合
    private List<String> permissions;
    //请求权限结果监听器
    private PermissionListener permissionListener;
    //请求权限结果集
    private ConcurrentHashMap<String, PermissionState> permissionMap;
    //请求id
    private long requestId;

    public BasePermissionInterceptor(Context context, List<String> permissions, PermissionListener permissionListener) {
        this.context = context;
        this.permissions = permissions;
        this.permissionListener = permissionListener;
        this.permissionMap = new ConcurrentHashMap<>();
    }

    private void start() {
        Logging.d(TAG, "start");
        // On this early return the listener is never called and destroy is not reached.
        if (context == null || ArrayUtils.isEmpty(permissions)) {
            Logging.d(TAG, "start | context or permissions is null");
            return;
        }
        ArrayList<String> deniedPermissions = new ArrayList<>();
        for (String permission : permissions) {
            PermissionStatus status = PermissionUtils.getPermissionStatus(context, permission);
            PermissionState entity = new PermissionState();
            entity.setAction(permission);
            entity.setStatus(status);
            // A permission listed twice keeps one map entry but is added to deniedPermissions
            // twice.
            permissionMap.put(permission, entity);
            Logging.d(TAG, "start | permission = " + permission + ", status = " + status);
            // Both denied and unrationale count as missing and are requested again.
            if (status != PermissionStatus.granted) {
                deniedPermissions.add(permission);
            }
        }
        if (ArrayUtils.isEmpty(deniedPermissions)) {
            handleResult();
        } else {
            Logging.d(TAG, "start | deniedList is not empty, start request permissions");
            startRequestPermission(deniedPermissions);
        }
    }

    private void startRequestPermission(ArrayList<String> deniedList) {
        Logging.d(TAG, "startRequestPermission");
        if (ArrayUtils.isEmpty(deniedList)) {
            return;
        }
        // Subscribing before the request is sent lets the answering PermissionEvent reach
        // onEventMainThread.
        registerEventBus();
        // The current time in milliseconds tags this request, so isEventValid can ignore answers
        // that belong to other interceptors.
        requestId = System.currentTimeMillis();
        PermissionUtils.startRequestPermission(context, deniedList, requestId);
    }

    /**
     * Receives PermissionEvent from the default event bus while subscribed; every accepted event
     * ends the run through handleResult.
     */
    public void onEventMainThread(PermissionEvent permissionEvent) {
        Logging.d(TAG, "onEventMainThread");
        if (!isEventValid(permissionEvent)) {
            Logging.d(TAG, "onEventMainThread | event is invalid-->return");
            return;
        }
        List<PermissionState> grantResults = permissionEvent.getGrantResults();
        // With no results, the statuses read in start are reported unchanged.
        if (ArrayUtils.isEmpty(grantResults)) {
            Logging.d(TAG, "isEventValid | event's permissions or grantResults is null");
            handleResult();
            return;
        }

        for (PermissionState permissionResult : grantResults) {
            String action = permissionResult.getAction();
            PermissionState permissionEntity = permissionMap.get(action);
            // Results for permissions this interceptor did not ask about are skipped.
            if (permissionEntity == null) {
                continue;
            }
            permissionEntity.setStatus(permissionResult.getStatus());
        }
        handleResult();
    }

    private boolean isEventValid(PermissionEvent permissionEvent) {
        if (permissionEvent == null) {
            return false;
        }
        // An event with a different id is ignored, for example one stamped a millisecond earlier
        // by another interceptor.
        if (requestId != permissionEvent.getRequestId()) {
            Logging.d(TAG, "isEventValid | it's not my request");
            return false;
        }
        return true;
    }

    private void handleResult() {
        Logging.d(TAG, "handleResult");
        if (permissionListener != null) {
            // The snapshot copies the map values, so their order follows the ConcurrentHashMap and
            // not the requested list.
            ArrayList<PermissionState> permissionList = new ArrayList<>(permissionMap.values());
            permissionListener.onRequestPermissionsResult(permissionList);
        }
        // After this unsubscribe, later events carrying the same id are no longer delivered here.
        destroy();
    }

    @Override
    public void intercept() {
        start();
    }
}
