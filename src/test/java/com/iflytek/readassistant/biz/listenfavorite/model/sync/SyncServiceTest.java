package com.iflytek.readassistant.biz.listenfavorite.model.sync;

import static com.iflytek.readassistant.biz.listenfavorite.ListsTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import com.iflytek.readassistant.biz.data.convert.MetaDataUtils;
import com.iflytek.readassistant.biz.listenfavorite.model.document.DocumentListController;
import com.iflytek.readassistant.biz.listenfavorite.ui.document.DocumentHandler;
import com.iflytek.readassistant.biz.listenfavorite.ui.document.PlayMode;
import com.iflytek.readassistant.biz.session.user.UserSessionManager;
import com.iflytek.readassistant.route.common.entities.ArticleSource;
import com.iflytek.readassistant.route.common.entities.DocumentItem;
import com.iflytek.readassistant.route.common.entities.MetaData;
import com.iflytek.readassistant.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The listen folder's cloud sync: SyncService sends the local changes (8010) and applies the server's lists (8008). */
@RunWith(RobolectricTestRunner.class)
public class SyncServiceTest {

    @Before
    public void server() {
        StubServer.start();
        StubServer.reset();
        freshStart();
    }

    @Test
    public void savedArticleIsSentAndComesBackAfterSignInAgain() {
        signIn("13800002101");
        runSyncService();
        assertTrue(StubServer.requests().toString(), StubServer.requests().toString().contains("8008"));

        MetaData article = MetaDataUtils.createLocalMetaData("云端的信", "这封信会先到服务器，再回到手机上。", 0.0, false);
        DocumentHandler.getInstance().saveArticleDocument2(article, PlayMode.noPlay, ArticleSource.user_edit,
                false, true, true, null);
        idle();
        runSyncService();
        assertTrue(StubServer.requests().toString(), StubServer.requests().toString().contains("8010"));
        assertTrue(titles().contains("云端的信"));

        // sign out: the local lists are cleared; sign in again: the full update brings the article back
        UserSessionManager.getInstance().logout();
        idle();
        runSyncService();
        assertFalse(titles().contains("云端的信"));
        signIn("13800002101");
        runSyncService();
        assertTrue(titles().toString(), titles().contains("云端的信"));
    }

    private static List<String> titles() {
        List<String> titles = new ArrayList<>();
        List<DocumentItem> items = DocumentListController.getInstance().getAllEntries(); // null when empty
        for (int i = 0; items != null && i < items.size(); i++) {
            titles.add(items.get(i).getMetaData().getTitle());
        }
        return titles;
    }
}
