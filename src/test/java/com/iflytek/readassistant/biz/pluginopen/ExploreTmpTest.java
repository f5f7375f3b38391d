package com.iflytek.readassistant.biz.pluginopen;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.iflytek.readassistant.biz.settings.OtherSetActivity;
import com.iflytek.readassistant.biz.settings.VersionCheckSettingView;
import com.iflytek.readassistant.biz.home.main.Home;
import com.iflytek.readassistant.biz.actionprotocol.ui.ProtocolHandleActivity;
import com.iflytek.readassistant.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ExploreTmpTest {
    static View find(View v, Class<?> c) {
        if (c.isInstance(v)) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) { View r = find(((ViewGroup) v).getChildAt(i), c); if (r != null) return r; }
        return null;
    }
    static void texts(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) sb.append('[').append(((TextView) v).getText()).append(']');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), sb);
    }
    static void idle() throws Exception { for (int k = 0; k < 30; k++) { ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS); Thread.sleep(50); } }
    @SuppressWarnings("unchecked")
    static List<View> windows() throws Exception {
        Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
        return (List<View>) global.getClass().getMethod("getWindowViews").invoke(global);
    }
    @Test
    public void explore() throws Exception {
        StubServer.start();
        StubServer.reset();
        Application app = RuntimeEnvironment.getApplication();
        Activity home = Robolectric.buildActivity(Home.class).setup().get();
        idle();
        System.out.println("HOME next " + shadowOf(app).getNextStartedActivity());
        com.iflytek.readassistant.biz.update.presenter.ManualUpdatePresenter mp = new com.iflytek.readassistant.biz.update.presenter.ManualUpdatePresenter(app);
        mp.checkVersion(new com.iflytek.readassistant.biz.update.presenter.ManualUpdateCallback() {
            public void onVersionFound(com.iflytek.readassistant.biz.update.model.VersionInfo v) { System.out.println("VER found " + v + " type=" + v.getUpdateType() + " ver=" + v.getUpdateVersion()+ " url=" + v.getDownloadUrl()); }
            public void onError(String e) { System.out.println("VER err " + e); }
            public void onCheckStart() { System.out.println("VER start"); }
        });
        idle();
        System.out.println("REQ " + StubServer.requests());
        Intent p = new Intent(Intent.ACTION_VIEW, Uri.parse("readassistant://jump?location=vip_center"));
        Robolectric.buildActivity(ProtocolHandleActivity.class, p).setup();
        idle();
        System.out.println("JUMP next " + shadowOf(app).getNextStartedActivity());
        p = new Intent(Intent.ACTION_VIEW, Uri.parse("readassistant://viewDetail?articleId=a1"));
        Robolectric.buildActivity(ProtocolHandleActivity.class, p).setup();
        idle();
        Intent n = shadowOf(app).getNextStartedActivity();
        System.out.println("VIEW next " + n + " " + (n == null ? "" : n.getExtras()));
        System.out.println("REQ " + StubServer.requests());
    }
}
