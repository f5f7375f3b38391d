/*
 * Takes the music list from the network request and carries over the local flag and path of any
 * entry already known by id. It passes the merged list to updateMusicList. Errors and cancels only
 * log, so the current list stays.
 */
package com.iflytek.readassistant.biz.bgmusic.playlist;

import com.iflytek.readassistant.route.common.entities.MusicInfo;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.CollectionUtils;

import java.util.List;

class MusicListCallback implements ResultCallback2<List<MusicInfo>> {
    final BgMusicManager manager;
    MusicListCallback(BgMusicManager manager){
        this.manager = manager;
    }

    @Override
    public void onResult(List<MusicInfo> bgMusicInfoList, long taskId) {
        SdkLog.debug("BackgroundMusicManager", "onResult() | bgMusicInfoList = " + bgMusicInfoList);

        if (CollectionUtils.isEmpty(bgMusicInfoList)) {
            return;
        }

        MusicInfo sqlMusicInfo = null;
        for (MusicInfo bgMusic : bgMusicInfoList) {
            if (null == bgMusic) {
                continue;
            }
            // Without this merge a server entry would lose a path already stored. Example: server
            // entry "5" takes the local flag and path of cached entry "5".
            sqlMusicInfo = manager.findMusicById(bgMusic.getMusicId());
            if (null != sqlMusicInfo) {
                bgMusic.setLocal(sqlMusicInfo.isLocal());
                bgMusic.setPath(sqlMusicInfo.getPath());
            }
        }
        manager.updateMusicList(bgMusicInfoList);
    }

    @Override
    public void onError(String errCode, String errDesc, long taskId) {
        SdkLog.debug("BackgroundMusicManager", "onError()");
    }

    @Override
    public void onCancel(long taskId) {
        SdkLog.debug("BackgroundMusicManager", "onCancel()");
    }
}
