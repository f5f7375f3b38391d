package com.iflytek.readassistant.biz.novel.ui;

import static com.iflytek.readassistant.biz.listenfavorite.ListsTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.iflytek.readassistant.AppLoader;
import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.activity.BroadcastActivity;
import com.iflytek.readassistant.biz.novel.chapter.NovelListController;
import com.iflytek.readassistant.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** A book of the book mall: its detail page fetches the chapter list from the server and plays the first chapter. */
@RunWith(RobolectricTestRunner.class)
public class NovelDetailTest {

    @Before
    public void server() {
        StubServer.start();
        StubServer.reset();
    }

    @Test
    public void mallBookDetailListsChaptersAndPlays() {
        AppLoader.getInstance().initApp(); // as every BaseActivity (Home, the mall's host) does first
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new NovelMallFragment().setLazyEnabled(false)).commitNow();
        for (int i = 0; i < 200; i++) { shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20)); try { Thread.sleep(10); } catch (InterruptedException e) { } }
        System.out.println("MALL " + texts(host.getWindow().getDecorView()) + " " + StubServer.requests() + " toast=" + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        dump(host.getWindow().getDecorView(), "");
        waitFor(() -> texts(host.getWindow().getDecorView()).contains("山中小记"));
        clickText(host.getWindow().getDecorView(), "山中小记");
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(NovelDetailActivity.class.getName(), open.getComponent().getClassName());

        NovelDetailActivity detail = Robolectric.buildActivity(NovelDetailActivity.class, open).setup().get();
        idle();
        assertEquals("林木", ((TextView) detail.findViewById(R.id.txtview_novel_author)).getText().toString());
        detail.findViewById(R.id.btn_read_immediately).performClick();
        waitFor(() -> DocumentManager.getInstance().isPlaying());
        assertEquals(BroadcastActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        assertEquals(Arrays.asList("第一章 春", "第二章 夏", "第三章 秋"), BookShelfTest.chapterNames());
        assertTrue(DocumentManager.getInstance().getCurrentReadable().getContent(),
                DocumentManager.getInstance().getCurrentReadable().getContent().contains("山上的雪化了"));
        assertEquals("已在书架", ((TextView) detail.findViewById(R.id.btn_add_to_shelf)).getText().toString());
        assertTrue(NovelListController.getInstance().getNovel(open.getSerializableExtra("EXTRA_NOVEL_ITEM") == null ? null
                : ((com.iflytek.readassistant.route.common.entities.NovelItem) open.getSerializableExtra("EXTRA_NOVEL_ITEM")).getNovelId()) != null);
    }

    static void dump(android.view.View v, String ind) {
        System.out.println("DUMP " + ind + v.getClass().getSimpleName() + " id=" + (v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "") + " vis=" + v.getVisibility() + " " + v.getWidth() + "x" + v.getHeight() + (v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : ""));
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) dump(((android.view.ViewGroup) v).getChildAt(i), ind + "  ");
    }
}
