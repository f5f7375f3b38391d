/*
 * Checks a list of permissions, asks for the missing ones and reports the outcome once. start
 * records a PermissionState for each permission in resultMap. If every permission is granted, it
 * reports at once. Otherwise it registers for events, stamps requestTime and asks PermissionUtils
 * to request the denied ones. onEventMainThread accepts only a PermissionSnapshot that carries the
 * same timestamp, overwrites the stored statuses, and then handleResult hands every state to the
 * listener and calls destroy.
 */
package com.iflytek.readassistant.dependency.permission.interceptor;

import android.content.Context;

import com.iflytek.readassistant.dependency.permission.model.PermissionSnapshot;
import com.iflytek.readassistant.dependency.permission.model.PermissionState;
import com.iflytek.readassistant.dependency.permission.model.PermissionStatus;
import com.iflytek.readassistant.dependency.permission.util.PermissionUtils;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.log.SdkLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * <pre>
 * Description: 基础权限拦截器
 * 负责识别权限现在的状态并处理
 * </pre>
 */
public class BasePermissionInterceptor extends AbstractPermissionInterceptor {

    private final String tag = "BasePermissionInterceptor";
    private Context context;
    private List<String> permissions;
    /**
     * The map is keyed by permission name, so a permission listed twice collapses to one entry
     * holding the last status read.
     */
    private ConcurrentHashMap<String, PermissionState> resultMap;

    // 请求时间戳：接收到事件时，判断是否是自己发起的
    private long requestTime;
    private ResultListener resultListener;


    public BasePermissionInterceptor(Context context, List<String> permissions, ResultListener resultListener) {
        this.context = context;
        this.permissions = permissions;
        this.resultListener = resultListener;
        resultMap = new ConcurrentHashMap<>();
    }


    /**
     * 检查权限
     */
    private void checkPermissions() {
        SdkLog.debug(tag, "start");
        // With a null context or an empty list, nothing is reported: the listener is never called
        // and destroy is not reached.
        if (context == null || CollectionUtils.isEmpty(permissions)) {
            SdkLog.debug(tag, "start | context or permissions is null");
            return;
        }
        ArrayList<String> deniedList = new ArrayList<>();
        for (String permission : permissions) {
            PermissionStatus status = PermissionUtils.getPermissionState(context, permission);
            //存入map
            PermissionState state = new PermissionState();
            state.setAction(permission);
            state.setStatus(status);
            resultMap.put(permission, state);
            SdkLog.debug(tag, "start | permission = " + permission + ", status = " + status);
            // Any status other than granted counts as denied and is requested.
            if (status != PermissionStatus.granted) {
                deniedList.add(permission);
            }
        }
        if (!CollectionUtils.isEmpty(deniedList)) {
            SdkLog.debug(tag, "start | deniedList is not empty, start request permissions");
            requestDeniedPermissions(deniedList);
            return;
        }
        //此处，说明权限早已被允许
        handleResult();

    }

    /**
     * 对未允许的权限发起申请
     */
    private void requestDeniedPermissions(ArrayList<String> list) {
        SdkLog.debug(tag, "startRequestPermission");
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        // This registers again so that events still arrive even if start is called without init.
        registerComponent();

        //发起权限请求并传递请求时间戳
        requestTime = System.currentTimeMillis();
        // The timestamp travels with the request so the resulting snapshot can echo it back.
        // isEventValid then compares the two for exact equality.
        PermissionUtils.requestPermissions(context, list, requestTime);

    }

    public void onEventMainThread(PermissionSnapshot event) {
        SdkLog.debug(tag, "onEventMainThread");
        // A snapshot from another request is rejected. For example, with requestTime 5000, an
        // event stamped 4990 is ignored.
        if (!isEventValid(event)) {
            SdkLog.debug(tag, "onEventMainThread | event is invalid-->return");
            return;
        }
        List<PermissionState> stateList = event.getStates();

        // An empty state list still completes the request, reporting the statuses recorded in
        // checkPermissions.
        if (CollectionUtils.isEmpty(stateList)) {
            SdkLog.debug(tag, "isEventValid | event's permissions or grantResults is null");
            handleResult();
            return;
        }

        for (PermissionState state : stateList) {
            String permission = state.getAction();
            PermissionState permissionState = resultMap.get(permission);
            // States for permissions this interceptor did not check are skipped, so the map never
            // grows here.
            if (permissionState == null) {
                continue;
            }
            permissionState.setStatus(state.getStatus());
        }
        handleResult();

    }

    /**
     * 判断事件时效性
     */
    private boolean isEventValid(PermissionSnapshot event) {
        if (event == null) {
            return false;
        }
        if (requestTime != event.getTimestamp()) {
            SdkLog.debug(tag, "isEventValid | it's not my request");
            return false;
        }
        return true;
    }


    /**
     * 处理结果
     */
    private void handleResult() {
        SdkLog.debug(tag, "handleResult");
        //处理权限状态结果结果回调给发起方
        if (resultListener != null) {
            // The list is built from the map's values, so its order follows map iteration, not the
            // order of the original permissions.
            ArrayList<PermissionState> result = new ArrayList<>(resultMap.values());
            resultListener.onResult(result);
        }
        // Every path that reaches this method ends the interceptor. Unregistering here keeps later
        // snapshots from calling it again.
        destroy();

    }

    @Override
    public void start() {
        checkPermissions();
    }

}
