/*
 * Reports the volume only when a drag ends, not on every progress change, so the listener receives
 * one value per touch. Programmatic calls to setProgress never reach the listener.
 */
package com.iflytek.readassistant.biz.bgmusic.ui;

import android.widget.SeekBar;

/**
 * 音量控制seek bar监听
 */

class VolumeSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    final VolumeControlItemView volumeView;

    VolumeSeekBarListener(VolumeControlItemView volumeView) {
        this.volumeView = volumeView;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (volumeView.listener != null) {
            int rawProgress = seekBar.getProgress();
            // The divisor 100.0f matches MAX_PROGRESS, so a progress of 46 gives 0.46.
            float volume = rawProgress / 100.0f;
            volumeView.listener.onVolumeChanged(volume);
        }
    }
}
