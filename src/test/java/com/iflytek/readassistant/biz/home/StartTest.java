/*
 * Drives the app's start path from the launcher under Robolectric, against a StubServer that is
 * started and reset before each case. Screens.freshProcess then rebinds the settings stores to the
 * new application's empty preferences and clears static singletons, so an unset splash_guide.key
 * sends a case down the first-start path. Cases move from one screen to the next with
 * Screens.follow, which builds the activity the previous one started, and read dialogs through
 * ShadowDialog.getLatestDialog. Later starts are set up by writing the splash keys before
 * JumpActivity is built.
 */
package com.iflytek.readassistant.biz.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.globalconfig.GlobalConfigHelper;
import com.iflytek.readassistant.biz.home.main.Home;
import com.iflytek.readassistant.biz.splash.privacy.AgreementOnlyForPrivacyActivity;
import com.iflytek.readassistant.biz.splash.privacy.PrivacyActivity;
import com.iflytek.readassistant.biz.splash.ui.SplashActivity;
import com.iflytek.readassistant.dependency.permission.RequestPermissionActivity;
import com.iflytek.readassistant.stubserver.StubServer;
import com.iflytek.ys.common.util.FlySettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/**
 * The start path from the launcher: JumpActivity, the first-run privacy dialog, the permissions
 * step, the splash, Home.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = ShadowFrameScroller.class)
public class StartTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        StubServer.reset();
        // freshProcess must run before any activity is built, or a screen would read the previous
        // case's settings and singletons.
        Screens.freshProcess();
    }

    @Test
    public void firstStartShowsPrivacyAndAgreeingReachesHome() throws Exception {
        Activity jump = Robolectric.buildActivity(JumpActivity.class).setup().get();
        // With no stored choice, JumpActivity opens the privacy screen and finishes itself.
        Activity privacy = Screens.follow(jump);
        assertTrue(privacy instanceof PrivacyActivity);
        assertTrue(jump.isFinishing());

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        String tip = privacy.getString(R.string.splash_privacy_tip);
        assertNotNull(Screens.findText(dialog.getWindow().getDecorView(), tip));

        // agreeing ("Next") stores the choice, then the permissions step: its tip, then the system request
        dialog.findViewById(R.id.next_btn).performClick();
        // Agreeing writes "1"; the default "2" makes an unset key fail the check rather than pass
        // it.
        assertEquals("1", FlySettings.getSettings().getString("splash_guide.key", "2"));
        Dialog permissionTip = ShadowDialog.getLatestDialog();
        // The latest dialog must be a new one; if it were the privacy dialog again, Next would not
        // have led anywhere.
        assertTrue(permissionTip != dialog && permissionTip.isShowing());
        permissionTip.findViewById(R.id.dlg_ok).performClick();
        Activity request = Screens.follow(privacy);
        assertTrue(request instanceof RequestPermissionActivity);
        ShadowActivity.PermissionsRequest asked = shadowOf(request).getLastRequestedPermission();
        assertTrue(Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.READ_PHONE_STATE));
        // The grant is made at application level first, so later permission checks succeed; the
        // all-zero array then reports each permission as PERMISSION_GRANTED, which is 0.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        int[] granted = new int[asked.requestedPermissions.length];
        request.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
        assertTrue(request.isFinishing());

        // then the splash, which on this first start closes at once and opens Home
        Activity splash = Screens.follow(privacy);
        assertTrue(splash instanceof SplashActivity);
        Activity home = Screens.follow(splash);
        assertTrue(home instanceof Home);
        // Privacy finishes some time after Home opens, so it is polled for up to 3000 ms of real
        // time.
        Screens.until(() -> privacy.isFinishing(), 3000);
        assertTrue(privacy.isFinishing());
        assertNotNull(Screens.findText(home.getWindow().getDecorView(), "首页"));
    }

    @Test
    public void agreementPageShowsItsAddressAndClosesWithoutOne() throws Exception {
        // the privacy dialog's links open the agreement page with a title and an address
        Intent link = new Intent(RuntimeEnvironment.getApplication(), AgreementOnlyForPrivacyActivity.class)
                .putExtra("EXTRA_TITLE", "隐私政策").putExtra("filePath", "http://s1.product.example/a.html");
        Activity page = Robolectric.buildActivity(AgreementOnlyForPrivacyActivity.class, link).setup().get();
        // The WebView shadow records the last URL loaded, which shows the filePath extra reached
        // the page.
        assertEquals("http://s1.product.example/a.html",
                shadowOf((WebView) page.findViewById(R.id.common_browser_web_view)).getLastLoadedUrl());
        assertTrue(!page.isFinishing());
        // without an address there is nothing to show: the page closes instead of staying blank
        Intent bare = new Intent(RuntimeEnvironment.getApplication(), AgreementOnlyForPrivacyActivity.class)
                .putExtra("EXTRA_TITLE", "隐私政策");
        // Without filePath the page finishes during setup, so isFinishing is already true when
        // setup returns.
        Activity blank = Robolectric.buildActivity(AgreementOnlyForPrivacyActivity.class, bare).setup().get();
        assertTrue(blank.isFinishing());
    }

    @Test
    public void laterStartGoesThroughSplashToHome() throws Exception {
        // With the guide key already "1", JumpActivity skips the privacy screen and opens the
        // splash directly.
        FlySettings.getSettings().setSetting("splash_guide.key", "1");
        FlySettings.getSettings().setSetting("splash_ads.key", "1");
        Activity jump = Robolectric.buildActivity(JumpActivity.class).setup().get();
        Activity splash = Screens.follow(jump);
        assertTrue(splash instanceof SplashActivity);
        Activity home = Screens.follow(splash);
        assertTrue(home instanceof Home);
        assertTrue(splash.isFinishing());
        assertNotNull(Screens.findText(home.getWindow().getDecorView(), "首页"));
    }

    @Test
    public void theServerConfigArrivesAfterAStartAndTheVipCentreShowsItsExchangeCode() throws Exception {
        FlySettings.getSettings().setSetting("splash_guide.key", "1");
        FlySettings.getSettings().setSetting("splash_ads.key", "1");
        // Each follow moves one screen along the path: JumpActivity to splash, then splash to
        // Home.
        Activity home = Screens.follow(Screens.follow(Robolectric.buildActivity(JumpActivity.class).setup().get()));
        // after the splash event Home asks for the global config (3005) once, and stores its values
        assertTrue(Screens.until(() -> "true".equals(GlobalConfigHelper.getInstance().getConfig("switch_exchange_code", null)), 30000));
        // StubServer.requests entries end with the request number, so exactly one entry ending in
        // " 3005" means the config was fetched once.
        assertEquals(1, StubServer.requests().stream().filter(r -> r.endsWith(" 3005")).count());
        // 我的 → 会员中心: the SVIP page shows the exchange code, as the server's switch says
        Screens.tap(home.getWindow().getDecorView(), "我的");
        // The mine page is built after the tab switch, so its view is awaited before it is
        // clicked.
        assertTrue(Screens.until(() -> home.findViewById(R.id.rl_mine_vip_center) != null, 30000));
        home.findViewById(R.id.rl_mine_vip_center).performClick();
        Activity vip = Screens.follow(home);
        String detail = vip.getString(R.string.vip_exchange_code_detail);
        assertTrue(Screens.until(() -> Screens.findText(vip.getWindow().getDecorView(), detail) != null, 30000));
    }
}
