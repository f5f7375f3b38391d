/*
 * Handles a tap on a music row. It moves the preloaded flag to the tapped entry in the adapter's
 * list and records the id as the adapter's selection. It starts a download when the entry has no
 * path and is not the off item, then stores the choice in BgMusicManager, redraws the list and
 * records a statistics event.
 */
package com.iflytek.readassistant.biz.bgmusic.playlist;

import com.iflytek.readassistant.biz.bgmusic.ui.BackgroundMusicItemView;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.EventExtraBuilder;
import com.iflytek.readassistant.route.common.entities.MusicInfo;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.StringUtils2;

class BgMusicItemListener implements BackgroundMusicItemView.OnItemChooseListener {

    final BgMusicAdapter adapter;
    BgMusicItemListener(BgMusicAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemChoose(MusicInfo musicInfo) {
        SdkLog.debug("BackgroundMusicAdapter", "onChoose()| bgMusicInfo = " + musicInfo);

        if (null == musicInfo) {
            return;
        }

        String bgMusicId = musicInfo.getMusicId();
        if (StringUtils2.isEmpty(bgMusicId)) {
            return;
        }

        // Only entries with the tapped id keep preloaded set and all others are cleared, matching
        // the marking BgMusicManager.getMusicList applies to its own list.
        for (MusicInfo bgMusic : adapter.musicList) {
            if (null == bgMusic) {
                continue;
            }
            if (bgMusicId.equals(bgMusic.getMusicId())) {
                bgMusic.setPreloaded(true);
            } else {
                bgMusic.setPreloaded(false);
            }
        }

        // Set before notifyDataSetChanged so that the redraw's getPlayState treats this row as
        // selected.
        adapter.selectedId = bgMusicId;
        // An empty path leads to a download. The off item also has no path, so the isNoneId check
        // keeps it from being downloaded.
        if (StringUtils2.isEmpty(musicInfo.getPath()) && !BgMusicManager.getInstance().isNoneId(bgMusicId)) {
            SdkLog.debug("BackgroundMusicAdapter", "onChoose()| music path is null, need download");
            BgMusicManager.getInstance().downloadMusic(musicInfo);
        }

        BgMusicManager.getInstance().chooseMusic(bgMusicId);
        adapter.notifyDataSetChanged();
        // The off item, whose id "-1" equals BgMusicManager.NONE_ID, is not recorded in
        // statistics.
        if(!bgMusicId.equals("-1")){
            DataStatisticsHelper.recordOpEventWithBuilder("FT06033",
                    EventExtraBuilder.create().setExtra("d_bgm_id", bgMusicId));
        }
    }
}
