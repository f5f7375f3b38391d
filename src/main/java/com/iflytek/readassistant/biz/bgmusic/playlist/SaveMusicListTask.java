/*
 * Runnable that updateMusicList posts on the background handler; it stores the list as JSON under
 * the key readSavedMusicList reads.
 */
package com.iflytek.readassistant.biz.bgmusic.playlist;

import com.iflytek.ys.common.util.FlySettings;
import com.iflytek.ys.core.json.JsonUtils;

import java.util.List;

//保存背景音乐列表
class SaveMusicListTask implements Runnable {
    final BgMusicManager manager;
    final List musicList;

    SaveMusicListTask(BgMusicManager manager, List musicList){
        this.manager = manager;
        this.musicList = musicList;
    }

    @Override
    public void run() {
        // This key string must stay equal to BgMusicManager.INFO_LIST_KEY, or the saved list is
        // never read back.
        FlySettings.getSettings().setString("KEY_BACKGROUND_MUSIC_INFO_LIST", JsonUtils.toJsonStringOpt(musicList));
    }
}
