/*
 * Row for a speaker's online voice that shows a fixed description and a selected or unselected
 * state icon. bind sets both from a UserVoice and a selection flag. The icon background is applied
 * through the skin builder, so it follows the current skin.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.data.voice.UserVoice;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;

/**
 * 发音人条目信息页
 *
 */

public class SpeakerOnlineView extends LinearLayout{

    private static final String TAG = "SpeakerOnlineView";
    private TextView descText;
    private ImageView stateImage;
    public SpeakerOnlineView(Context context) {
        this(context, null);
    }

    public SpeakerOnlineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpeakerOnlineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.ra_view_speaker_onoff_item, this);
        descText = (TextView) findViewById(R.id.tv_speaker_desc);
        stateImage = (ImageView) findViewById(R.id.iv_speaker_state);
    }

    /**
     * userVoice must not be null; when its speaker info is null, the row keeps whatever it showed
     * before.
     */
    public void bind(UserVoice userVoice,
                     boolean isSelected){
        if (userVoice.getSpeakerInfo() == null){
            return;
        }
        setDesc("在线高清（需联网）");
        updateState(isSelected);
    }

    private void updateState(boolean isSelected) {
        if (isSelected){
             showSelected();
        } else {
            showUnselected();
        }
        // The content description follows the same flag as the icon background.
        stateImage.setContentDescription(isSelected ? "已选择" : "选择");

    }

    private void setDesc(String desc) {
         descText.setText(desc);
    }

    private void showUnselected(){
        SkinManagerFactory.createSkinAttrBuilder(stateImage).setAttr("background",
                R.drawable.ra_ic_state_unselected).apply(false);
    }

    private void showSelected(){
        SkinManagerFactory.createSkinAttrBuilder(stateImage).setAttr("background",
                R.drawable.ra_ic_state_selected).apply(false);
    }
}
