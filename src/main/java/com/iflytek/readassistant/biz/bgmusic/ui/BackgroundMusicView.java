/*
 * The view contract for the background music dialog. Besides the generic MvpView callbacks, the
 * presenter can push a whole track list or a single track's download state.
 */
package com.iflytek.readassistant.biz.bgmusic.ui;

import com.iflytek.readassistant.biz.bgmusic.event.BgMusicDownloadState;
import com.iflytek.readassistant.biz.bgmusic.presenter.BgMusicPresenterContract;
import com.iflytek.readassistant.dependency.base.ui.MvpView;
import com.iflytek.readassistant.route.common.entities.MusicInfo;

import java.util.List;

public interface BackgroundMusicView extends MvpView<BgMusicPresenterContract, Void> {

    void showMusicList(List<MusicInfo> musicInfoList);

    /**
     * musicId selects which row's state is updated.
     */
    void showMusicState(String musicId, BgMusicDownloadState callbackEvent);
}
