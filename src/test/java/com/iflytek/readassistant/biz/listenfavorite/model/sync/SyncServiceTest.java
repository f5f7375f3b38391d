package com.iflytek.readassistant.biz.listenfavorite.model.sync;

import static com.iflytek.readassistant.biz.listenfavorite.ListsTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.List;

/** The listen folder's cloud sync: SyncService sends the local changes (8010) and applies the server's lists (8008). */
@RunWith(RobolectricTestRunner.class)
public class SyncServiceTest {

    private ServiceController<SyncService> service;
    private int startId;

    @Before
    public void server() {
        StubServer.start();
        StubServer.reset();
        freshShelf();
        com.iflytek.ys.core.log.SdkLog.setEnabled(true); org.robolectric.shadows.ShadowLog.stream = System.out;
    }

    @Test
    public void savedArticleIsSentAndComesBackAfterSignInAgain() {
        signIn("13800002101");
        runSync();
        assertTrue(StubServer.requests().toString(), StubServer.requests().toString().contains("8008"));

        MetaData article = MetaDataUtils.createLocalMetaData("云端的信", "这封信会先到服务器，再回到手机上。", 0.0, false);
        DocumentHandler.getInstance().saveArticleDocument2(article, PlayMode.noPlay, ArticleSource.user_edit,
                false, true, true, null);
        idle();
        System.out.println("SYNCA " + DocumentListController.getInstance().getAllEntries());
        runSync();
        System.out.println("SYNCB " + DocumentListController.getInstance().getAllEntries());
        assertTrue(StubServer.requests().toString(), StubServer.requests().toString().contains("8010"));
        assertTrue(titles().contains("云端的信"));

        // sign out: the local lists are cleared; sign in again: the full update brings the article back
        UserSessionManager.getInstance().logout();
        idle();
        runSync();
        assertFalse(titles().contains("云端的信"));
        signIn("13800002101");
        runSync();
        assertTrue(titles().toString(), titles().contains("云端的信"));
    }

    private static List<String> titles() {
        List<String> titles = new ArrayList<>();
        for (DocumentItem item : DocumentListController.getInstance().getAllEntries()) {
            titles.add(item.getMetaData().getTitle());
        }
        return titles;
    }

    /** Delivers every start of SyncService the app makes (Robolectric records them) until it goes quiet. */
    private void runSync() {
        Application app = RuntimeEnvironment.getApplication();
        for (int quiet = 0; quiet < 30; ) {
            Intent next = shadowOf(app).getNextStartedService();
            if (next != null && SyncService.class.getName().equals(next.getComponent().getClassName())) {
                if (service == null) {
                    service = Robolectric.buildService(SyncService.class, next).create();
                }
                service.get().onStartCommand(next, 0, ++startId);
                quiet = 0;
            } else {
                quiet++;
            }
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
