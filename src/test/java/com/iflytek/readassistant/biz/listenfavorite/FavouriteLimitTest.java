/*
 * Checks the listen-item limit for a signed-in non-member. The test signs in, saves 50 articles
 * and syncs them. It then signs out and in again so the sign-in reads the counts and member rights
 * afresh. Next it tries to add one more article through the edit screen. It expects the membership
 * dialog and an unchanged entry count. Each runSyncService call comes after the step whose service
 * starts it must deliver.
 */
package com.iflytek.readassistant.biz.listenfavorite;

import static com.iflytek.readassistant.biz.listenfavorite.ListsTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.contentgenerate.ui.edit.ArticleEditActivity;
import com.iflytek.readassistant.biz.data.convert.MetaDataUtils;
import com.iflytek.readassistant.biz.listenfavorite.model.document.DocumentListController;
import com.iflytek.readassistant.biz.listenfavorite.ui.document.DocumentHandler;
import com.iflytek.readassistant.biz.listenfavorite.ui.document.PlayMode;
import com.iflytek.readassistant.biz.session.user.UserSessionManager;
import com.iflytek.readassistant.route.common.entities.ArticleSource;
import com.iflytek.readassistant.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A signed-in user who is not a member keeps at most the server's count of listen items (50). */
@RunWith(RobolectricTestRunner.class)
public class FavouriteLimitTest {

    @Before
    public void server() {
        StubServer.start();
        StubServer.reset();
        // Rebinds the app singletons to this run's storage, since they outlive earlier tests in
        // the JVM.
        freshStart();
    }

    @Test
    public void nonMemberAtTheLimitCannotAddMore() {
        // 50 listen items (and the built-in articles) sent to the server by the sync
        signIn("13800002201");
        // Delivers the service starts queued by the sign-in.
        runSyncService();
        // Counts 1 to 50 inclusive, giving titles 第1篇 through 第50篇.
        for (int i = 1; i <= 50; i++) {
            DocumentHandler.getInstance().saveArticleDocument(
                    MetaDataUtils.createLocalMetaData("第" + i + "篇", "第" + i + "篇的正文。", 0.0, false),
                    PlayMode.noPlay, ArticleSource.user_edit, false, true, true, null);
        }
        // Lets the saves' posted main-looper work run before their sync starts are collected.
        idle();
        runSyncService();
        // the next sign-in reads the day's counts (2014) and the member rights (1304/1313)
        UserSessionManager.getInstance().logout();
        // Sync runs after logout so the sign-out's starts are handled before signing in again.
        runSyncService();
        signIn("13800002201");
        runSyncService();
        // The baseline includes the built-in articles, so the later check compares against it
        // rather than against 50.
        int saved = DocumentListController.getInstance().getAllEntries().size();

        ArticleEditActivity edit = Robolectric.buildActivity(ArticleEditActivity.class).setup().get();
        idle();
        ((EditText) edit.findViewById(R.id.edttext_edit_article_content)).setText("第五十一篇想加进听单。");
        // The add button is clicked with the 51st article's text in place.
        edit.findViewById(R.id.edttext_edit_add_btn).performClick();
        idle();
        Dialog limit = ShadowDialog.getLatestDialog();
        assertTrue(limit != null && limit.isShowing());
        // The limit message is the first visible text in the dialog.
        assertEquals("开通超级会员，听单最多可收藏2000篇", texts(limit.getWindow().getDecorView()).get(0));
        // Repeated idling gives any delayed save time to land before the count is checked.
        for (int i = 0; i < 50; i++) {
            idle();
        }
        assertEquals(saved, DocumentListController.getInstance().getAllEntries().size());
    }
}
