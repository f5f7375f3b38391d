package com.iflytek.readassistant.biz.subscribe;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.iflytek.readassistant.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProbeTest {
    void run(Class<? extends Activity> cls, android.content.Intent intent) throws Exception {
        StubServer.start();
        StubServer.reset();
        if (intent == null) intent = new android.content.Intent();
        intent.setClass(org.robolectric.RuntimeEnvironment.getApplication(), cls);
        Activity a = Robolectric.buildActivity(cls, intent).setup().get();
        for (int i = 0; i < 200; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("=== " + cls.getSimpleName() + " finishing=" + a.isFinishing());
        System.out.println("REQ " + StubServer.requests());
        dump(a.getWindow().getDecorView(), "");
    }

    static com.iflytek.readassistant.route.common.entities.ColumnInfo col(String id, String type) {
        com.iflytek.readassistant.route.common.entities.ColumnInfo c = new com.iflytek.readassistant.route.common.entities.ColumnInfo();
        c.setColumnId(id); c.setType(type); c.setTitle("T" + id);
        return c;
    }

    @Test public void history() throws Exception {
        run(com.iflytek.readassistant.biz.column.ui.ColumnHistoryActivity.class, new android.content.Intent().putExtra("EXTRA_COLUMN_INFO", col("c1", "1")));
    }
    @Test public void rank() throws Exception {
        run(com.iflytek.readassistant.biz.column.ui.rankarticle.RankArticleActivity.class, new android.content.Intent().putExtra("EXTRA_COLUMN_INFO", col("c2", "2")));
    }
    @Test public void dayListen() throws Exception {
        run(com.iflytek.readassistant.biz.column.ui.daylisten.DayListenActivity.class, new android.content.Intent().putExtra("EXTRA_COLUMN_INFO", col("c3", "3")));
    }
    @Test public void dayListenArticle() throws Exception {
        com.iflytek.readassistant.biz.column.model.DayListenInfo d = new com.iflytek.readassistant.biz.column.model.DayListenInfo();
        d.setDayListenId("d1"); d.setDuration(300);
        run(com.iflytek.readassistant.biz.column.ui.daylisten.detail.DayListenArticleActivity.class, new android.content.Intent().putExtra("EXTRA_DAY_LISTEN_INFO", d));
    }
    @Test public void theme() throws Exception {
        com.iflytek.readassistant.route.common.entities.model.ThemeInfo t = new com.iflytek.readassistant.route.common.entities.model.ThemeInfo();
        t.setThemeId("t1"); t.setTitle("theme");
        run(com.iflytek.readassistant.biz.column.ui.hot.theme.ColumnHotThemeDetailActivity.class, new android.content.Intent().putExtra("EXTRA_THEME_INFO", t));
    }
    @Test public void weibo() throws Exception {
        run(com.iflytek.readassistant.biz.column.ui.weibo.WeiboArticleActivity.class, new android.content.Intent().putExtra("EXTRA_WEIBO_NEWS_INFO", col("200006", "4")));
    }
    @Test public void hotExpress() throws Exception {
        run(com.iflytek.readassistant.biz.hotexpress.ui.HotExpressDetailActivity.class, null);
    }
    @Test public void fastNews() throws Exception {
        run(com.iflytek.readassistant.biz.fastnews.ui.FastNewsActivity.class, null);
    }
    @Test public void fastNewsSetting() throws Exception {
        run(com.iflytek.readassistant.biz.fastnews.ui.FastNewsSettingActivity.class, null);
    }
    @Test public void join() throws Exception {
        run(com.iflytek.readassistant.biz.subscribe.ui.join.SubscribeJoinActivity.class, null);
    }
    @Test public void joinV2() throws Exception {
        run(com.iflytek.readassistant.biz.subscribe.ui.join.SubscribeJoinV2Activity.class, null);
    }
    @Test public void manage() throws Exception {
        run(com.iflytek.readassistant.biz.subscribe.ui.main.manage.SubscribeManageActivity.class, null);
    }
    @Test public void user() throws Exception {
        run(com.iflytek.readassistant.biz.explore.ui.user.UserSubscribeActivity.class, null);
    }
    @Test public void detail() throws Exception {
        com.iflytek.readassistant.route.common.entities.SubscribeInfo s = new com.iflytek.readassistant.route.common.entities.SubscribeInfo();
        s.setSubId("s1"); s.setName("生活小记");
        run(com.iflytek.readassistant.biz.explore.ui.detail.SubscribeDetailActivity.class, new android.content.Intent().putExtra("EXTRA_SUBSCRIBE_INFO", s));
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
