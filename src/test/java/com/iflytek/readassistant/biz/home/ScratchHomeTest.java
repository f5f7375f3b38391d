package com.iflytek.readassistant.biz.home;

import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.os.SystemClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScratchHomeTest {
    @Test
    public void splash() throws Exception {
        com.iflytek.readassistant.stubserver.StubServer.start();
        String act = System.getProperty("scratch.activity", "com.iflytek.readassistant.biz.splash.ui.SplashActivity");
        org.robolectric.android.controller.ActivityController<android.app.Activity> c = Robolectric.buildActivity((Class<android.app.Activity>) Class.forName(act));
        c.create();
        System.out.println("CREATED");
        step(100);
        c.start(); System.out.println("STARTED"); step(100);
        c.postCreate(null).resume(); System.out.println("RESUMED"); step(100);
        c.visible(); System.out.println("VISIBLE"); step(100);
        step(6000);
        android.app.Activity a = c.get();
        System.out.println("next: " + shadowOf(a).getNextStartedActivity());
        Robolectric.buildActivity(a.getClass()); 
        System.out.println("STEPPED");
    }

    static void step(long ms) throws Exception {
        long end = SystemClock.uptimeMillis() + ms;
        int n = 0;
        ShadowLooper sl = shadowOf(Looper.getMainLooper());
        while (n < 20000) {
            long next = sl.getNextScheduledTaskTime().toMillis();
            if (next == 0 || next > end) break;
            if (n % 2000 == 1999) dump();
            sl.runOneTask();
            n++;
        }
        System.out.println("ran " + n + " tasks");
        if (n >= 20000) dump();
    }

    static void dump() throws Exception {
        MessageQueue q = Looper.getMainLooper().getQueue();
        Field f = MessageQueue.class.getDeclaredField("mMessages");
        f.setAccessible(true);
        Message m = (Message) f.get(q);
        Field nf = Message.class.getDeclaredField("next");
        nf.setAccessible(true);
        int i = 0;
        while (m != null && i < 15) {
            System.out.println("  MSG " + m + " cb=" + m.getCallback());
            m = (Message) nf.get(m);
            i++;
        }
    }
}
