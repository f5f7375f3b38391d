/*
 * Robolectric shadow standing in for the native plugin loader of IFlyCollectorExt, which cannot
 * load in a JVM: it loads no plugin class.
 */
package com.iflytek.idata.extension;

import android.content.Context;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(IFlyCollectorExt.class)
public class ShadowIFlyCollectorExt {

    @Implementation
    protected Class<?> getClass(Context context, String cacheDir, String appChannelID) {
        return null;
    }
}
