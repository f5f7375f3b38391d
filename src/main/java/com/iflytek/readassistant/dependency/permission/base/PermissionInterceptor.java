/*
 * Permission step with a lifecycle: init prepares, intercept runs, destroy releases.
 */
package com.iflytek.readassistant.dependency.permission.base;

/**
 * @description 权限拦截器
 */
public interface PermissionInterceptor {

    void init();

    void intercept();

    void destroy();
}
