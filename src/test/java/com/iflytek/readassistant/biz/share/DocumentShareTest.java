/*
 * One Robolectric test covers a document that was synced to the cloud and later restored on a
 * fresh device without its text, then shared from its listen-list "more" menu to a WeChat friend.
 * It saves a local text and syncs, logs out and syncs again, then clears the local metadata store
 * and drops the MetaDataUpdateHelper singleton. It signs in again with the same number and syncs
 * to bring the entry back. Sharing must raise both the 8005 and 1006 request counts before an
 * intent reaches WeChat, and afterwards the fetched text must be kept for the document. The
 * helpers for sign-in, waiting, request counts and dialog taps come from the other test classes.
 */
package com.iflytek.readassistant.biz.share;

import static com.iflytek.readassistant.biz.listenfavorite.ListsTestSupport.clickText;
import static com.iflytek.readassistant.biz.listenfavorite.ListsTestSupport.runSyncService;
import static com.iflytek.readassistant.biz.session.ui.PhoneLoginTest.signIn;
import static com.iflytek.readassistant.biz.session.ui.PhoneLoginTest.waitFor;
import static com.iflytek.readassistant.biz.session.ui.PhoneLoginTest.waitForVipInfo;
import static com.iflytek.readassistant.biz.share.ShareDialogTest.count;
import static com.iflytek.readassistant.biz.share.ShareDialogTest.installWeChat;
import static com.iflytek.readassistant.biz.share.ShareDialogTest.sentToWeChat;
import static com.iflytek.readassistant.biz.share.ShareDialogTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.iflytek.readassistant.biz.data.cache.dbhelper.DbHelperFactory;
import com.iflytek.readassistant.biz.data.convert.MetaDataUpdateHelper;
import com.iflytek.readassistant.biz.data.convert.MetaDataUtils;
import com.iflytek.readassistant.biz.home.Screens;
import com.iflytek.readassistant.biz.listenfavorite.model.document.DocumentListController;
import com.iflytek.readassistant.biz.listenfavorite.ui.articledoc.DocumentItemMoreDialogHelper;
import com.iflytek.readassistant.biz.listenfavorite.ui.document.DocumentHandler;
import com.iflytek.readassistant.biz.listenfavorite.ui.document.PlayMode;
import com.iflytek.readassistant.biz.session.user.UserSessionManager;
import com.iflytek.readassistant.biz.settings.AboutActivity;
import com.iflytek.readassistant.route.common.entities.ArticleSource;
import com.iflytek.readassistant.route.common.entities.DocumentItem;
import com.iflytek.readassistant.route.common.entities.MetaData;
import com.iflytek.readassistant.stubserver.StubServer;
import com.iflytek.ys.common.share.content.ShareChannelType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** A listen-list document that came from the cloud without its text is shared: its text is fetched first (8005). */
@RunWith(RobolectricTestRunner.class)
public class DocumentShareTest {

    @Before
    public void server() throws Exception {
        Screens.freshProcess();
        StubServer.start();
    }

    @Test
    public void sharesSyncedDocumentWithContentFetchedFromServer() {
        // a text saved to the listen list and synced; signed in on a new phone, it comes back from the cloud without its text
        signIn("13800007701");
        MetaData saved = MetaDataUtils.createLocalMetaData("云端文档", "云端文档的正文：分享前先从服务器取回。", 0.0, false);
        DocumentHandler.getInstance().saveArticleDocument(saved, PlayMode.noPlay, ArticleSource.user_edit,
                false, true, true, null);
        // Synced once while signed in after the save, and once more after logout, before the
        // device state is cleared.
        runSyncService();
        UserSessionManager.getInstance().logout();
        runSyncService();
        // on a new phone: none of the texts this one kept
        DbHelperFactory.getMetaHelper(RuntimeEnvironment.getApplication()).clear();
        // Nulling the static instance field drops the cached helper along with the cleared store,
        // so nothing it held from before answers the content lookup at the end.
        ReflectionHelpers.setStaticField(MetaDataUpdateHelper.class, "instance", null);
        signIn("13800007701");
        runSyncService();
        // The restored entry shows up only after the sync finishes, so the test polls for it.
        waitFor(() -> DocumentListController.getInstance().getEntry(saved.getOriginId()) != null);
        waitForVipInfo();
        DocumentItem item = DocumentListController.getInstance().getEntry(saved.getOriginId());
        assertTrue(android.text.TextUtils.isEmpty(MetaDataUtils.getMetaDataUrl(item.getMetaData()))); // no text on this phone

        // its "more" menu: 分享 -> WeChat friend
        installWeChat();
        Activity host = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // Baselines are taken just before sharing, so earlier sign-in and sync traffic cannot
        // satisfy the waits below.
        long fetches = count("8005");
        long uploads = count("1006");
        new DocumentItemMoreDialogHelper(host, null).showMoreDialog("category_all", item);
        // The "more" menu is the latest dialog; clickText finds its share entry by label.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "分享");
        tap(ShareChannelType.WX_FRIEND);
        // Both counts must pass their baselines, the 8005 count held as fetches and the 1006 count
        // held as uploads, before the test looks for what went to WeChat.
        waitFor(() -> count("8005") > fetches && count("1006") > uploads);
        Intent[] sent = new Intent[1];
        // sentToWeChat drains the started-activity queue, so its first non-null result is kept in
        // the array, and the short-circuit stops later polls from draining past it.
        waitFor(() -> sent[0] != null || (sent[0] = sentToWeChat()) != null);
        assertEquals("云端文档", sent[0].getStringExtra("_wxobject_title"));
        assertTrue(sent[0].getStringExtra("_wxwebpageobject_webpageUrl").startsWith("http://share.example/s/"));
        // the fetched text is kept for the document
        assertEquals("云端文档的正文：分享前先从服务器取回。", MetaDataUpdateHelper.getInstance().getContent(saved.getOriginId()));
    }
}
