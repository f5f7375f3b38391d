/*
 * Robolectric tests of the document database. Each test resets the app's static state and the
 * cached database singletons, then either stores items through the document helper and reads them
 * back, or rewinds the stored database's version with raw SQLite and opens it again so the upgrade
 * controller runs. The upgrade tests register an UpgradeListener before the helper is requested
 * again, then poll its flag through until before checking rows. freshStart must run after the raw
 * connection is closed and before the next helper call, so the singletons and helper fields read
 * as null when the database is opened again.
 */
package com.iflytek.readassistant.biz.data.db;

import static com.iflytek.readassistant.biz.common.CommonTests.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.iflytek.readassistant.AppLoader;
import com.iflytek.readassistant.biz.data.cache.dbhelper.DaoManager;
import com.iflytek.readassistant.biz.data.cache.dbhelper.DbHelperFactory;
import com.iflytek.readassistant.biz.data.cache.dbhelper.DocumentItemDbHelper;
import com.iflytek.readassistant.biz.data.convert.MetaDataUtils;
import com.iflytek.readassistant.biz.data.db.upgrade.DatabaseUpgradeController;
import com.iflytek.readassistant.biz.data.db.upgrade.UpgradeListener;
import com.iflytek.readassistant.biz.data.voice.PlayListItem;
import com.iflytek.readassistant.biz.home.Screens;
import com.iflytek.readassistant.route.common.entities.ArticleSource;
import com.iflytek.readassistant.route.common.entities.DocumentItem;
import com.iflytek.readassistant.route.common.entities.MetaData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The document database (greenDAO schema 11 on "document_db"): listen-list items and their meta
 * data are stored and read back; an older database is upgraded on first use.
 */
@RunWith(RobolectricTestRunner.class)
public class DocumentDbTest {

    /**
     * The Robolectric application, set again before each test and passed to every helper and
     * database path lookup.
     */
    private Context context;

    /**
     * Order matters here: the static process state is reset before initApp runs, and the database
     * singletons are cleared last, so each test opens document_db with nothing cached.
     */
    @Before
    public void setUp() throws Exception {
        // the app's static state as a new process has it (earlier tests of this JVM leave theirs)
        Screens.freshProcess();
        context = RuntimeEnvironment.getApplication();
        // the app started (speakers loaded for new documents), as every screen of it does first
        AppLoader.getInstance().initApp();
        freshStart();
    }

    /** A new process of the app: no database session, helper or upgrade of earlier tests. */
    private static void freshStart() {
        // The singleton fields are found by name through reflection, so renaming them in
        // DaoManager or DatabaseUpgradeController makes this fail at run time rather than at
        // compile time.
        ReflectionHelpers.setStaticField(DaoManager.class, "instance", null);
        ReflectionHelpers.setStaticField(DatabaseUpgradeController.class, "instance", null);
        // Every helper field named here is set to null; a helper field left out of this list keeps
        // whatever helper the earlier open put there.
        for (String helper : new String[]{"metaHelper", "subArticleHelper", "playListHelper", "playHistoryHelper",
                "novelListHelper", "favoriteSyncHelper", "documentItemHelper", "setItemRelationHelper", "documentSetHelper"}) {
            ReflectionHelpers.setStaticField(DbHelperFactory.class, helper, null);
        }
    }

    private static DocumentItem item(String title, String content, ArticleSource source, long order) {
        MetaData meta = MetaDataUtils.createLocalMetaData(title, content, 0.0, false);
        if (source == ArticleSource.url_parse) {
            meta.setContentUrl("http://news.example/" + order + ".html");
        }
        DocumentItem item = new DocumentItem();
        item.setOriginId(meta.getOriginId());
        item.setMetaData(meta);
        item.setSource(source);
        item.setOrder(order);
        item.setUpdateTime(1000L + order);
        item.setServerId("sid-" + order);
        return item;
    }

    @Test
    public void documentsAreStoredAndReadBack() {
        DocumentItemDbHelper documents = DbHelperFactory.getDocumentItemHelper(context);
        // The count is taken before inserting, so the size check compares against kept + 2
        // whatever rows the database already holds.
        int kept = documents.listAll().size();
        DocumentItem first = item("散步", "今天天气很好，适合出门散步。", ArticleSource.user_edit, 1);
        DocumentItem second = item("公园", "我们去公园看看吧。", ArticleSource.copy_read, 2);
        documents.insert(first);
        documents.insert(second);

        // Reading back by origin id checks each field item() wrote: order 1 gives update time 1001
        // and server id sid-1.
        DocumentItem read = documents.getOne(first.getOriginId());
        assertNotNull(read);
        assertEquals(ArticleSource.user_edit, read.getSource());
        assertEquals(1L, read.getOrder());
        assertEquals(1001L, read.getUpdateTime());
        assertEquals("sid-1", read.getServerId());
        assertEquals("散步", read.getMetaData().getTitle());
        assertEquals("今天天气很好，适合出门散步。", read.getMetaData().getContent());
        assertEquals(kept + 2, documents.listAll().size());

        // After the first item is deleted, getOne returns null for it, while the second item's
        // content stays as stored.
        documents.delete(first.getOriginId());
        assertNull(documents.getOne(first.getOriginId()));
        assertEquals("我们去公园看看吧。", documents.getOne(second.getOriginId()).getMetaData().getContent());
    }

