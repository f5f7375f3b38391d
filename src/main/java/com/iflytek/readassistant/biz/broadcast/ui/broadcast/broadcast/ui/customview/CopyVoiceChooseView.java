/*
 * Inflates the speaker-choice item layout into this frame and exposes its child views as public
 * fields, so the code that builds each item can set the image, name, description, play state,
 * selected hint, unlock mark, shadow and offline hint directly. Each field is assigned once by
 * init during construction.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.readassistant.R;

/**
 * 声音复刻：发音人条目视图
 */
public class CopyVoiceChooseView extends FrameLayout  {

    /**
     * Each public view field is filled by init from the inflated layout, and stays null if the
     * layout has no view with the matching id.
     */
    public ImageView speakerImage;
    public ImageView playStateImage;
    public ImageView selectedHintImage;
    public ImageView unlockImage;

    public TextView nameText;
    public TextView descText;

    public ImageView shadowImage;

    public View offlineHintView;

    public CopyVoiceChooseView(Context context) {
        this(context, null);
    }

    public CopyVoiceChooseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors chain here, so every construction path inflates the layout exactly
     * once.
     */
    public CopyVoiceChooseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        LayoutInflater.from(context).inflate(R.layout.ra_view_speaker_choose_item, this);
        speakerImage = (ImageView) findViewById(R.id.speaker_img);
        playStateImage = (ImageView) findViewById(R.id.speaker_play_state_animation);
        selectedHintImage = (ImageView) findViewById(R.id.speaker_selected_hint);
        unlockImage = (ImageView) findViewById(R.id.speaker_img_unlock);
        nameText = (TextView) findViewById(R.id.speaker_name);
        descText = (TextView) findViewById(R.id.speaker_desc);
        shadowImage = (ImageView) findViewById(R.id.speaker_img_shadow);
        offlineHintView = findViewById(R.id.offline_hint);
    }

}
