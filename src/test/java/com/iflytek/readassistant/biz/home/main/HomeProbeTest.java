package com.iflytek.readassistant.biz.home.main;

import android.app.Activity;

import com.iflytek.readassistant.biz.home.Screens;
import com.iflytek.readassistant.biz.home.ShadowFrameScroller;
import com.iflytek.readassistant.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = ShadowFrameScroller.class)
public class HomeProbeTest {
    @Test
    public void probe() throws Exception {
        StubServer.start();
        Screens.freshProcess();
        long t = System.currentTimeMillis();
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        System.out.println("PROBE setup " + (System.currentTimeMillis() - t));
        Screens.until(() -> false, 4000);
        System.out.println("PROBE texts " + Screens.texts(home.getWindow().getDecorView()));
        for (int i : new int[]{2, 3, 4, 0}) {
            home.viewPager.setCurrentItem(i, false);
            Screens.until(() -> false, 1500);
            System.out.println("PROBE tab " + i + " " + Screens.texts(home.viewPager));
        }
        System.out.println("PROBE requests " + StubServer.requests());
    }
}
