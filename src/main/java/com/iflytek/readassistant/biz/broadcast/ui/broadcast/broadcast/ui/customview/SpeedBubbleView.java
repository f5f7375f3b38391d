/*
 * Bubble on the speed page that shows the text given to it as a TickSeekBar text-change listener.
 * It inflates its layout once and replaces the bubble text on each onTextChanged call.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.dependency.base.ui.view.TickSeekBar;

/**
 * 语速页中的气泡
 */
public class SpeedBubbleView extends LinearLayout implements TickSeekBar.OnTextChangeListener {

    private TextView bubbleText;
    private static final String TAG = "SpeedBubbleView";

    public SpeedBubbleView(Context context) {
        this(context, null);
    }

    public SpeedBubbleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpeedBubbleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        LayoutInflater.from(context).inflate(R.layout.ra_view_speed_bubble, this);
        bubbleText = (TextView) findViewById(R.id.speed_bubble);
    }

    /**
     * Each callback replaces the whole bubble text with the value given.
     */
    @Override
    public void onTextChanged(String text) {
        bubbleText.setText(text);
    }
}
