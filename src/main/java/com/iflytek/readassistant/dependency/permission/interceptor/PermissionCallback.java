package com.iflytek.readassistant.dependency.permission.interceptor;

/**
 * <pre>
 * Description: 权限回调
 * </pre>
 */
public interface PermissionCallback {
    /**
     * Signals completion without passing any permission result.
     */
    void complete();
}
