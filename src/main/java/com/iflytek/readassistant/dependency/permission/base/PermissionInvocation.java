package com.iflytek.readassistant.dependency.permission.base;

/**
 * @description 权限 invocation
 */
public interface PermissionInvocation {

    /**
     * A no-argument action with no result; the caller decides what it runs.
     */
    void invoke();
}
