/*
 * Checks the offline voice list in two tests. The first creates the resource file of the second
 * speaker on storage and reads every row's name and action button, expecting 使用 for that speaker
 * and 下载 for the first. The second downloads the voice shown as 刚哥 through the size notice,
 * polling the download services until its row offers 使用. It then selects the voice and plays a
 * document, expecting the current speaker to be xiaozhang and an offline voice. Each test first
 * opens and closes the list screen once, so the speakers are loaded before the screen under test
 * is built.
 */
package com.iflytek.readassistant.biz.offline.ui;

import static com.iflytek.readassistant.biz.broadcast.Playback.idle;
import static com.iflytek.readassistant.biz.listenfavorite.ListsTestSupport.clickText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.broadcast.Playback;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.biz.broadcast.model.document.CurrentSpeakerManager;
import com.iflytek.readassistant.biz.broadcast.model.offline.OfflineSpeakerManager;
import com.iflytek.readassistant.biz.home.Screens;
import com.iflytek.readassistant.biz.offline.download2.OfflineDownloadHelper;
import com.iflytek.readassistant.biz.offline.install.XttsResourcePaths;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.readassistant.stubserver.StubServer;
import com.iflytek.ys.common.download.DownloadService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The offline voice list (离线朗读): each offline speaker with its state — an installed voice (its
 * engine resource on storage) offers 使用, the others 下载.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineVoiceListTest {

    @Before
    public void setUp() {
        StubServer.start();
        StubServer.reset();
        // A duration scale of zero makes animators finish at once, so rows and dialogs reach their
        // final state without waiting.
        ValueAnimator.setDurationScale(0f);
    }

    @Test
    public void showsInstalledAndDownloadableVoices() throws Exception {
        // the app's start-up (on the first screen) loads the offline speakers
        Robolectric.buildActivity(OfflineVoiceListActivity.class).setup().pause().stop().destroy();
        // Gives the speaker loading started by the first screen time to finish before the speaker
        // list is read.
        idle(100);
        List<SpeakerInfo> speakers = OfflineSpeakerManager.getInstance().getSpeakerResources();
        // At least two speakers are needed: index 1 is made installed and index 0 stays
        // uninstalled for the second assertion.
        assertTrue(speakers.size() >= 2);
        SpeakerInfo installed = speakers.get(1);
        // what an install leaves on storage for that voice
        File resource = new File(XttsResourcePaths.getXttsFilePath(installed.getName()));
        // The folder may not exist yet on fresh storage, so it is made before the file.
        resource.getParentFile().mkdirs();
        // createNewFile returns false when the file already exists, so the check passes whether
        // the file was just made or left over.
        assertTrue(resource.createNewFile() || resource.exists());

        ActivityController<OfflineVoiceListActivity> screen = Robolectric.buildActivity(OfflineVoiceListActivity.class).setup();
        idle(100);
        // A LinkedHashMap keeps the list's order, so the failure message shows the rows as listed.
        Map<String, String> rows = new LinkedHashMap<String, String>();
        android.widget.ListView list = screen.get().findViewById(R.id.lstview_offline_voices);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // A null convertView makes the adapter build a fresh row, so each row shows its
            // current state.
            rows(list.getAdapter().getView(i, null, list), rows);
        }
        screen.pause().stop().destroy();
        // The resource file is removed before the assertions, so a failing assertion does not
        // leave the voice installed for later tests.
        resource.delete();

        // Rows are keyed by nick name, the name the list shows, not by the speaker's internal
        // name.
        assertEquals(rows.toString(), "使用", rows.get(installed.getNickName()));
        assertEquals(rows.toString(), "下载", rows.get(speakers.get(0).getNickName()));
    }

    @Test
    public void offlineVoiceDownloadsInstallsAndReads() throws Exception {
        Playback.deviceDownloads();
        // the app's start-up asks the server for the offline voices (2002 "-1", its later pass)
        Robolectric.buildActivity(OfflineVoiceListActivity.class).setup().pause().stop().destroy();
        // The list is only used once the default resource counts as an offline voice.
        assertTrue(Screens.until(() -> OfflineDownloadHelper.isOfflineVoice(OfflineSpeakerManager.getInstance().getDefaultResource()), 10000));

        // 离线朗读: 下载 on 刚哥, the size notice's 下载; the common resource, then the voice's package
        ActivityController<OfflineVoiceListActivity> screen = Robolectric.buildActivity(OfflineVoiceListActivity.class).setup();
        android.widget.ListView list = screen.get().findViewById(R.id.lstview_offline_voices);
        row(list, "刚哥").findViewById(R.id.btn_offline_speaker_action).performClick();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "下载");
        // The second supplier is the failure message: the stub server's request log and the latest
        // toast.
        Playback.waitFor(() -> {
            Playback.runStartedServices(DownloadService.class);
            // The row is looked up again on each poll because every lookup builds a new row view
            // from the adapter's current state.
            return "使用".equals(action(row(list, "刚哥")));
        }, () -> StubServer.requests() + " " + ShadowToast.getTextOfLatestToast());

        // 使用, then a text is read with it
        row(list, "刚哥").findViewById(R.id.btn_offline_speaker_action).performClick();
        // Tapping 使用 marks the row 使用中 right away, with no download or wait.
        assertEquals("使用中", action(row(list, "刚哥")));
        Playback.play(Playback.document("离线", "没有网络的时候，也能用离线主播朗读。"));
        Playback.waitFor(() -> DocumentManager.getInstance().isPlaying());
        SpeakerInfo reading = CurrentSpeakerManager.getInstance().getCurrentSpeaker();
        // After 刚哥 is selected, the engine's current speaker is expected to be the one named
        // xiaozhang.
        assertEquals("xiaozhang", reading.getName());
        assertTrue(OfflineDownloadHelper.isOfflineVoice(reading));
        // Playback is stopped and the screen torn down here, as this class has no tearDown.
        DocumentManager.getInstance().stop(true);
        screen.pause().stop().destroy();
    }

    /** The row of the list that shows the speaker's name. */
    private static View row(android.widget.ListView list, String name) {
        // Builds each row afresh and compares its shown name exactly; rows without a name view are
        // passed over.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            View shown = row.findViewById(R.id.txtview_offline_speaker_name);
            if (shown != null && name.equals(((TextView) shown).getText().toString())) {
                return row;
            }
        }
        // A missing speaker fails the test at once with its name, instead of a null view failing
        // later.
        throw new AssertionError("no row " + name);
    }

    private static String action(View row) {
        // Text of the action button, such as 下载, 使用 or 使用中.
        return ((TextView) row.findViewById(R.id.btn_offline_speaker_action)).getText().toString();
    }

    /** Speaker name → action button text of every row shown. */
    private static void rows(View v, Map<String, String> rows) {
        View name = v.findViewById(R.id.txtview_offline_speaker_name);
        View action = v.findViewById(R.id.btn_offline_speaker_action);
        // Views without both the name and the action button add nothing, so only real speaker rows
        // reach the map.
        if (name != null && action != null) {
            rows.put(((TextView) name).getText().toString(), ((TextView) action).getText().toString());
        }
    }
}