    @Test
    public void olderDatabaseIsUpgradedOnFirstUse() {
        // a listen list kept by an older app version (schema 10)
        DocumentItemDbHelper documents = DbHelperFactory.getDocumentItemHelper(context);
        int kept = documents.listAll().size();
        DocumentItem web = item("网页文章", "网页解析出来的旧正文", ArticleSource.url_parse, 1);
        DocumentItem own = item("自己写的", "自己写的文字要留着", ArticleSource.user_edit, 2);
        documents.insert(web);
        documents.insert(own);
        // The web item's text is checked before the version is rewound, which shows that the empty
        // content seen later comes from the upgrade.
        assertEquals("网页解析出来的旧正文", documents.getOne(web.getOriginId()).getMetaData().getContent());
        // The greenDAO connection is closed first, so the raw SQLite handle below is the only one
        // open on the file while its version is rewritten.
        DaoManager.getDatabase(context).getDatabase().close();
        SQLiteDatabase old = SQLiteDatabase.openDatabase(context.getDatabasePath("document_db").getPath(), null,
                SQLiteDatabase.OPEN_READWRITE);
        // A user_version of 10, below DaoMaster.SCHEMA_VERSION, is what makes the next open take
        // the upgrade path.
        old.setVersion(10);
        old.close();

        // the new version starts and opens it
        freshStart();
        // The listener is added before the helper is requested again, so onFinished is not missed
        // even if the upgrade completes during that call.
        AtomicBoolean finished = new AtomicBoolean();
        DatabaseUpgradeController.getInstance().addListener(new UpgradeListener() {
            @Override
            public void onStatus(String status) {
            }

            @Override
            public void onFinished() {
                finished.set(true);
            }
        });
        documents = DbHelperFactory.getDocumentItemHelper(context);
        // Right after the helper call, the upgrade may still be pending or may already be
        // finished; both are accepted because the test does not control how fast it runs.
        assertTrue(DatabaseUpgradeController.getInstance().isUpgradePending() || finished.get());
        // Waits for onFinished, with a limit of 10000 passed to until; the message names the
        // failure if the upgrade never reports finishing.
        assertTrue("upgrade ran", until(finished::get, 10000));

        // web-parsed texts are dropped (fetched again when read), the user's own text stays
        assertEquals("", documents.getOne(web.getOriginId()).getMetaData().getContent());
        assertEquals("http://news.example/1.html", documents.getOne(web.getOriginId()).getMetaData().getContentUrl());
        assertEquals("自己写的文字要留着", documents.getOne(own.getOriginId()).getMetaData().getContent());
        // Neither row is lost in the upgrade: the count stays at kept + 2.
        assertEquals(kept + 2, documents.listAll().size());
        // Opened read-only through raw SQLite to check that the stored version was raised to the
        // current DaoMaster.SCHEMA_VERSION.
        SQLiteDatabase upgraded = SQLiteDatabase.openDatabase(context.getDatabasePath("document_db").getPath(), null,
                SQLiteDatabase.OPEN_READONLY);
        assertEquals(DaoMaster.SCHEMA_VERSION, upgraded.getVersion());
        upgraded.close();
    }

    @Test
    public void listenerAddedWhileTheUpgradeFinishesIsCalled() {
        // The helper is requested here only to create document_db at the current schema, before
        // its version is rewound to 10.
        DbHelperFactory.getDocumentItemHelper(context);
        DaoManager.getDatabase(context).getDatabase().close();
        SQLiteDatabase old = SQLiteDatabase.openDatabase(context.getDatabasePath("document_db").getPath(), null,
                SQLiteDatabase.OPEN_READWRITE);
        old.setVersion(10);
        old.close();
        freshStart();
        DatabaseUpgradeController controller = DatabaseUpgradeController.getInstance();
        AtomicBoolean late = new AtomicBoolean();
        UpgradeListener lateListener = new UpgradeListener() {
            @Override
            public void onStatus(String status) {
            }

            @Override
            public void onFinished() {
                late.set(true);
            }
        };
        // a cache that starts as the upgrade finishes waits for it only while it is still pending
        controller.addListener(new UpgradeListener() {
            @Override
            public void onStatus(String status) {
            }

            @Override
            public void onFinished() {
                // isUpgradePending can still be true inside onFinished; a listener added at that
                // moment must still get onFinished, which the poll below checks.
                if (controller.isUpgradePending()) {
                    controller.addListener(lateListener);
                } else {
                    late.set(true);
                }
            }
        });
        // Requesting the helper again opens the rewound database and starts the upgrade that calls
        // the listener above.
        DbHelperFactory.getDocumentItemHelper(context);
        assertTrue("late listener called", until(late::get, 10000));
    }

