/*
 * Three Robolectric tests start from the application the manifest names and call initApp on the
 * shared AppLoader, with the server replacement started before each one. The first test checks
 * that each route in ROUTES resolves through ModuleFactory to the expected implementation, and to
 * the same object on a second lookup. It then follows initApp through the uid fetch and the
 * delayed activation report by advancing the main looper's clock and sleeping while background
 * work runs. The other two tests seed state before initApp: one clears the document list
 * singleton, the other leaves a signed-in session from before the account upgrade.
 */
package com.iflytek.readassistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import com.iflytek.readassistant.biz.abtest.ABTestModuleImpl;
import com.iflytek.readassistant.biz.actionprotocol.ActionProtocolModuleImpl;
import com.iflytek.readassistant.biz.banner.BannerModuleImpl;
import com.iflytek.readassistant.biz.bgmusic.BgMusicModuleImpl;
import com.iflytek.readassistant.biz.broadcast.BroadcastModuleImpl;
import com.iflytek.readassistant.biz.channel.ChannelModuleImpl;
import com.iflytek.readassistant.biz.commonalert.CommonAlertModuleImpl;
import com.iflytek.readassistant.biz.contentgenerate.ContentGenerateModuleImpl;
import com.iflytek.readassistant.biz.explore.ExploreModuleImpl;
import com.iflytek.readassistant.biz.fastnews.FastNewsModuleImpl;
import com.iflytek.readassistant.biz.home.Screens;
import com.iflytek.readassistant.biz.hotexpress.HotExpressModuleImpl;
import com.iflytek.readassistant.biz.listenfavorite.model.document.DocumentListController;
import com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.SubscribeModuleImpl;
import com.iflytek.readassistant.biz.news.NewsModuleImpl;
import com.iflytek.readassistant.biz.offline.OfflineResModuleImpl;
import com.iflytek.readassistant.biz.push.PushModuleImpl;
import com.iflytek.readassistant.biz.search.SearchModuleImpl;
import com.iflytek.readassistant.biz.session.SessionModuleImpl;
import com.iflytek.readassistant.biz.share.ShareModuleImpl;
import com.iflytek.readassistant.biz.userprofile.UserProfileModuleImpl;
import com.iflytek.readassistant.biz.voicemake.VoiceMakeModuleImpl;
import com.iflytek.readassistant.biz.weather.WeatherModuleImpl;
import com.iflytek.readassistant.biz.session.user.UserSessionManager;
import com.iflytek.readassistant.dependency.uid.UidManager;
import com.iflytek.readassistant.route.ModuleFactory;
import com.iflytek.readassistant.route.abtest.IABTestModule;
import com.iflytek.readassistant.route.account.AccountRoute;
import com.iflytek.readassistant.route.actionprotocol.ActionProtocolRoute;
import com.iflytek.readassistant.route.alias.AliasRoute;
import com.iflytek.readassistant.route.banner.BannerService;
import com.iflytek.readassistant.route.bgmusic.BgMusicRoute;
import com.iflytek.readassistant.route.broadcast.BroadcastRoute;
import com.iflytek.readassistant.route.common.entities.DocumentItem;
import com.iflytek.readassistant.route.config.ConfigRoute;
import com.iflytek.readassistant.route.fastnews.FastNewsRoute;
import com.iflytek.readassistant.route.fragment.FragmentRoute;
import com.iflytek.readassistant.route.home.HomeRoute;
import com.iflytek.readassistant.route.hotexpress.HotExpressRoute;
import com.iflytek.readassistant.route.localchannel.LocalChannelRoute;
import com.iflytek.readassistant.route.offlinevoice.OfflineVoiceRoute;
import com.iflytek.readassistant.route.search.SearchRoute;
import com.iflytek.readassistant.route.share.ShareRoute;
import com.iflytek.readassistant.route.startup.StartupRoute;
import com.iflytek.readassistant.route.subscribe.SubscribeRoute;
import com.iflytek.readassistant.route.user.UserRoute;
import com.iflytek.readassistant.route.voicemake.VoiceMakeRoute;
import com.iflytek.readassistant.route.weather.WeatherService;
import com.iflytek.readassistant.stubserver.StubServer;
import com.iflytek.ys.common.util.FlySettings;
import com.iflytek.ys.common.util.IflySetting;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * The application of the manifest starts the app's core: every route ModuleRegistry binds hands back
 * its implementation, and AppLoader.initApp (as the first BaseActivity.onCreate runs it) goes through
 * its high and its delayed low pass against the server replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLoaderTest {

    /**
     * Maps each route interface to the implementation class ModuleFactory is expected to return
     * for it; LinkedHashMap keeps the put order, so the loop checks and reports routes in the
     * order listed here.
     */
    private static final Map<Class<?>, Class<?>> ROUTES = new LinkedHashMap<>();

    static {
        ROUTES.put(BannerService.class, BannerModuleImpl.class);
        ROUTES.put(SearchRoute.class, SearchModuleImpl.class);
        ROUTES.put(UserRoute.class, UserProfileModuleImpl.class);
        ROUTES.put(BgMusicRoute.class, BgMusicModuleImpl.class);
        ROUTES.put(HotExpressRoute.class, HotExpressModuleImpl.class);
        ROUTES.put(HomeRoute.class, CommonAlertModuleImpl.class);
        ROUTES.put(ShareRoute.class, ShareModuleImpl.class);
        ROUTES.put(StartupRoute.class, ExploreModuleImpl.class);
        ROUTES.put(BroadcastRoute.class, BroadcastModuleImpl.class);
        ROUTES.put(ActionProtocolRoute.class, ActionProtocolModuleImpl.class);
        ROUTES.put(AliasRoute.class, PushModuleImpl.class);
        ROUTES.put(FragmentRoute.class, NewsModuleImpl.class);
        ROUTES.put(OfflineVoiceRoute.class, OfflineResModuleImpl.class);
        ROUTES.put(LocalChannelRoute.class, ChannelModuleImpl.class);
        ROUTES.put(ConfigRoute.class, ContentGenerateModuleImpl.class);
        ROUTES.put(AccountRoute.class, SessionModuleImpl.class);
        ROUTES.put(WeatherService.class, WeatherModuleImpl.class);
        ROUTES.put(FastNewsRoute.class, FastNewsModuleImpl.class);
        ROUTES.put(VoiceMakeRoute.class, VoiceMakeModuleImpl.class);
        ROUTES.put(SubscribeRoute.class, SubscribeModuleImpl.class);
        ROUTES.put(IABTestModule.class, ABTestModuleImpl.class);
    }

    @Before
    public void newProcess() throws Exception {
        // Robolectric keeps the app's static state from test to test: each test's application
        // gets a loader (and settings store) of its own, as a new process would
        Screens.freshProcess();
        // Started before every test so that the network calls initApp makes in each test are
        // answered locally.
        StubServer.start();
    }

    @Test
    public void manifestAppRegistersEveryRouteAndInitAppRunsToItsEnd() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The application class comes from the manifest, so this fails if the test runs under any
        // other application.
        assertTrue(app instanceof ReadAssistantApp);
        assertSame(app, ReadAssistantApp.getAppContext());
        // the FLYSETTING store the settings code reads through IflySetting
        assertNotNull(IflySetting.getInstance());

        // Guards the table itself: a duplicate key would overwrite an entry and drop the count
        // below 21.
        assertEquals(21, ROUTES.size());
        for (Map.Entry<Class<?>, Class<?>> route : ROUTES.entrySet()) {
            Object module = ModuleFactory.getModule(route.getKey());
            assertTrue(route.getKey().getSimpleName(), route.getValue().isInstance(module));
            // A second lookup must give the identical object, so ModuleFactory keeps one module
            // per route rather than building a new one on each call.
            assertSame(module, ModuleFactory.getModule(route.getKey()));
        }

        // The report flag is forced to false first, so only the low pass of this initApp can turn
        // it true by the end of the test.
        FlySettings.getSettings().putBoolean("com.iflytek.readassistant.KEY_USER_ACTIVITY_REPORT", false);
        AppLoader loader = AppLoader.getInstance();
        loader.initApp();
        // initApp has returned and the loader counts itself initialized, even though the uid and
        // the delayed low pass are still pending.
        assertTrue(loader.isInitialized());
        // nobody signed in: no old account to hand over
        assertTrue(FlySettings.getSettings().getBoolean("com.iflytek.readassistant.KEY_HANDLE_ACCOUNT_UPDATE", false));
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // getNotificationChannel returns null for an id that was never created, so this shows
        // initApp registered the channel.
        assertNotNull(notifications.getNotificationChannel("xfyousheng"));

        // no uid yet on a first start: the anonymous uid comes from the replacement
        for (int i = 0; i < 1000 && UidManager.getInstance().getUid().isEmpty(); i++) {
            // Each round runs the main-looper tasks due in the next 10 ms, then sleeps 10 ms of
            // real time so background threads can answer; this allows up to about 10 s in all.
            shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        assertFalse(UidManager.getInstance().getUid().isEmpty());

        // the low pass, 2 s later on the app_loader thread, ends with the one-time activation report
        shadowOf(Looper.getMainLooper()).idleFor(2100, TimeUnit.MILLISECONDS);
        // The 2100 ms step moves the main looper's clock 100 ms past the 2 s delay; this loop then
        // waits up to about 10 s of real time for the report to set the flag.
        for (int i = 0; i < 1000 && !FlySettings.getSettings().getBoolean("com.iflytek.readassistant.KEY_USER_ACTIVITY_REPORT", false); i++) {
            Thread.sleep(10);
        }
        assertTrue(FlySettings.getSettings().getBoolean("com.iflytek.readassistant.KEY_USER_ACTIVITY_REPORT", false));
    }

    @Test
    public void firstStartFillsTheDocumentListWithTheTwoBuiltInArticles() throws Exception {
        // a new process: no document list loaded yet
        Field list = DocumentListController.class.getDeclaredField("instance");
        // setAccessible is needed because the field is not public, and passing null as the target
        // is how Field.set writes a static field.
        list.setAccessible(true);
        list.set(null, null);
        // With the list emptied, initApp's first-start work inserts the built-in articles,
        // possibly after this call returns, hence the polling below.
        AppLoader.getInstance().initApp();

        List<DocumentItem> documents = DocumentListController.getInstance().getItemsWithoutCategory();
        // null while the list is empty
        for (int i = 0; i < 1000 && (documents == null || documents.size() < 2); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
            // The list is read again on each round, because the first call may have returned null.
            documents = DocumentListController.getInstance().getItemsWithoutCategory();
        }
        assertNotNull(documents);
        // The loop stops at two or more items, so this also fails if extra documents appeared.
        assertEquals(2, documents.size());
    }

    @Test
    public void accountOfTheOldAccountSystemIsSavedAndSignedOutOnceAtStart() {
        // a user signed in before the account-system upgrade: a session, the upgrade not handled yet
        UserSessionManager session = UserSessionManager.getInstance();
        // The user id and user name saved here are the values expected back under the
        // account-update keys after initApp.
        session.saveUserInfo("u-old", "13800000001", "old nick", "", "sid-old", "r-old");
        com.iflytek.drip.passport.sdk.model.UserInfo passport = new com.iflytek.drip.passport.sdk.model.UserInfo();
        passport.setUserId("u-old");
        passport.setUserName("13800000001");
        // The passport user info is saved too, and after initApp getOriginalUserInfo must be null,
        // so the sign-out also clears it.
        session.saveOriginalUserInfo(passport);
        // Setting false marks the upgrade as not yet handled, the state in which initApp runs the
        // hand-over; with nobody signed in, the first test shows initApp sets it true instead.
        FlySettings.getSettings().putBoolean("com.iflytek.readassistant.KEY_HANDLE_ACCOUNT_UPDATE", false);
        assertFalse(session.isAnonymous());

        AppLoader.getInstance().initApp();

        // the old account is kept for the re-login prompt, the session is gone, the flag stays for Home
        assertEquals("u-old", FlySettings.getSettings().getString("com.iflytek.readassistant.KEY_ACCOUNT_UPDATE_USERID"));
        assertEquals("13800000001", FlySettings.getSettings().getString("com.iflytek.readassistant.KEY_ACCOUNT_UPDATE_USERNAME"));
        // isAnonymous was false before initApp, so true here shows the session was ended.
        assertTrue(session.isAnonymous());
        assertNull(session.getOriginalUserInfo());
        assertFalse(FlySettings.getSettings().getBoolean("com.iflytek.readassistant.KEY_HANDLE_ACCOUNT_UPDATE", false));
    }
}
