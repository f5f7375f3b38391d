/*
 * Settings row that shows the current font size mode as a tip and opens the font size dialog on
 * tap. The tip is filled in the constructor and refilled whenever a FontChangedEvent arrives on
 * the setting event bus. The view listens to that bus only while it is attached to a window.
 */
package com.iflytek.readassistant.biz.settings;

import android.content.Context;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.dependency.font.FontChangedEvent;
import com.iflytek.readassistant.dependency.font.FontModeHelper;
import com.iflytek.readassistant.dependency.font.FontSizeDialog;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.ys.core.bitmap.DisplayUtils;

/**
 * 字号配置
 *
 */
public class FontSizeSettingView extends CommonSettingView {

    public FontSizeSettingView(Context context) {
        super(context);
        setupItem();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBusManager.registerIfNotRegistered(this, EventBusType.SETTING);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusManager.unregisterIfRegistered(this, EventBusType.SETTING);
    }

    /**
     * Re-reads the mode from the helper instead of using the event's contents, so the tip follows
     * the helper's current mode.
     */
    public void onEventMainThread(FontChangedEvent changedEvent) {
        setupItem();
    }

    private void setupItem(){
        String fontMode = FontModeHelper.getInstance().getMode();
        // A mode other than the three known keys, including null, keeps the normal label; for
        // example font_big yields 大 and an unknown key yields 正常.
        String text = "正常";
        if("font_standard".equals(fontMode)){
            text = "正常";
        }else if("font_big".equals(fontMode)){
            text = "大";
        }else if("font_huge".equals(fontMode)){
            text = "特大";
        }
        setTip(text);
    }

    @Override
    protected String getTitle() {
        return getContext().getString(R.string.font_size);
    }

    @Override
    protected int getIconRes() {
        return R.drawable.ra_ic_setting_icon_font_size;
    }

    @Override
    protected SettingType getSettingType() {
        return SettingType.FONT_SIZE;
    }

    @Override
    protected void onClick() {
        new FontSizeDialog(context).show();
        DataStatisticsHelper.recordOpEvent("FT04014");
    }

    @Override
    public int getItemPadding() {
        return DisplayUtils.dpToPx(context, 0);
    }
}
