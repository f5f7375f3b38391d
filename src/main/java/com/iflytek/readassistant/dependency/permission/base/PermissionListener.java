/*
 * Receives the final state of each requested permission when an interceptor finishes its run.
 */
package com.iflytek.readassistant.dependency.permission.base;

import com.iflytek.readassistant.dependency.permission.model.PermissionState;

import java.util.List;

/**
 * @description 权限请求结果回调
 */
public interface PermissionListener {

    void onRequestPermissionsResult(List<PermissionState> permissions);

}
