package com.iflytek.readassistant.biz.contentgenerate.ui.edit;

import static com.iflytek.readassistant.biz.detailpage.ui.BrowserActivityTest.reading;
import static com.iflytek.readassistant.biz.detailpage.ui.BrowserActivityTest.waitFor;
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
import com.iflytek.readassistant.biz.vip.manager.VipInfoManager;
import com.iflytek.readassistant.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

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

    private final List<ActivityController<?>> shown = new ArrayList<>();

    private <T extends ActivityController<?>> T track(T controller) {
        shown.add(controller);
        return controller;
    }

    /** The screens a test opened are closed as the system would, so that the next test starts in the background. */
    @After
    public void closeScreens() {
        DocumentManager.getInstance().stop(true);
        for (ActivityController<?> controller : shown) {
            controller.pause().stop().destroy();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The add page's "edit" entry opens the edit screen; it is ready once the user's rights are known. */
    private ArticleEditActivity openEditor() throws InterruptedException {
        AddArticleActivity add = track(Robolectric.buildActivity(AddArticleActivity.class).setup()).get();
        add.findViewById(R.id.add_article_edit_part).performClick();
        Intent intent = shadowOf(add).getNextStartedActivity();
        assertEquals(ArticleEditActivity.class.getName(), intent.getComponent().getClassName());
        final ArticleEditActivity edit = track(Robolectric.buildActivity(ArticleEditActivity.class, intent).setup()).get();
        // what the start's later step does (once per process): ask the server for the user's rights
        VipInfoManager.getInstance().requestVipInfo();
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
        waitFor(() -> reading() && TEXT.equals(DocumentManager.getInstance().getCurrentReadable().getContent()));
        assertEquals(TEXT, DocumentManager.getInstance().getCurrentReadable().getContent());
        assertEquals(TEXT, ArticleEditHistoryManager.getInstance().getEditHistory().get(0).getMetaData().getContent());

        // a link: the server parses the page (cmd 4002) and its article is read aloud
        ShadowToast.reset();
        input.setText("http://s1.readapp.example/article/a2.html");
        edit.findViewById(R.id.edttext_edit_play_btn).performClick();
        waitFor(() -> reading() && "如何养成阅读习惯".equals(DocumentManager.getInstance().getCurrentReadable().getTitle()));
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
