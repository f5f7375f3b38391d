package com.iflytek.readassistant.biz.contentgenerate.ui.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.biz.contentgenerate.model.ArticleEditHistoryManager;
import com.iflytek.readassistant.biz.contentgenerate.ui.add.AddArticleActivity;
import com.iflytek.readassistant.biz.vip.VipCenterDialog;
import com.iflytek.readassistant.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Adding an article from the add page: pasted text or a link typed into the edit screen
 * (ArticleEditActivity) is played; a link is parsed by the server first.
 */
@RunWith(RobolectricTestRunner.class)
public class ArticleEditActivityTest {

    private static final String TEXT = "今天天气很好，适合出门散步。我们去公园看看吧。";

    @Before
    public void setUp() {
        StubServer.start();
        StubServer.reset();
    }

    @After
    public void tearDown() {
        DocumentManager.getInstance().stop(true);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 8000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out " + StubServer.requests());
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** The add page's "edit" entry opens the edit screen; it is ready once the user's rights are known. */
    private ArticleEditActivity openEditor() throws InterruptedException {
        AddArticleActivity add = Robolectric.buildActivity(AddArticleActivity.class).setup().get();
        add.findViewById(R.id.add_article_edit_part).performClick();
        Intent intent = shadowOf(add).getNextStartedActivity();
        assertEquals(ArticleEditActivity.class.getName(), intent.getComponent().getClassName());
        final ArticleEditActivity edit = Robolectric.buildActivity(ArticleEditActivity.class, intent).setup().get();
        // the start's later step (2 s after the first screen) asks the server for the user's rights
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitFor(() -> edit.vipInfo != null && edit.vipInfo.editWordNum > 0);
        return edit;
    }

    @Test
    public void pastedTextAndLinkArePlayed() throws Exception {
        ArticleEditActivity edit = openEditor();

        // pasted text: counted against the user's limit, then read aloud
        EditText input = edit.findViewById(R.id.edttext_edit_article_content);
        input.setText(TEXT);
        assertEquals(TEXT.length() + "/2000", ((TextView) edit.findViewById(R.id.tv_edit_word_count_hint)).getText().toString());
        edit.findViewById(R.id.edttext_edit_play_btn).performClick();
        waitFor(() -> "播报完毕".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(TEXT, DocumentManager.getInstance().getCurrentReadable().getContent());
        assertEquals(TEXT, ArticleEditHistoryManager.getInstance().getEditHistory().get(0).getMetaData().getContent());

        // a link: the server parses the page (cmd 4002) and its article is read aloud
        ShadowToast.reset();
        input.setText("http://s1.readapp.example/article/a2.html");
        edit.findViewById(R.id.edttext_edit_play_btn).performClick();
        waitFor(() -> "播报完毕".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("如何养成阅读习惯", DocumentManager.getInstance().getCurrentReadable().getTitle());
        assertTrue(StubServer.requests().toString().contains("/kting/do 4002"));
    }

    @Test
    public void nonVipLimitEmptyTextAndUnparsableLink() throws Exception {
        ArticleEditActivity edit = openEditor();
        EditText input = edit.findViewById(R.id.edttext_edit_article_content);
        TextView count = edit.findViewById(R.id.tv_edit_word_count_hint);

        // a user who isn't VIP may edit 2000 characters: longer text offers VIP, and closing the offer cuts it back
        StringBuilder longText = new StringBuilder();
        while (longText.length() < 2500) {
            longText.append(TEXT);
        }
        input.setText(longText);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer instanceof VipCenterDialog);
        assertTrue(offer.isShowing());
        offer.findViewById(R.id.dlg_cancel).performClick();
        assertEquals(2000, input.getText().length());
        assertEquals("2000/2000", count.getText().toString());
        assertEquals(longText.substring(0, 2000), input.getText().toString());

        // blank text is refused and nothing plays
        input.setText("   ");
        edit.findViewById(R.id.edttext_edit_play_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入文章内容", ShadowToast.getTextOfLatestToast());
        assertNull(DocumentManager.getInstance().getCurrentReadable());

        // a link that neither the server nor the local parser can read is reported as not supported
        input.setText("http://nowhere.example/page.html");
        edit.findViewById(R.id.edttext_edit_play_btn).performClick();
        waitFor(() -> "暂不支持该网页的朗读".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(DocumentManager.getInstance().getCurrentReadable());
    }
}
