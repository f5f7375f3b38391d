package com.iflytek.readassistant.dependency.permission.interceptor;

/**
 * <pre>
 * Description: 权限拦截器
 * </pre>
 */
public interface PermissionInterceptor {


    /**
     * PermissionEntry calls init and then start; destroy releases registration.
     */
    void init();

    /**
     * 前置工作
     */
    void start();

    void destroy();

}
