/*
 * Inflates the own-channel hint layout into this frame.
 */
package com.iflytek.readassistant.biz.channel.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.iflytek.readassistant.R;

/**
 * 频道编辑页面，我的频道编辑提示
 */
public class OwnItemHintView extends FrameLayout {

    /**
     * These views are public so callers can set their text or listeners directly; they hold the
     * views found in the constructor after inflation.
     */
    public TextView mEditBtn;
    public TextView mHintText;
    public TextView mHintTitle;

    public OwnItemHintView(Context context) {
        super(context);

        LayoutInflater.from(context).inflate(R.layout.ra_view_own_channel_hint, this);
        mEditBtn = (TextView) findViewById(R.id.edit_channel_btn);
        mHintText = (TextView) findViewById(R.id.hint_text);
        mHintTitle = (TextView) findViewById(R.id.own_channel);
    }
}
