package com.iflytek.readassistant.biz.novel.ui;

import static com.iflytek.readassistant.biz.listenfavorite.ListsTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.activity.BroadcastActivity;
import com.iflytek.readassistant.biz.data.entities.ListResponseResult;
import com.iflytek.readassistant.biz.novel.chapter.NovelListController;
import com.iflytek.readassistant.biz.novel.model.request.GetAllBookRequestHelper;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.readassistant.route.common.entities.NovelItem;
import com.iflytek.readassistant.stubserver.StubServer;
import com.iflytek.ys.core.resultlistener.IResultListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

/** A book of the book mall: its detail page fetches the chapter list from the server and plays the first chapter. */
@RunWith(RobolectricTestRunner.class)
public class NovelDetailTest {

    @Before
    public void server() {
        StubServer.start();
        StubServer.reset();
        freshStart();
    }

    @Test
    public void mallBookDetailListsChaptersAndPlays() {
        // the book list page the mall's presenter asks for (9004), and the intent its BookClickListener builds
        AtomicReference<ListResponseResult<CardsInfo>> page = new AtomicReference<>();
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
        NovelItem book = page.get().getDataList().get(0).getFirstNovelItem();
        Bundle extras = new Bundle();
        extras.putSerializable("EXTRA_NOVEL_ITEM", book);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), NovelDetailActivity.class).putExtras(extras);

        NovelDetailActivity detail = Robolectric.buildActivity(NovelDetailActivity.class, open).setup().get();
        idle();
        assertEquals("山中小记", ((TextView) detail.findViewById(R.id.txtview_novel_title)).getText().toString());
        assertEquals("加入书架", ((TextView) detail.findViewById(R.id.btn_add_to_shelf)).getText().toString());
        detail.findViewById(R.id.btn_read_immediately).performClick();
        waitFor(() -> DocumentManager.getInstance().isPlaying());
        assertEquals(BroadcastActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        assertEquals(Arrays.asList("第一章 春", "第二章 夏", "第三章 秋"), BookShelfTest.chapterNames());
        assertTrue(StubServer.requests().toString(), StubServer.requests().contains("POST api.service.example /kting/book 9005"));
        assertEquals("第一章 春", DocumentManager.getInstance().getCurrentReadable().getSourceName());
        assertNotNull(NovelListController.getInstance().getNovel(book.getNovelId()));
        assertEquals("已在书架", ((TextView) detail.findViewById(R.id.btn_add_to_shelf)).getText().toString());
    }
}
