/*
 * A volume slider row that maps a seek bar from 0 to 100 onto a volume from 0.0 to 1.0. setVolume
 * moves the bar from a fraction. When the user releases the bar, VolumeSeekBarListener divides the
 * progress back into a fraction and reports it through the listener field. Setting the volume in
 * code does not report anything back.
 */
package com.iflytek.readassistant.biz.bgmusic.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import com.iflytek.readassistant.R;

/**
 * 音量控制item
 */
public class VolumeControlItemView extends FrameLayout{

    private static final String TAG = "VolumeControlItemView";

    /**
     * seek bar最大界限
     */
    private static final int MAX_PROGRESS = 100;

    private SeekBar seekBar;

    public VolumeControlItemView(Context context) {
        this(context, null);
    }

    public VolumeControlItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VolumeControlItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.ra_view_volume_control_item, this);
        seekBar = (SeekBar)findViewById(R.id.volume_control_seek_bar);
        seekBar.setMax(MAX_PROGRESS);
        seekBar.setOnSeekBarChangeListener(new VolumeSeekBarListener(this));
    }

    /**
     * 设置所处的音量
     * @param volume 范围在[0.0, 1.0]之间
     */
    public void setVolume(float volume) {
        // For example, 0.456 becomes 45.6 and rounds to 46. SeekBar clamps values outside 0 to
        // MAX_PROGRESS.
        seekBar.setProgress(Math.round(volume * MAX_PROGRESS));
    }

    /**
     * VolumeSeekBarListener reads this field. While it is null, slider releases are ignored.
     */
    OnVolumeChangeListener listener;

    public void setListener(OnVolumeChangeListener listener) {
        this.listener = listener;
    }

    public interface OnVolumeChangeListener {
        void onVolumeChanged(float volume);
    }

}
