/*
 * Checks the listen folder's cloud sync through a sign-in, local changes, a sign-out and a second
 * sign-in. Each change is followed by an idle and runSyncService, so the service starts it queues
 * reach SyncService before the next assertion. The server replacement's request log proves which
 * commands were sent. The article titles before and after signing in again prove what the full
 * update restores. manage() opens 批量管理 from a long press on a row, and titles() reads the current
 * entries.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync;

import static com.iflytek.readassistant.biz.listenfavorite.ListsTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.data.convert.MetaDataUtils;
import com.iflytek.readassistant.biz.data.voice.DocumentSet;
import com.iflytek.readassistant.biz.home.Screens;
import com.iflytek.readassistant.biz.listenfavorite.ui.DocumentItemManagerActivity;
import com.iflytek.readassistant.biz.listenfavorite.model.document.DocumentListController;
import com.iflytek.readassistant.biz.listenfavorite.ui.document.DocumentHandler;
import com.iflytek.readassistant.biz.listenfavorite.ui.document.PlayMode;
import com.iflytek.readassistant.biz.novel.ui.ListenDocumentActivity;
import com.iflytek.readassistant.biz.session.user.UserSessionManager;
import com.iflytek.readassistant.route.common.entities.ArticleSource;
import com.iflytek.readassistant.route.common.entities.DocumentItem;
import com.iflytek.readassistant.route.common.entities.MetaData;
import com.iflytek.readassistant.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The listen folder's cloud sync: SyncService sends the local changes (8010) and applies the server's lists (8008). */
@RunWith(RobolectricTestRunner.class)
public class SyncServiceTest {

    @Before
    public void server() {
        StubServer.start();
        StubServer.reset();
        // Resets the server and rebinds the singletons so each test starts with empty lists.
        freshStart();
    }

    @Test
    public void savedArticleIsSentAndComesBackAfterSignInAgain() {
        signIn("13800002101");
        // The first sync after sign-in must have sent command 8008, checked in the request log's
        // text.
        runSyncService();
        assertTrue(StubServer.requests().toString(), StubServer.requests().toString().contains("8008"));

        MetaData article = MetaDataUtils.createLocalMetaData("云端的信", "这封信会先到服务器，再回到手机上。", 0.0, false);
        DocumentHandler.getInstance().saveArticleDocument(article, PlayMode.noPlay, ArticleSource.user_edit,
                false, true, true, null);
        // Lets the save's posted work run before the sync collects its start.
        idle();
        runSyncService();
        // Command 8010 carries the saved article to the server.
        assertTrue(StubServer.requests().toString(), StubServer.requests().toString().contains("8010"));
        assertTrue(titles().contains("云端的信"));

        // sign out: the local lists are cleared; sign in again: the full update brings the article back
        UserSessionManager.getInstance().logout();
        idle();
        runSyncService();
        // After logout and its sync, the article is gone locally, so its later return can only
        // come from the server.
        assertFalse(titles().contains("云端的信"));
        signIn("13800002101");
        runSyncService();
        assertTrue(titles().toString(), titles().contains("云端的信"));
    }

    @Test
    public void deleteAndMoveComeBackAfterSignInAgain() {
        signIn("13800002102");
        runSyncService();
        // Saves the two articles one by one, idling after each.
        for (String title : new String[]{"删掉的信", "挪走的信"}) {
            DocumentHandler.getInstance().saveArticleDocument(MetaDataUtils.createLocalMetaData(title, title + "的正文。", 0.0, false),
                    PlayMode.noPlay, ArticleSource.user_edit, false, true, true, null);
            idle();
        }
        runSyncService(); // both have their server ids now
        // Built after the sync so its rows show both articles.
        ListenDocumentActivity list = Robolectric.buildActivity(ListenDocumentActivity.class).setup().get();
        idle();

        // a long press on 删掉的信 opens 批量管理: 删除 → 确定
        DocumentItemManagerActivity manager = manage(list, "删掉的信");
        manager.findViewById(R.id.ra_document_item_delete_btn).performClick();
        idle();
        // 删除 asks for confirmation; clicking 确定 in the latest dialog carries out the delete.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // Polls until the entry is gone, since the delete may land after the click returns.
        waitFor(() -> !titles().contains("删掉的信"));
        // Sends the deletion before the move, so both reach the server.
        runSyncService();
        // 挪走的信: 复制 → 分类到 → 新建 "我的听单"
        manager = manage(list, "挪走的信");
        manager.findViewById(R.id.ra_document_item_copy_btn).performClick();
        idle();
        // The chooser is kept by reference, because the 新建 dialog becomes the latest one and the
        // chooser is confirmed only after it.
        Dialog choose = ShadowDialog.getLatestDialog();
        clickText(choose.getWindow().getDecorView(), "新建");
        Dialog create = ShadowDialog.getLatestDialog();
        ((EditText) create.findViewById(R.id.edttext_input_document_set_name)).setText("我的听单");
        clickText(create.getWindow().getDecorView(), "确定");
        // Confirms the chooser once the new set exists.
        clickText(choose.getWindow().getDecorView(), "确定");
        runSyncService();

        // a second device: the lists cleared, the same user signs in and the full update comes
        UserSessionManager.getInstance().logout();
        idle();
        runSyncService();
        signIn("13800002102");
        runSyncService();
        // Both outcomes must come back from the server: the moved article present and the deleted
        // one absent.
        assertTrue(titles().toString(), titles().contains("挪走的信") && !titles().contains("删掉的信"));
        DocumentSet set = DocumentListController.getInstance().getCategoryByName("我的听单");
        // The moved article is the first entry of the newly created set.
        assertEquals("挪走的信", DocumentListController.getInstance().getEntriesByGroup(set.getId()).get(0).getMetaData().getTitle());
    }

    /** 批量管理 as a long press on the row that shows title opens it, with that article chosen. */
    private static DocumentItemManagerActivity manage(ListenDocumentActivity list, String title) {
        // findText returns the title's text view; its parent is taken as the row holding the
        // long-press target.
        View row = (View) Screens.findText(list.getWindow().getDecorView(), title).getParent();
        row.findViewById(R.id.fl_view_article_item_root).performLongClick();
        idle();
        // The long press only records the start, so the manager activity is built from that
        // intent.
        Intent opened = shadowOf(list).getNextStartedActivity();
        return Robolectric.buildActivity(DocumentItemManagerActivity.class, opened).setup().get();
    }

    private static List<String> titles() {
        List<String> titles = new ArrayList<>();
        // Without the null check, an empty list would fail the loop; the empty list of titles is
        // returned instead.
        List<DocumentItem> items = DocumentListController.getInstance().getAllEntries(); // null when empty
        for (int i = 0; items != null && i < items.size(); i++) {
            titles.add(items.get(i).getMetaData().getTitle());
        }
        return titles;
    }
}
