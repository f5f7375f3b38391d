/*
 * Shows one offline speaker as a vertical row with a portrait, a nickname and one action button.
 * The button's label and enabled state follow the speaker's offline state. bindSpeaker fills the
 * row: it loads the portrait with a default placeholder, sets the name, and then redraws the
 * button. The state comes from a provider that setStateProvider stores. Without a provider the
 * button offers download. setStateProvider does not redraw, so set the provider before binding.
 */
package com.iflytek.readassistant.biz.offline.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.broadcast.entity.offline.OfflineState;
import com.iflytek.readassistant.biz.offline.download.DownloadProgress;
import com.iflytek.readassistant.biz.offline.ui.state.SpeakerStateProvider;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.ys.common.glidewrapper.ImageLoader;
import com.iflytek.ys.core.log.SdkLog;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class OfflineSpeakerItemView extends LinearLayout{
	private static final String TAG = "OfflineSpeakerItemView";
	private ImageView iconView;
	private TextView nameView;
	private TextView actionButton;
	private SpeakerStateProvider stateProvider;

	/**
	 * Holds the last speaker bound. It stays null until bindSpeaker gets a non-null speaker, and
	 * refreshButtonState does nothing while it is null.
	 */
	private SpeakerInfo speaker;

	public OfflineSpeakerItemView(Context context) {
		this(context, null);
	}

	public OfflineSpeakerItemView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public OfflineSpeakerItemView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);

		initViews(context);
	}
	
	private void initViews(Context context) {
		setOrientation(VERTICAL);
		LayoutInflater.from(context).inflate(R.layout.ra_view_offline_speaker_item, this);
		iconView = (ImageView) findViewById(R.id.imgview_offline_speaker_icon);
		nameView = (TextView) findViewById(R.id.txtview_offline_speaker_name);
		actionButton = (TextView) findViewById(R.id.btn_offline_speaker_action);
	}

	public void bindSpeaker(SpeakerInfo speaker){
		// A null speaker is ignored, so the previous binding and display stay as they were.
		if (speaker == null){
			return;
		}

		this.speaker = speaker;

		ImageLoader.with(getContext()).load(speaker.getImgUrl()).placeholder(R.drawable.ra_ic_speaker_portrait_default).into(iconView);
		nameView.setText(speaker.getNickName());
		refreshButtonState();
	}

	/**
	 * Only stores the provider. The button keeps its old look until the next bindSpeaker call.
	 */
	public void setStateProvider(SpeakerStateProvider stateProvider){
		this.stateProvider = stateProvider;
	}
	
	private void refreshButtonState() {
		SdkLog.debug(TAG, "refreshBtnState()");
		if(speaker == null)
			return;
		
		// Stays idle when no provider is set, which gives the download button.
		OfflineState speakerState = OfflineState.idle;
				
		if(null != stateProvider){
			speakerState = stateProvider.getSpeakerState(speaker);
		}

		SdkLog.debug(TAG, "refreshBtnState() | speakerState = " + speakerState);
		switch(speakerState){
		case idle:
			showDownloadButton();
			break;
		case waitDownload:
			// Waiting to start is shown as 0% with the button disabled, like a download that has
			// not moved yet.
			showDownloadProgress(0);
			break;
		case downloading:
			// Reached only when a provider is set, because without one the state stays idle.
			DownloadProgress task = stateProvider.getDownloadTask(speaker);
			showDownloadProgress(task.getProgress());
			break;
		case usable:
			showUseButton();
			break;
		case using:
			showUsingButton();
			break;
		}
	}
	
	private void showUseButton(){
		actionButton.setEnabled(true);
		actionButton.setText("使用");
	}
	
	private void showUsingButton(){
		actionButton.setEnabled(false);
		actionButton.setText("使用中");
	}
	
	private void showDownloadButton(){
		actionButton.setText("下载");
		actionButton.setEnabled(true);
	}
	
	/**
	 * Shared percent formatter for the default locale. It multiplies by 100, so progress is read
	 * as a fraction: 0.45 shows as 45%, and 1.0 shows as 100%.
	 */
	private static NumberFormat percentFormat = DecimalFormat.getPercentInstance();
	private void showDownloadProgress(double progress){
		// Disabled both while waiting and while downloading, so the button cannot be used until
		// the state changes.
		actionButton.setEnabled(false);
		actionButton.setText(percentFormat.format(progress));
	}
}
