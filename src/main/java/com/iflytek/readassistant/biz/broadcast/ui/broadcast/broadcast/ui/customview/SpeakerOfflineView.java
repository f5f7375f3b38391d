/*
 * Row for a speaker's offline voice that shows a fixed description and one action indicator driven
 * by the speaker's offline state. setSpeakerInfo stores the speaker and refreshes the indicator
 * from the SpeakerStateProvider; without a provider the state is treated as idle. The provider is
 * read only during that refresh, so it must be set before setSpeakerInfo for its state to show.
 * Each state maps to one display: the download icon, percentage text, the selectable icon or the
 * selected icon.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.offline.ui.state.SpeakerStateProvider;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;
import com.iflytek.ys.core.log.SdkLog;

import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
 * 发音人条目信息页
 *
 */

public class SpeakerOfflineView extends LinearLayout{

    private static final String TAG = "SpeakerOnOffSwitchView";
    private com.iflytek.readassistant.route.common.entities.SpeakerInfo speakerInfo;
    /**
     * Static, so every instance shares it; the percent format multiplies a fraction by 100, so
     * 0.45 shows as 45% in the default locale.
     */
    private static NumberFormat percentFormat = DecimalFormat.getPercentInstance();
    private TextView descText;
    private ImageView stateImage;
    private SpeakerStateProvider stateProvider;
    private TextView downloadingText;

    public SpeakerOfflineView(Context context) {
        this(context, null);
    }

    public SpeakerOfflineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpeakerOfflineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);

    }

    private void init(Context context){
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.ra_view_speaker_onoff_item, this);
        // Applies the skin attributes to this view tree right after inflation.
        SkinManagerFactory.createSkinAttrBuilder(this).apply(true);
        descText = (TextView) findViewById(R.id.tv_speaker_desc);
        stateImage = (ImageView) findViewById(R.id.iv_speaker_state);
        downloadingText = (TextView)findViewById(R.id.tv_speaker_downning);
    }

    /**
     * A null speaker is ignored, and any previously bound speaker and display stay as they were.
     */
    public void setSpeakerInfo(com.iflytek.readassistant.route.common.entities.SpeakerInfo speaker){
        if(speaker == null){
            return;
        }
        this.speakerInfo = speaker;

        setDesc("离线流畅（无需联网）");

        refreshButtonState();

    }

    public void setStateProvider(SpeakerStateProvider provider){
        this.stateProvider = provider;
    }


    /**
     * 根据发音人状态刷新按钮
     */
    private void refreshButtonState() {
        SdkLog.debug(TAG, "refreshBtnState()");
        if (speakerInfo == null) {
            return;
        }
        // The downloading branch can only run with a non-null provider, because a missing provider
        // forces the idle state.
        com.iflytek.readassistant.biz.broadcast.entity.offline.OfflineState speakerState;
        if (stateProvider != null) {
            speakerState = stateProvider.getSpeakerState(speakerInfo);
        } else {
            speakerState = com.iflytek.readassistant.biz.broadcast.entity.offline.OfflineState.idle;
        }
        SdkLog.debug(TAG, "refreshBtnState() | speakerState = " + speakerState);

        switch (speakerState) {
            case idle:
                showDownload();
                break;
            // A download that is waiting shows 0% text in place of the icon.
            case waitDownload:
                showDownloading(0.0d);
                break;
            case downloading:
                showDownloading(stateProvider.getDownloadTask(speakerInfo).getProgress());
                break;
            case usable:
                showSelectable();
                break;
            case using:
                showSelected();
                break;
                default:
                    break;

        }
    }

    private void setDesc(String desc){
        descText.setText(desc);
    }

    /**
     * Each show method sets the visibility of both the icon and the text, so switching states
     * never leaves both visible.
     */
    private void showSelectable() {
        stateImage.setEnabled(true);
        stateImage.setVisibility(VISIBLE);
        downloadingText.setVisibility(View.GONE);
        stateImage.setContentDescription("选择");
        SkinManagerFactory.createSkinAttrBuilder(stateImage).setAttr("background",
                R.drawable.ra_ic_state_unselected).apply(false);
    }

    /**
     * The selected state disables the icon so it takes no clicks, while the selectable and
     * download states enable it.
     */
    private void showSelected() {
        stateImage.setEnabled(false);
        stateImage.setVisibility(VISIBLE);
        downloadingText.setVisibility(View.GONE);
        stateImage.setContentDescription("已选择");
        SkinManagerFactory.createSkinAttrBuilder(stateImage).setAttr("background",
                R.drawable.ra_ic_state_selected).apply(false);
    }

    private void showDownload() {

        stateImage.setVisibility(VISIBLE);
        downloadingText.setVisibility(View.GONE);

        SkinManagerFactory.createSkinAttrBuilder(stateImage).setAttr(
                "background", R.drawable.ra_ic_download_small).apply(false);

        stateImage.setContentDescription("下载");

        stateImage.setEnabled(true);
    }

    /**
     * The icon is hidden and disabled while the percentage text replaces it; progress is a
     * fraction, so 0.5 shows as 50%.
     */
    private void showDownloading(double progress) {

        stateImage.setEnabled(false);
        stateImage.setVisibility(GONE);
        downloadingText.setVisibility(VISIBLE);
        downloadingText.setText(percentFormat.format(progress) + "");
    }

}
