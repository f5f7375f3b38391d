/*
 * Shares one application Context; getAppContext returns null until mAppContext is assigned.
 */
package com.iflytek.readassistant.dependency.product;

import android.content.Context;

/**
 * 持有应用上下文
 */
public class DependencyModule {

    public static Context mAppContext;

    public static Context getAppContext() {
        return mAppContext;
    }

}