    /** The database as an older app version left it: the given statements run and the version is set back. */
    private void olderDatabase(int version, String... statements) {
        // The current schema is created first and its connection closed, so the given statements
        // run on a complete file before the version is rewound.
        DbHelperFactory.getDocumentItemHelper(context);
        DaoManager.getDatabase(context).getDatabase().close();
        SQLiteDatabase old = SQLiteDatabase.openDatabase(context.getDatabasePath("document_db").getPath(), null,
                SQLiteDatabase.OPEN_READWRITE);
        // The statements run in the order given, e.g. a CREATE TABLE followed by its INSERT rows,
        // and all of them run before the version is set.
        for (String statement : statements) {
            old.execSQL(statement);
        }
        old.setVersion(version);
        old.close();
        // the new version starts, opens it and upgrades
        freshStart();
        AtomicBoolean finished = new AtomicBoolean();
        DatabaseUpgradeController.getInstance().addListener(new UpgradeListener() {
            @Override
            public void onStatus(String status) {
            }

            @Override
            public void onFinished() {
                finished.set(true);
            }
        });
        DbHelperFactory.getDocumentItemHelper(context);
        assertTrue("upgrade ran", until(finished::get, 10000));
    }

    @Test
    public void historyRowsAfterABrokenOneAreKeptOnUpgrade() {
        // a play history of version 3 whose first row holds broken data
        String insert = "INSERT INTO historydocument VALUES ('%s', 'user_edit', '%s', '%s', '', '', %d, '', NULL)";
        // A version 3 history table with nine columns. Row h1 holds malformed data and comes
        // before the well-formed row h2, so the test checks that the upgrade carries on past a row
        // it cannot read.
        olderDatabase(3, "CREATE TABLE historydocument (ID TEXT, TYPE TEXT, TITLE TEXT, DATA TEXT, DOC_ID TEXT,"
                        + " EXTRA TEXT, UPDATE_TIME INTEGER, SPEAKER TEXT, PROGRESS TEXT)",
                String.format(insert, "h1", "坏的一条", "{content", 1000L),
                String.format(insert, "h2", "好的一条", "{\"content\":\"还要留着的历史\"}", 2000L));

        List<String> titles = new ArrayList<>();
        for (PlayListItem item : DbHelperFactory.getPlayHistoryHelper(context).listAll()) {
            titles.add(item.getMetaData().getTitle());
        }
        // Only the good row's title must be present; whether the broken row is kept is not
        // checked.
        assertTrue(titles.toString(), titles.contains("好的一条"));
    }

    @Test
    public void localFilesAfterARepeatedOneAreKeptOnUpgrade() {
        // the local files of version 6, one of them listed twice
        String insert = "INSERT INTO file_list VALUES ('1', 'txt', '%s', '%s', '', '', 1000, NULL, NULL, 2000, '')";
        // A version 6 file_list with single-letter columns. The first two inserts are identical,
        // so the row for /sdcard/1.txt appears twice before the row for /sdcard/2.txt.
        olderDatabase(6, "CREATE TABLE file_list (A TEXT, B TEXT, C TEXT, D TEXT, E TEXT, F TEXT, G INTEGER,"
                        + " H TEXT, I TEXT, J INTEGER, K TEXT)",
                String.format(insert, "一", "/sdcard/1.txt"),
                String.format(insert, "一", "/sdcard/1.txt"),
                String.format(insert, "二", "/sdcard/2.txt"));

        List<String> paths = new ArrayList<>();
        // The upgraded rows are read directly from novel_list through the open connection, because
        // the check is on its FILE_PATH column.
        Cursor cursor = DaoManager.getDatabase(context).getDatabase().rawQuery("SELECT FILE_PATH FROM novel_list", null);
        while (cursor.moveToNext()) {
            paths.add(cursor.getString(0));
        }
        cursor.close();
        // Both paths must be present, including the one after the repeated row; how many copies of
        // the repeated path remain is not checked.
        assertTrue(paths.toString(), paths.contains("/sdcard/1.txt"));
        assertTrue(paths.toString(), paths.contains("/sdcard/2.txt"));
    }
}
