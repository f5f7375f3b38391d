package com.iflytek.readassistant.ui.main.voiceshop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The child views of one BuyVoiceItemView row, kept as the row's tag.
 */
class BuyVoiceViewHolder {
    ImageView icon;
    TextView title;
    TextView subtitle;
    TextView price;
    TextView extra;
    View divider;
}
