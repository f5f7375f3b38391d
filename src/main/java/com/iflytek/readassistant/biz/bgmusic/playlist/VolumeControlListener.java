/*
 * Forwards the slider value from the volume row to BgMusicManager.setVolume, which stores it and
 * posts VolumeChangeEvent.
 */
package com.iflytek.readassistant.biz.bgmusic.playlist;

import com.iflytek.readassistant.biz.bgmusic.ui.VolumeControlItemView;

class VolumeControlListener implements VolumeControlItemView.OnVolumeChangeListener{

    final BgMusicAdapter adapter;

    VolumeControlListener(BgMusicAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public void onVolumeChanged(float progress) {
        BgMusicManager.getInstance().setVolume(progress);
    }
}
