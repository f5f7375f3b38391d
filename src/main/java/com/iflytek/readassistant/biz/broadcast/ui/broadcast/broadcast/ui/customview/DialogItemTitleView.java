/*
 * Row with only an icon and a title, inflated from its layout during construction. Because the
 * title and icon setters are private, the constructor that takes text and an image resource is the
 * way to fill the row.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.R;

/**
 * 只有Title和Icon的条目组件
 * 
 */

public class DialogItemTitleView extends LinearLayout {
    private ImageView iconView;
    private TextView titleView;

    public DialogItemTitleView(Context context) {
        this(context, (AttributeSet) null);
    }

    public DialogItemTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DialogItemTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Chains through the AttributeSet constructor first, so the child views exist before the title
     * and icon are set; imgid must be a drawable resource id.
     */
    public DialogItemTitleView(Context context,String text,int imgid){
        this(context,(AttributeSet)null);
        setTitle(text);
        setIconResource(imgid);
    }


    private void init(Context context){
        LayoutInflater.from(context).inflate(R.layout.ra_view_item_title, this);
        titleView = (TextView) findViewById(R.id.iv_broadcast_speaker_title_name);
        iconView = (ImageView) findViewById(R.id.iv_broadcast_speaker_title_icon);
    }

    private void setTitle(String text){
        titleView.setText(text);
    }

    /**
     * TextView.setTextSize with one argument treats the value as scaled pixels.
     */
    private void setTitleSize(int textSize){
        titleView.setTextSize(textSize);
    }

    private void setTitleColor(int color){
        titleView.setTextColor(color);
    }

    private void setIconResource(int iconImg){
        iconView.setImageResource(iconImg);
    }


}
