/*
 * Row view for the voice list: a vertical LinearLayout with the list-item background that inflates
 * its child layout and stores icon, title, subtitle, price, extra and divider views in a
 * BuyVoiceViewHolder set as its tag, so code that fills the row can fetch them with getTag()
 * instead of searching again.
 */
package com.iflytek.readassistant.ui.main.voiceshop;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.R;

public class BuyVoiceItemView extends LinearLayout {

    /**
     * Both shorter constructors chain into the three-argument one, so setup runs once per
     * instance.
     */
    public BuyVoiceItemView(Context context) {
        this(context, null);
    }

    public BuyVoiceItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BuyVoiceItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setId(R.id.content);
        setBackgroundResource(R.drawable.list_item_bg);
        LayoutInflater.from(context).inflate(R.layout.layout_buy_voice_item, this);
        BuyVoiceViewHolder holder = new BuyVoiceViewHolder();
        holder.icon = (ImageView) findViewById(R.id.voice_icon);
        holder.title = (TextView) findViewById(R.id.voice_title);
        holder.subtitle = (TextView) findViewById(R.id.voice_subtitle);
        holder.price = (TextView) findViewById(R.id.price);
        holder.extra = (TextView) findViewById(R.id.voice_item_extra);
        holder.divider = findViewById(R.id.voice_divider);
        setTag(holder);
    }
}
