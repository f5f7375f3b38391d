/*
 * Gives permission interceptors a shared lifecycle. init subscribes the object to the default
 * event bus through EventBusManager's safe register call, and destroy removes it with the matching
 * unregister. intercept is left to subclasses.
 */
package com.iflytek.readassistant.dependency.permission.base;

import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.ys.core.util.log.Logging;

/**
 * @description 权限拦截器基类
 */
public abstract class AbstractPermissionInterceptor implements PermissionInterceptor {

    private final String TAG = "AbstractPermissionInterceptor";

    @Override
    public void init() {
        Logging.d(TAG, "init");
        registerEventBus();
    }

    @Override
    public void destroy() {
        Logging.d(TAG, "destroy");
        unregisterEventBus();
    }

    /**
     * Protected so a subclass can subscribe again in the middle of its flow, as
     * BasePermissionInterceptor does just before it sends a request.
     */
    protected void registerEventBus() {
        EventBusManager.registerSafe(this, EventBusType.DEFAULT);
    }

    protected void unregisterEventBus() {
        EventBusManager.unregisterSafe(this, EventBusType.DEFAULT);
    }
}
