/*
 * Takes a mall book from its list page to playback. The book list is requested through
 * GetAllBookRequestHelper, and its first novel item goes into the intent that opens
 * NovelDetailActivity. Tapping read-now must start playing, log a 9005 request with the stub
 * server, put the book on the shelf and start BroadcastActivity. The broadcast screen is then
 * built from that started intent to check its text and seek bar, and the audio gate is opened so
 * the first chapter reads to its end and the second follows. setUp, the test and tearDown share
 * the gate and the player controller.
 */
package com.iflytek.readassistant.biz.novel.ui;

import static com.iflytek.readassistant.biz.listenfavorite.ListsTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.broadcast.Playback;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.biz.broadcast.model.document.model.Readable;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.activity.BroadcastActivity;
import com.iflytek.readassistant.biz.data.entities.ListResponseResult;
import com.iflytek.readassistant.biz.novel.chapter.NovelListController;
import com.iflytek.readassistant.biz.novel.model.request.GetAllBookRequestHelper;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.readassistant.route.common.entities.NovelItem;
import com.iflytek.readassistant.stubserver.StubServer;
import com.iflytek.ys.common.download.DownloadService;
import com.iflytek.ys.core.resultlistener.IResultListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

/** A book of the book mall: its detail page fetches the chapter list from the server and plays the first chapter. */
@RunWith(RobolectricTestRunner.class)
public class NovelDetailTest {

    /**
     * The same instance goes to Playback.begin in setUp and Playback.end in tearDown; the test
     * opens it only at the point where the first chapter should be read to its end.
     */
    private final Playback.AudioGate gate = new Playback.AudioGate();
    /**
     * Stays null until the test builds the broadcast screen, so tearDown can hand Playback.end a
     * null controller if the test fails earlier.
     */
    private ActivityController<BroadcastActivity> player;

    @Before
    public void server() {
        Playback.begin(gate);
        freshStart();
        Playback.deviceDownloads();
    }

    @After
    public void tearDown() {
        Playback.end(gate, player);
    }

    @Test
    public void mallBookDetailListsChaptersAndPlays() {
        // the book list page the mall's presenter asks for (9004), and the intent its BookClickListener builds
        AtomicReference<ListResponseResult<CardsInfo>> page = new AtomicReference<>();
        // The listener may be called off the test's own flow, so the result is passed through an
        // AtomicReference and polled by waitFor below; onError throws an AssertionError carrying
        // the server's code and description instead of letting the wait run out.
        new GetAllBookRequestHelper().sendRequest(0, 20, new IResultListener<ListResponseResult<CardsInfo>>() {
            public void onResult(ListResponseResult<CardsInfo> result, long id) {
                page.set(result);
            }

            public void onError(String code, String desc, long id) {
                throw new AssertionError(code + " " + desc);
            }

            public void onCancel(long id) {
            }
        });
        waitFor(() -> page.get() != null);
        // Takes the first card's first novel; the title assertion below expects this book to be
        // 山中小记.
        NovelItem book = page.get().getDataList().get(0).getFirstNovelItem();
        Bundle extras = new Bundle();
        extras.putSerializable("EXTRA_NOVEL_ITEM", book);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), NovelDetailActivity.class).putExtras(extras);

        NovelDetailActivity detail = Robolectric.buildActivity(NovelDetailActivity.class, open).setup().get();
        idle();
        assertEquals("山中小记", ((TextView) detail.findViewById(R.id.txtview_novel_title)).getText().toString());
        // Before reading starts the shelf button offers to add the book; the same button is
        // checked again after playback begins.
        assertEquals("加入书架", ((TextView) detail.findViewById(R.id.btn_add_to_shelf)).getText().toString());
        detail.findViewById(R.id.btn_read_immediately).performClick();
        // Playback must have started before the started activity is read, because the
        // BroadcastActivity intent is taken from the shadow's queue on the next line.
        waitFor(() -> DocumentManager.getInstance().isPlaying());
        Intent playing = shadowOf(detail).getNextStartedActivity();
        assertEquals(BroadcastActivity.class.getName(), playing.getComponent().getClassName());
        assertEquals(Arrays.asList("第一章 春", "第二章 夏", "第三章 秋"), BookShelfTest.chapterNames());
        // The whole request log is the failure message, so a missing chapter-list request shows
        // what was sent instead.
        assertTrue(StubServer.requests().toString(), StubServer.requests().contains("POST api.service.example /kting/book 9005"));
        assertEquals("第一章 春", DocumentManager.getInstance().getCurrentReadable().getSourceName());
        // Reading immediately has also stored the novel, which is why the shelf button now reads
        // 已在书架.
        assertNotNull(NovelListController.getInstance().getNovel(book.getNovelId()));
        assertEquals("已在书架", ((TextView) detail.findViewById(R.id.btn_add_to_shelf)).getText().toString());

        // the chapter's text, fetched from its contentUrl, is what the engine reads and the follow-along text shows
        player = Robolectric.buildActivity(BroadcastActivity.class, playing).setup();
        View screen = player.get().getWindow().getDecorView();
        String spring = "山上的雪化了，溪水变得响亮起来。屋后的杜鹃开了第一朵花，我把它画进了笔记本。";
        // Each poll runs any started DownloadService so the chapter text can arrive; the wait ends
        // once the follow-along view shows the whole first chapter.
        waitFor(() -> {
            Playback.runStartedServices(DownloadService.class);
            return texts(screen).contains(spring);
        });
        // The seek bar counts characters: its maximum must equal the length of the spring text.
        assertEquals(spring.length(), ((SeekBar) player.get().findViewById(R.id.progress_seek_bar)).getMax());
        // read to its end, the next chapter follows after the switch tone's delay
        Readable first = DocumentManager.getInstance().getCurrentReadable();
        gate.open();
        // A read percent of exactly 1.0 marks the first chapter as fully read.
        waitFor(() -> first.getReadPercent() == 1.0);
        // Advancing the main looper clock by four seconds moves time past the delay before the
        // next chapter starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        waitFor(() -> texts(screen).contains("雷雨总在午后到来。雨停以后，满山都是青草的气味，蝉声又重新响成一片。"));
        assertEquals("第二章 夏", DocumentManager.getInstance().getCurrentReadable().getSourceName());
    }
}
