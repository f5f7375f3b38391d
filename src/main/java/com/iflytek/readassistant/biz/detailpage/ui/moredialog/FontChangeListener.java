/*
 * Handles a font size pick in the detail dialog. It turns the picker index into a font mode and
 * stores that mode through FontModeHelper. It then posts a FontChangedEvent on the setting event
 * bus and records a statistics event that carries the index.
 */
package com.iflytek.readassistant.biz.detailpage.ui.moredialog;

import com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview.FontChangePageView;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.dependency.font.FontChangedEvent;
import com.iflytek.readassistant.dependency.font.FontMode;
import com.iflytek.readassistant.dependency.font.FontModeHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.EventExtraBuilder;

class FontChangeListener implements FontChangePageView.OnFontSizeChangeListener {
    final DetailMoreDialog owner;

    FontChangeListener(DetailMoreDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onFontSizeChanged(int fontModeIndex) {
        // modeOfIndex reverses the FontMode.indexOf call that DetailMoreDialog uses to preselect
        // the picker.
        String fontMode = FontMode.modeOfIndex(fontModeIndex);
        FontModeHelper.getInstance().setMode(fontMode, null, false, null);
        EventBusManager.getEventBus(EventBusType.SETTING).post(new FontChangedEvent());

        // The statistics extra holds the raw picker index, not the mode string.
        EventExtraBuilder extraBuilder = EventExtraBuilder.create().setExtra("d_font", String.valueOf(fontModeIndex));
        DataStatisticsHelper.recordOpEventWithBuilder("FT05015", extraBuilder);
    }
}
