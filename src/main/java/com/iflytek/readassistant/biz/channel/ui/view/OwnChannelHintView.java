/*
 * Inflates the own-channel hint layout and exposes its edit button, hint text and own-channel
 * label as public fields, leaving their text and click handling to the code that holds this view.
 */
package com.iflytek.readassistant.biz.channel.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.iflytek.readassistant.R;

/**
 * 我的频道提示
 */
public class OwnChannelHintView extends FrameLayout {

  public TextView editButton;
  public TextView hintText;
  public TextView ownChannelText;

  public OwnChannelHintView(Context context) {
    super(context);
    LayoutInflater.from(context).inflate(R.layout.ra_view_own_channel_hint, this);
    editButton = findViewById(R.id.edit_channel_btn);
    hintText = findViewById(R.id.hint_text);
    ownChannelText = findViewById(R.id.own_channel);
  }


}
