/*
 * Builds the voice-copy entry tile. It inflates the same item layout used for speaker choices,
 * loads a fixed entry icon into the speaker image, sets the name label and attaches a click
 * listener. All setup happens once in the constructor, and no views are exposed.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.iflytek.readassistant.R;
import com.iflytek.ys.common.glidewrapper.ImageLoader;

/**
 * 声音复刻入口
 */
public class CopyVoiceEntryView extends FrameLayout {

    public CopyVoiceEntryView(Context context) {
        this(context, null);
    }

    public CopyVoiceEntryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CopyVoiceEntryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.ra_view_speaker_choose_item, this);

        ImageView speakerImg = (ImageView) findViewById(R.id.speaker_img);
        // The placeholder is the same drawable as the loaded resource, so the icon is visible at
        // once while the transformed bitmap is produced.
        ImageLoader.with(getContext())
                .load(Integer.valueOf(R.drawable.ra_ic_speaker_copy_entry))
                .asBitmap()
                .transform(new BitmapTransformation[]{new ImageLoader.ImageTransformation(getContext())})
                .placeholder(R.drawable.ra_ic_speaker_copy_entry)
                .into(speakerImg);

        ((TextView) findViewById(R.id.speaker_name)).setText("声音复刻");

        // The listener is given this view itself.
        setOnClickListener(new CopyVoiceClickListener(this));
    }

}
