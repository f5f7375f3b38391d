/*
 * Drives font size from the seek bar. Every progress change, whether from a drag or set in code,
 * immediately updates the page's selected font. The listener on the page view only hears the final
 * progress, once the touch ends, and only if one is set.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview;

import android.widget.SeekBar;

class FontSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    private final FontChangePageView pageView;
    FontSeekBarListener(FontChangePageView pageView) {
        this.pageView = pageView;
    }
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean byUser) {
        //调整字体
        pageView.setSelectedFont(progress);
    }
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        //传出字体大小
        if (pageView.listener != null) {
            pageView.listener.onFontSizeChanged(seekBar.getProgress());
        }
    }
}
