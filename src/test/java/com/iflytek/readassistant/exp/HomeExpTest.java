package com.iflytek.readassistant.exp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSubscriberMethodExp.class, instrumentedPackages = "de.greenrobot.event")
public class HomeExpTest {
    @Test
    public void start() throws Exception {
        Class.forName("com.iflytek.readassistant.stubserver.StubServer").getMethod("start").invoke(null);
        Robolectric.buildActivity(com.iflytek.readassistant.biz.home.main.Home.class).setup();
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        System.out.println("HOME STARTED");
    }
}
