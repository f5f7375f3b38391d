/*
 * Applies a font size picked in FontChangeDialog. The dialog position is turned into a FontMode
 * value and stored through FontModeHelper, then a FontChangedEvent is posted on the SETTING bus.
 * Finally the choice is recorded for statistics with the raw position as d_font.
 */
package com.iflytek.readassistant.biz.broadcast.model.document;

import com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.dialog.FontChangeDialog;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.dependency.font.FontChangedEvent;
import com.iflytek.readassistant.dependency.font.FontMode;
import com.iflytek.readassistant.dependency.font.FontModeHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.EventExtraBuilder;

/**
 * 字体更改事件响应
 */
final class FontChangeListener implements FontChangeDialog.FontSizeCallback {
	@Override
	public void onFontSizeChanged(int position) {
		String fontMode = FontMode.modeOfIndex(position);
		FontModeHelper.getInstance().setMode(fontMode, null, false, null);
		// 发送字体变化事件
		EventBusManager.getEventBus(EventBusType.SETTING).post(new FontChangedEvent());
		
		DataStatisticsHelper.recordOpEventWithBuilder("FT06045",
				EventExtraBuilder.create()
						.setExtra("d_font", String.valueOf(position)));
	}
}
