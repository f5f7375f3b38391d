package com.iflytek.readassistant.exp;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InflateExpTest {
    @Test
    public void inflate() throws Exception {
        FrameLayout f = new FrameLayout(RuntimeEnvironment.getApplication());
        View v = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(com.iflytek.readassistant.R.layout.ra_view_xlistview_header_home, f);
        System.out.println("INFL " + f.getChildCount() + " " + f.getChildAt(0) + " part=" + f.findViewById(com.iflytek.readassistant.R.id.xlistview_header_progress_part));
        dump(f, "");
        new com.iflytek.readassistant.biz.homeindex.ui.view.HomeHeaderView(RuntimeEnvironment.getApplication());
        android.app.Activity a = org.robolectric.Robolectric.buildActivity(android.app.Activity.class).create().get();
        a.getLayoutInflater().setFactory(new com.iflytek.ys.common.f.b.FontLayoutFactory(null));
        FrameLayout g = new FrameLayout(a);
        LayoutInflater.from(a).inflate(com.iflytek.readassistant.R.layout.ra_view_xlistview_header_home, g);
        dump(g, "A ");
    }
    static void dump(View v, String p) {
        System.out.println(p + v.getClass().getSimpleName() + " id=0x" + Integer.toHexString(v.getId()));
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) dump(((android.view.ViewGroup) v).getChildAt(i), p + "  ");
    }
}
