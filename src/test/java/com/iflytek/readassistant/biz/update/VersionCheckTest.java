package com.iflytek.readassistant.biz.update;

import static com.iflytek.readassistant.biz.common.CommonTests.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import com.iflytek.readassistant.AppLoader;
import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.home.Screens;
import com.iflytek.readassistant.biz.update.data.VersionDataManager;
import com.iflytek.readassistant.biz.update.dialog.ManualVersionCheckDialog;
import com.iflytek.readassistant.biz.update.model.UpdateCheckType;
import com.iflytek.readassistant.biz.update.model.VersionInfo;
import com.iflytek.readassistant.biz.update.model.VersionUpdateType;
import com.iflytek.readassistant.biz.update.presenter.VersionAutoUpdatePresenter;
import com.iflytek.readassistant.stubserver.StubServer;
import com.iflytek.ys.common.util.FlySettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/**
 * The version check asks the server (OSSP "version") and answers "no update" or "update" from its
 * reply: the settings' manual check dialog, and the automatic check of the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class VersionCheckTest {

    private Activity host;

    @Before
    public void setUp() throws Exception {
        // the app's static state as a new process has it (earlier tests of this JVM leave theirs)
        Screens.freshProcess();
        StubServer.start();
        StubServer.reset();
        // a fresh start of the app: no version manager or automatic checker of earlier tests
        ReflectionHelpers.setStaticField(VersionDataManager.class, "instance", null);
        ReflectionHelpers.setStaticField(VersionAutoUpdatePresenter.class, "instance", null);
        // nor the time of their last check, an ignored version or a kept answer
        FlySettings.getSettings().remove("LAST_UPDATE_TIME");
        FlySettings.getSettings().remove("IGNORE_UPDATE_VERSION");
        FlySettings.getSettings().remove("AUTO_UPDATECACHE");
        // the app started, as every screen of it (BaseActivity) does first
        AppLoader.getInstance().initApp();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static int versionRequests() {
        int n = 0;
        for (String request : StubServer.requests()) {
            if (request.endsWith(" version")) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void manualCheckAnswersNoUpdateOrUpdate() {
        ManualVersionCheckDialog dialog = new ManualVersionCheckDialog(host);
        dialog.show();
        View root = dialog.getWindow().getDecorView();
        assertTrue("no update", until(() -> root.findViewById(R.id.hint_area).getVisibility() == View.VISIBLE, 10000));
        assertEquals(View.GONE, root.findViewById(R.id.check_area).getVisibility());
        assertTrue(Screens.texts(root).contains("知道啦"));
        dialog.dismiss();

        StubServer.publishVersion("2.4.3200", "发现新版本", "1. 朗读更流畅\n2. 修复已知问题");
        ManualVersionCheckDialog second = new ManualVersionCheckDialog(host);
        second.show();
        View shown = second.getWindow().getDecorView();
        assertTrue("update", until(() -> shown.findViewById(R.id.version_detail_area).getVisibility() == View.VISIBLE, 10000));
        assertEquals("1. 朗读更流畅\n2. 修复已知问题", ((TextView) shown.findViewById(R.id.version_detail)).getText().toString());
        assertTrue(Screens.texts(shown).contains("立即升级"));
    }

    @Test
    public void automaticCheckOncePerDayAndIgnoredVersion() {
        List<VersionInfo> found = new ArrayList<>();
        Context context = RuntimeEnvironment.getApplication();

        // the server has nothing newer: the main screen is not told
        int before = versionRequests();
        List<VersionInfo> none = new ArrayList<>();
        VersionAutoUpdatePresenter.getInstance(context).checkVersion((type, info) -> none.add(info));
        assertTrue(until(() -> versionRequests() == before + 1, 10000));
        until(() -> false, 300);
        assertTrue(none.isEmpty());

        // a day later (the app started again) the server has a newer version
        ReflectionHelpers.setStaticField(VersionAutoUpdatePresenter.class, "instance", null);
        StubServer.publishVersion("2.4.3200", "发现新版本", "更流畅");
        FlySettings.getSettings().setLong("LAST_UPDATE_TIME", System.currentTimeMillis() - 25L * 3600 * 1000);
        VersionAutoUpdatePresenter auto = VersionAutoUpdatePresenter.getInstance(context);
        auto.checkVersion((type, info) -> found.add(info));
        assertTrue(until(() -> !found.isEmpty(), 10000));
        assertEquals("2.4.3200", found.get(0).getUpdateVersion());
        assertEquals(VersionUpdateType.chooseUpdate, found.get(0).getUpdateType());
        assertEquals(found.get(0).getUpdateVersion(),
                VersionDataManager.getInstance(context).getCachedVersion(UpdateCheckType.auto).getUpdateVersion());

        // within the day: the kept answer, no new request
        int asked = versionRequests();
        auto.checkVersion((type, info) -> found.add(info));
        assertEquals(2, found.size());
        assertEquals(asked, versionRequests());

        // the user ignores that version: not shown again
        auto.ignoreVersion(found.get(0));
        auto.checkVersion((type, info) -> found.add(info));
        assertEquals(2, found.size());
    }

    @Test
    public void manualCheckWithoutNetworkFails() {
        int before = versionRequests();
        ConnectivityManager connectivity = (ConnectivityManager) host.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ManualVersionCheckDialog dialog = new ManualVersionCheckDialog(host);
        dialog.show();
        until(() -> !dialog.isShowing(), 3000);
        assertFalse(dialog.isShowing());
        assertEquals("检查更新失败", ShadowToast.getTextOfLatestToast());
        assertEquals(before, versionRequests());
    }
}
