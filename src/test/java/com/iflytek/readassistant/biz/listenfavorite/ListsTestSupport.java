package com.iflytek.readassistant.biz.listenfavorite;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.iflytek.readassistant.biz.home.Screens;
import com.iflytek.readassistant.AppLoader;
import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.biz.data.cache.dbhelper.DaoManager;
import com.iflytek.readassistant.biz.data.cache.dbhelper.DbHelperFactory;
import com.iflytek.readassistant.biz.data.db.upgrade.DatabaseUpgradeController;
import com.iflytek.readassistant.biz.listenfavorite.model.sync.SyncService;
import com.iflytek.readassistant.biz.novel.chapter.NovelListController;
import com.iflytek.readassistant.biz.novel.filedesc.NovelChapterStorage;
import com.iflytek.readassistant.biz.session.ui.PhoneLoginActivity;
import com.iflytek.readassistant.biz.session.user.UserSessionProvider;
import com.iflytek.readassistant.stubserver.StubServer;
import com.iflytek.ys.common.util.FlySettings;
import com.iflytek.ys.core.settings.KeyValueStoreManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** What the lists and books tests share: signing in through the phone screen, the main looper, the texts on screen. */
public final class ListsTestSupport {

    private ListsTestSupport() {
    }

    /** Signs in with a message code from the server replacement, through PhoneLoginActivity. */
    public static void signIn(String phone) {
        PhoneLoginActivity activity = Robolectric.buildActivity(PhoneLoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.phone_login_phone_edittext)).setText(phone);
        activity.findViewById(R.id.send_verify_code_btn).performClick();
        waitFor(() -> "下发验证码成功".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) activity.findViewById(R.id.verify_code_edit)).setText(StubServer.lastMessageCode(phone));
        ((CheckBox) activity.findViewById(R.id.private_checkbox)).setChecked(true);
        activity.findViewById(R.id.phone_login_login_btn).performClick();
        waitFor(activity::isFinishing);
        assertFalse(UserSessionProvider.getUserSession().isAnonymous());
    }

    /**
     * Each test starts the app afresh, but app singletons live on in the test JVM: the settings, the database
     * session and helpers (as DocumentDbTest) and the shelf are bound again to this run's storage,
     * the shelf is loaded as AppLoader's start does, the player stops.
     */
    public static void freshStart() {
        AppLoader.getInstance().initApp(); // once per JVM: its own shelf load goes to the instance dropped below
        // the stores stay (singletons hold them) but read this application's preferences
        for (Map.Entry<?, ?> store : ReflectionHelpers.<Map<?, ?>>getStaticField(KeyValueStoreManager.class, "STORES").entrySet()) {
            ReflectionHelpers.setField(store.getValue(), "preferences", RuntimeEnvironment.getApplication()
                    .getSharedPreferences((String) store.getKey(), Context.MODE_PRIVATE));
        }
        FlySettings.init(RuntimeEnvironment.getApplication());
        ReflectionHelpers.setStaticField(DaoManager.class, "instance", null);
        ReflectionHelpers.setStaticField(DatabaseUpgradeController.class, "instance", null);
        for (String helper : new String[]{"metaHelper", "subArticleHelper", "playListHelper", "playHistoryHelper",
                "novelListHelper", "favoriteSyncHelper", "documentItemHelper", "setItemRelationHelper", "documentSetHelper"}) {
            ReflectionHelpers.setStaticField(DbHelperFactory.class, helper, null);
        }
        ReflectionHelpers.setStaticField(NovelListController.class, "instance", null);
        NovelListController.getInstance().loadData();
        deleteUnder(new File(NovelChapterStorage.getCacheRootPath())); // the books' files, a path fixed by the first test
        DocumentManager.getInstance().stop();
        idle();
    }

    private static void deleteUnder(File dir) {
        File[] files = dir.listFiles();
        for (int i = 0; files != null && i < files.length; i++) {
            deleteUnder(files[i]);
            files[i].delete();
        }
    }

    /**
     * Delivers every start of SyncService the app makes (Robolectric only records them) to one
     * service instance, until no new start comes for a while.
     */
    public static void runSyncService() {
        Application app = RuntimeEnvironment.getApplication();
        for (int quiet = 0; quiet < 30; ) {
            Intent next = shadowOf(app).getNextStartedService();
            if (next != null && SyncService.class.getName().equals(next.getComponent().getClassName())) {
                if (syncService == null || syncService.get().getApplication() != app) {
                    syncService = Robolectric.buildService(SyncService.class, next).create();
                }
                syncService.get().onStartCommand(next, 0, ++syncStartId);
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

    private static ServiceController<SyncService> syncService;
    private static int syncStartId;

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 3000 && !done.getAsBoolean(); i++) {
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        idle();
        assertTrue("timed out", done.getAsBoolean());
    }

    /** The texts of the visible text views under view, in layout order. */
    public static List<String> texts(View view) {
        return Screens.texts(view);
    }

    /** Clicks the first shown text view under view whose text is text. */
    public static void clickText(View view, String text) {
        assertTrue("no " + text + " in " + texts(view), click(view, text));
        idle();
    }

    private static boolean click(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            View target = view;
            while (!target.hasOnClickListeners() && target.getParent() instanceof View) {
                target = (View) target.getParent();
            }
            return target.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (click(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
