package com.iflytek.ys.core.util.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.iflytek.readassistant.route.common.entities.BgMusicInfo;
import com.iflytek.ys.common.util.IflySetting;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The background-music list is kept in the settings store as the json of its IJsonSerializable
 * entities (toJsonStringOpt / parseArrayOpt), as BackgroundMusicManager keeps it.
 */
@RunWith(RobolectricTestRunner.class)
public class JsonUtilsTest {

    private static final String KEY = "KEY_BACKGROUND_MUSIC_INFO_LIST";

    @Test
    public void entityListRoundTripsThroughTheSettingsStore() {
        List<BgMusicInfo> list = new ArrayList<BgMusicInfo>();
        list.add(music("m1", "清晨", "/sdcard/bg/m1.mp3", true, null, 64));
        list.add(music("m2", "夜曲", null, false, "http://files.example/m2.mp3", 2048));
        list.get(0).setIsChoose(true);

        IflySetting.getInstance().setSetting(KEY, JsonUtils.toJsonStringOpt(list));
        List<BgMusicInfo> back = JsonUtils.parseArrayOpt(IflySetting.getInstance().getString(KEY), BgMusicInfo.class);

        assertEquals(2, back.size());
        assertEquals("m1", back.get(0).getMusicId());
        assertEquals("清晨", back.get(0).getMusicName());
        assertEquals("/sdcard/bg/m1.mp3", back.get(0).getMusicPath());
        assertTrue(back.get(0).isLocal());
        assertEquals(64, back.get(0).getSize());
        // the choice is not stored
        assertFalse(back.get(0).isChoose());
        assertEquals("http://files.example/m2.mp3", back.get(1).getAudioUrl());
        assertEquals(2048, back.get(1).getSize());
        assertFalse(back.get(1).isLocal());

        // nothing stored, an empty list or spoiled text all read as no list (the caller then
        // falls back to the bundled music)
        assertNull(JsonUtils.toJsonStringOpt(Collections.<BgMusicInfo>emptyList()));
        assertNull(JsonUtils.parseArrayOpt((String) null, BgMusicInfo.class));
        assertNull(JsonUtils.parseArrayOpt("[{\"id\":", BgMusicInfo.class));
    }

    private static BgMusicInfo music(String id, String name, String path, boolean local, String url, long size) {
        BgMusicInfo info = new BgMusicInfo();
        info.setMusicId(id);
        info.setMusicName(name);
        info.setMusicPath(path);
        info.setIsLocal(local);
        info.setAudioUrl(url);
        info.setSize(size);
        return info;
    }
}
