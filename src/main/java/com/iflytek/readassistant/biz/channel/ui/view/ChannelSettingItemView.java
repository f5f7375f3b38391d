/*
 * Wraps one inflated text button as a channel-setting item: text, selected state and click
 * listener all go to that inner button rather than the frame. setBackground styles the button
 * through the skin manager by position.
 */
package com.iflytek.readassistant.biz.channel.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.ys.common.skin.manager.SkinManager;

/**
 * 频道设置每一项显示
 */
public class ChannelSettingItemView extends FrameLayout {

    private TextView mItemBtn;

    public ChannelSettingItemView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.ra_view_sp_setting_item, this);
        // Must run after inflation, because every setter below uses mItemBtn directly.
        mItemBtn = (TextView) findViewById(R.id.bt_sp_setting_item);
    }

    /**
     * 设置显示的文本内容
     * @param text
     */
    public void setText(String text) {
        mItemBtn.setText(text);
    }

    public void setsetSelected(boolean isSelected) {
        mItemBtn.setSelected(isSelected);
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        // The listener is attached to the inner button, not to the frame, so only taps on the
        // button fire it.
        mItemBtn.setOnClickListener(l);
    }

    // 设置背景
    public void setBackground(int position) {
        int background;
        int textColor;
        // Integer division groups positions in runs of three and alternates the style per run.
        // Positions 0 to 2 get the single style, 3 to 5 the double style, and so on; for example,
        // 4 / 3 = 1 is odd, so it gets double.
        if (((position / 3) % 2) == 0) {
            background = R.drawable.ra_bg_sp_setting_item_single_selector;
            textColor = R.color.ra_sp_setting_single_state;
        } else {
            background = R.drawable.ra_bg_sp_setting_item_double_selector;
            textColor = R.color.ra_sp_setting_double_state;
        }
        // Each attribute is registered and applied through SkinManager, so it follows the active
        // skin instead of being set directly.
        SkinManager.with(mItemBtn).addViewAttrs("background", background).applySkin(true);
        SkinManager.with(mItemBtn).addViewAttrs("textColor", textColor).applySkin(true);
    }
}
