/*
 * Shows a radio dialog with three body font sizes, preselecting the current mode. When the user
 * confirms, the chosen item id is mapped to a FontModeConstant mode, handed to
 * FontModeHelper.setMode, and an EventFontSizeSet is posted on the SETTING bus.
 */
package com.iflytek.readassistant.dependency.fontchange;

import android.content.Context;

import com.iflytek.readassistant.dependency.base.ui.radio.RadioSettingDialog;
import com.iflytek.readassistant.dependency.base.ui.radio.RadioSettingItem;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.dependency.font.FontModeHelper;

import java.util.ArrayList;
import java.util.List;

public class FontSizeSetDialogHelper {

	private Context mContext;
	
	public FontSizeSetDialogHelper(Context context) {
		mContext = context;
	}
	
	/**
	 * 显示正文字号选择框
	 */
	public void showFontDialog() {
		// Dialog index 0 is STANDARD, and it is also used for any mode other than BIG or HUGE.
		int preCheckedIndex = 0;
		String fontMode = FontModeHelper.getInstance().getMode();
		if (!FontModeConstant.FONT_STANDARD.equals(fontMode)) {
			if (FontModeConstant.FONT_BIG.equals(fontMode)) {
				preCheckedIndex = 1;
			} else if (FontModeConstant.FONT_HUGE.equals(fontMode)) {
				preCheckedIndex = 2;
			}
		}
		
		List<RadioSettingItem> settingItems = new ArrayList<RadioSettingItem>();
		// Items are added in STANDARD, BIG, HUGE order, so their list positions match
		// preCheckedIndex.
		settingItems.add(new RadioSettingItem(FONT_STANDARD_ID, 0, FONT_STANDARD_NAME));
		settingItems.add(new RadioSettingItem(FONT_BIG_ID, 0, FONT_BIG_NAME));
		settingItems.add(new RadioSettingItem(FONT_HUGE_ID, 0, FONT_HUGE_NAME));

		RadioSettingDialog settingDialog = new RadioSettingDialog(mContext,
				"正文字号", settingItems, preCheckedIndex, mRadioSetListener);
		settingDialog.show();
	}
	
	private RadioSettingDialog.RadioSettingListener mRadioSetListener = new RadioSettingDialog.RadioSettingListener() {
		
		@Override
		public void onConfirm(RadioSettingItem item) {
			// Confirming with no item selected changes nothing and posts no event.
			if (item == null) {
				return;
			}
			int chooseId = item.getId();
			// An id outside the three constants falls back to STANDARD.
			String fontMode = FontModeConstant.FONT_STANDARD;
			if (FONT_STANDARD_ID == chooseId) {
				fontMode= FontModeConstant.FONT_STANDARD;
			} else if (FONT_BIG_ID == chooseId) {
				fontMode= FontModeConstant.FONT_BIG;
			} else if (FONT_HUGE_ID == chooseId) {
				fontMode= FontModeConstant.FONT_HUGE;
			}

            FontModeHelper.getInstance().setMode(fontMode, null, false, null);
			// The event is posted after setMode returns, so subscribers can read the new mode.
			EventBusManager.getEventBus(EventBusType.SETTING).post(new EventFontSizeSet());
		}
		
		@Override
		public void onCancel() {
			
		}
	};
	
	/**
	 * Item ids start at 1 and are separate from the 0-based dialog positions, so they are never
	 * used as indexes.
	 */
	private static final int FONT_STANDARD_ID = 1;
	private static final int FONT_BIG_ID = 2;
	private static final int FONT_HUGE_ID = 3;
	
	public static final String FONT_STANDARD_NAME = "正常";
	public static final String FONT_BIG_NAME = "大";
	public static final String FONT_HUGE_NAME = "特大";
}
