package com.iflytek.readassistant.biz.common;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.iflytek.readassistant.biz.actionprotocol.ui.ProtocolHandleActivity;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.biz.home.main.Home;
import com.iflytek.readassistant.biz.message.ui.NewMessageActivity;
import com.iflytek.readassistant.biz.pluginopen.DeepLinkActivity;
import com.iflytek.readassistant.biz.pluginopen.DocOpenActivity;
import com.iflytek.readassistant.biz.update.dialog.ManualVersionCheckDialog;
import com.iflytek.readassistant.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileWriter;

@RunWith(RobolectricTestRunner.class)
public class ProbeCommonTest {
    static void idle(int n) throws Exception {
        for (int i = 0; i < n; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void probe() throws Exception {
        StubServer.start();
        StubServer.reset();
        Application app = RuntimeEnvironment.getApplication();
        String step = System.getProperty("probe", "all");
        // doc open
        File f = new File(app.getFilesDir(), "book.txt");
        try (FileWriter w = new FileWriter(f)) { w.write("第一章 开始\n很久很久以前，有一座山。"); }
        Activity doc = Robolectric.buildActivity(DocOpenActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.fromFile(f))).setup().get();
        Intent next = shadowOf(doc).getNextStartedActivity();
        System.out.println("DOCOPEN next " + next + " extras " + (next == null ? null : next.getExtras()));
        // deeplink
        Activity dl = Robolectric.buildActivity(DeepLinkActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("readassistant://deeplink?action=0&ttsContent=" + Uri.encode("今天天气很好，适合出门散步。")))).setup().get();
        idle(200);
        System.out.println("DEEPLINK playing " + DocumentManager.getInstance().isPlaying() + " " + DocumentManager.getInstance().getTitle() + " finishing " + dl.isFinishing());
        // protocol
        Activity p = Robolectric.buildActivity(ProtocolHandleActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("readassistant://jump?location=vip_center"))).setup().get();
        idle(10);
        Intent pn = shadowOf(app).getNextStartedActivity();
        System.out.println("PROTOCOL next " + pn);
        if (pn != null) {
            pn.setComponent(new android.content.ComponentName(app, Home.class));
            Activity home = Robolectric.buildActivity(Home.class, pn).setup().get();
            idle(100);
            Intent n2 = shadowOf(home).getNextStartedActivity();
            Intent n3 = shadowOf(app).getNextStartedActivity();
            System.out.println("HOME next " + n2 + " app " + n3);
        }
        // message
        Activity m = Robolectric.buildActivity(NewMessageActivity.class).setup().get();
        idle(10);
        dump(m.getWindow().getDecorView(), "");
        // version
        ManualVersionCheckDialog d = new ManualVersionCheckDialog(m);
        d.show();
        idle(200);
        dump(d.getWindow().getDecorView(), "");
        System.out.println("REQ " + StubServer.requests());
    }

    static void dump(View v, String ind) {
        String id = "";
        try { id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : ""; } catch (Exception e) { }
        System.out.println(ind + v.getClass().getSimpleName() + " " + id + " vis=" + v.getVisibility()
                + (v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : ""));
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + "  ");
        }
    }
}
