package com.iflytek.readassistant.biz.bgmusic.ui;

import static com.iflytek.readassistant.biz.broadcast.Playback.document;
import static com.iflytek.readassistant.biz.broadcast.Playback.play;
import static com.iflytek.readassistant.biz.broadcast.Playback.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.broadcast.Playback;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.activity.BroadcastActivity;
import com.iflytek.readassistant.biz.home.Screens;
import com.iflytek.readassistant.dependency.base.ui.ptr.CommonListView;
import com.iflytek.readassistant.stubserver.StubServer;
import com.iflytek.ys.common.download.DownloadService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Background music from the player screen: its dialog lists the server's music (cmd 1030); picking
 * one downloads it through the app's downloader and plays it looping beside the reading; 不开启
 * stops it. The choice is kept in the settings.
 */
@RunWith(RobolectricTestRunner.class)
public class BackgroundMusicTest {

    private final Playback.AudioGate gate = new Playback.AudioGate();
    private final List<MediaPlayer> players = new CopyOnWriteArrayList<MediaPlayer>();
    private ActivityController<BroadcastActivity> screen;

    @Before
    public void setUp() throws Exception {
        // the app's static state as a new process has it (earlier tests of this JVM leave theirs)
        Screens.freshProcess();
        Playback.begin(gate);
        Playback.deviceDownloads();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    @After
    public void tearDown() {
        Playback.end(gate, screen);
    }

    @Test
    public void musicChosenInTheDialogPlaysWithTheReadingAndOffStopsIt() {
        screen = Robolectric.buildActivity(BroadcastActivity.class).setup();
        BroadcastActivity activity = screen.get();
        play(document("散步", "今天天气很好，适合出门散步。我们去公园看看吧。"));
        waitFor(() -> activity.findViewById(R.id.play_or_pause_btn).isSelected());

        activity.findViewById(R.id.background_music_btn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = ((CommonListView) dialog.findViewById(R.id.background_music_list_view)).getInnerListView();
        waitFor(() -> row(list, "清晨") != null, () -> rows(list));

        row(list, "清晨").findViewById(R.id.background_music_item_root_part).performClick();
        Playback.runStartedServices(DownloadService.class);
        waitFor(() -> playing() != null, () -> rows(list) + StubServer.requests() + " " + ShadowToast.getTextOfLatestToast());
        File music = new File(shadowOf(playing()).getSourceUri().getPath());
        assertTrue(music.getPath(), music.isFile());
        assertTrue(playing().isLooping());
        assertEquals(View.VISIBLE, row(list, "清晨").findViewById(R.id.background_music_item_choose_btn).getVisibility());
        assertEquals(View.VISIBLE, row(list, "清晨").findViewById(R.id.background_music_item_imageview).getVisibility());
        assertEquals("m1", settings().getString("KEY_BACKGROUND_MUSIC_ID_CHOOSE", null));

        row(list, "不开启").findViewById(R.id.background_music_item_root_part).performClick();
        waitFor(() -> playing() == null, () -> players.toString());
        assertEquals(View.GONE, row(list, "清晨").findViewById(R.id.background_music_item_choose_btn).getVisibility());
        assertEquals("-1", settings().getString("KEY_BACKGROUND_MUSIC_ID_CHOOSE", null));
        assertTrue(DocumentManager.getInstance().isPlaying());
    }

    @Test
    public void musicSwitchedOffWhileItPreparesDoesNotStart() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 500));
        screen = Robolectric.buildActivity(BroadcastActivity.class).setup();
        BroadcastActivity activity = screen.get();
        play(document("散步", "今天天气很好，适合出门散步。我们去公园看看吧。"));
        waitFor(() -> activity.findViewById(R.id.play_or_pause_btn).isSelected());
        activity.findViewById(R.id.background_music_btn).performClick();
        ListView list = ((CommonListView) ShadowDialog.getLatestDialog().findViewById(R.id.background_music_list_view)).getInnerListView();
        waitFor(() -> row(list, "清晨") != null, () -> rows(list));

        row(list, "清晨").findViewById(R.id.background_music_item_root_part).performClick();
        Playback.runStartedServices(DownloadService.class);
        waitFor(() -> players.stream().anyMatch(p -> shadowOf(p).getState() == ShadowMediaPlayer.State.PREPARING),
                () -> StubServer.requests() + " " + ShadowToast.getTextOfLatestToast());
        row(list, "不开启").findViewById(R.id.background_music_item_root_part).performClick();
        Playback.idle(300);
        // the preparation time passes: the music switched off must not start after all
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Playback.idle(300);
        assertTrue(players.toString(), playing() == null);
    }

    private MediaPlayer playing() {
        for (MediaPlayer player : players) {
            if (shadowOf(player).getState() == ShadowMediaPlayer.State.STARTED) {
                return player;
            }
        }
        return null;
    }

    private static android.content.SharedPreferences settings() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("FLYSETTING", Context.MODE_PRIVATE);
    }

    /** The music row showing the given name, as the list draws it now. */
    private static View row(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            TextView title = row.findViewById(R.id.background_music_item_title_textview);
            if (title != null && name.equals(title.getText().toString())) {
                return row;
            }
        }
        return null;
    }

    private static String rows(ListView list) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            TextView title = list.getAdapter().getView(i, null, list).findViewById(R.id.background_music_item_title_textview);
            out.append(title == null ? "[volume]" : title.getText()).append(' ');
        }
        return out.toString();
    }
}
