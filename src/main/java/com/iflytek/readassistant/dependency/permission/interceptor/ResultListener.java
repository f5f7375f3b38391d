/*
 * Receives one PermissionState for each distinct checked permission when an interceptor finishes
 * checking or requesting.
 */
package com.iflytek.readassistant.dependency.permission.interceptor;

import com.iflytek.readassistant.dependency.permission.model.PermissionState;

import java.util.List;

/**
 * <pre>
 * Description: 结果监听
 * </pre>
 */
public interface ResultListener {
    void onResult(List<PermissionState> result);
}
