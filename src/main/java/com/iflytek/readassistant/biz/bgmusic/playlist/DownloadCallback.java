/*
 * Turns download callbacks for single music files into DownloadEvents with START_DOWNLOAD, ERROR
 * or END_DOWNLOAD. On success it also writes the downloaded path into the manager's list and saves
 * it through updateMusicList. It then re-announces the choice when the downloaded music is still
 * the chosen one.
 */
package com.iflytek.readassistant.biz.bgmusic.playlist;

import com.iflytek.readassistant.biz.bgmusic.event.BgMusicDownloadState;
import com.iflytek.readassistant.route.common.entities.MusicInfo;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.StringUtils2;

import java.util.List;

class DownloadCallback implements BgMusicDownloadManager.DownloadListener2 {
    final BgMusicManager manager;
    DownloadCallback(BgMusicManager manager){
        this.manager = manager;
    }

    @Override
    public void onSuccess(MusicInfo bgMusicInfo) {
        SdkLog.debug("BackgroundMusicManager", "onSuccess() | DownloadBgMusicInfo = " + bgMusicInfo);

        if (null == bgMusicInfo) {
            return;
        }

        String bgMusicId = bgMusicInfo.getMusicId();
        if (StringUtils2.isEmpty(bgMusicId)) {
            return;
        }

        // Edits a list returned by getMusicList and hands it to updateMusicList, which replaces
        // the cache and saves it.
        List<MusicInfo> bgMusicInfoList = manager.getMusicList();
        for (MusicInfo bgMusic : bgMusicInfoList) {
            if (null != bgMusic && bgMusicId.equals(bgMusic.getMusicId())) {
                bgMusic.setPath(bgMusicInfo.getPath());
                break;
            }
        }

        manager.updateMusicList(bgMusicInfoList);
        // Posted after the list update, so a handler that reads the list already sees the new
        // path.
        manager.postDownloadState(bgMusicInfo.getMusicId(),BgMusicDownloadState.END_DOWNLOAD);
        // Runs only if no other music was chosen while the download ran; chooseMusic then re-posts
        // BgMusicChooseEvent for the entry that now has a path.
        if (bgMusicId.equals(manager.getChosenId())) {
            manager.chooseMusic(bgMusicId);
        }
    }

    @Override
    public void onStart(MusicInfo bgMusicInfo) {
        SdkLog.debug("BackgroundMusicManager", "onStart() | bgMusicInfo = " + bgMusicInfo);
        // Null info posts nothing, here and in onError.
        if (null == bgMusicInfo) {
            return;
        }
        manager.postDownloadState(bgMusicInfo.getMusicId(),BgMusicDownloadState.START_DOWNLOAD);
    }

    @Override
    public void onError(MusicInfo bgMusicInfo) {
        SdkLog.debug("BackgroundMusicManager", "onError() | bgMusicInfo = " + bgMusicInfo);
        if (null == bgMusicInfo) {
            return;
        }
        manager.postDownloadState(bgMusicInfo.getMusicId(),BgMusicDownloadState.ERROR);
    }
}
