package com.iflytek.readassistant.exp;

import java.lang.reflect.Method;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import de.greenrobot.event.ThreadMode;

@Implements(className = "de.greenrobot.event.SubscriberMethod", isInAndroidSdk = false)
public class ShadowSubscriberMethodExp {
    @RealObject Object real;

    @Implementation
    protected void __constructor__(Method method, ThreadMode threadMode, Class<?> eventType) {
        method.setAccessible(true);
        Shadow.invokeConstructor((Class) real.getClass(), real, ClassParameter.from(Method.class, method),
                ClassParameter.from(ThreadMode.class, threadMode), ClassParameter.from(Class.class, eventType));
    }
}
