/*
 * Ties an interceptor's lifetime to the default EventBus: init registers it and destroy
 * unregisters it. Subclasses can override registerComponent and unregisterComponent to change what
 * is attached.
 */
package com.iflytek.readassistant.dependency.permission.interceptor;

import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.ys.core.log.SdkLog;

/**
 * <pre>
 * Description: 权限拦截器抽象类
 * </pre>
 */
public abstract class AbstractPermissionInterceptor implements PermissionInterceptor{

    private final String tag = "AbstractPermissionInterceptor";


    @Override
    public void init() {
        SdkLog.debug(tag, "init");
        registerComponent();
    }

    @Override
    public void destroy() {
        SdkLog.debug(tag, "destroy");
        unregisterComponent();
    }

    /**
     * 注册EventBus
     */
    protected void registerComponent() {
        EventBusManager.registerIfNotRegistered(this, EventBusType.DEFAULT);
    }

    /**
     * 反注册EventBus
     */
    protected void unregisterComponent() {
        EventBusManager.unregisterIfRegistered(this, EventBusType.DEFAULT);
    }
}
