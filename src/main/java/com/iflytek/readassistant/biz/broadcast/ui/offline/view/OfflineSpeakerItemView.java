/*
 * A list row showing one offline speaker's portrait, nickname and a single action button whose
 * label and enabled flag follow that speaker's offline state. setSpeaker stores the speaker, loads
 * the image and name, then calls refreshActionState. refreshActionState asks the StateQuery for
 * the state and picks one of the show methods. The state is read only inside setSpeaker, so
 * setStateProvider must be called first; without a provider the row always shows the idle download
 * button.
 */
package com.iflytek.readassistant.biz.broadcast.ui.offline.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.broadcast.listener.StateQuery;
import com.iflytek.readassistant.biz.broadcast.entity.offline.OfflineState;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.ys.common.download.model.DownloadInfo;
import com.iflytek.ys.common.glidewrapper.ImageLoader;

import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
 * 每一个离线包发音人，可以理解成一个人
 */

public class OfflineSpeakerItemView extends LinearLayout {
	private static final String TAG = "OfflineSpeakerItemView";
	private ImageView iconView;
	private TextView nameView;
	private TextView actionView;
	
	private SpeakerInfo speaker;
	private StateQuery stateProvider;
	/**
	 * Static and shared by every row; a percent format turns a fraction into a percentage string,
	 * so 0.25 becomes 25%.
	 */
	private static NumberFormat percentFormat = DecimalFormat.getPercentInstance();
	
	public OfflineSpeakerItemView(Context context) {
		this(context, null);
	}
	
	public OfflineSpeakerItemView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public OfflineSpeakerItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	
	private void init(Context context) {
		setOrientation(LinearLayout.VERTICAL);
		// Inflates into this view itself, so the findViewById calls below find the layout's
		// children.
		LayoutInflater.from(context).inflate(R.layout.ra_view_offline_speaker_item, this);
		iconView = (ImageView) findViewById(R.id.imgview_offline_speaker_icon);
		nameView = (TextView) findViewById(R.id.txtview_offline_speaker_name);
		actionView = (TextView) findViewById(R.id.btn_offline_speaker_action);
		
	}
	
	public void setSpeaker(SpeakerInfo speaker) {
		// A null speaker is ignored, and the previous speaker and its display stay as they were.
		if (speaker == null) {
			return;
		}
		this.speaker = speaker;

		// 加载portrait
		ImageLoader.with(getContext()).load(speaker.getImgUrl())
						.asBitmap().placeholder(R.drawable.ra_ic_speaker_portrait_default).into(iconView);
		
		nameView.setText(speaker.getNickName());
		
		refreshActionState();
	}

	public void setStateProvider(StateQuery stateProvider) {
		this.stateProvider = stateProvider;
	}
	
	private void refreshActionState() {
		if (speaker == null) {
			return;
		}
		// Idle is the fallback when no provider is set, which shows the download button.
		OfflineState state = OfflineState.idle;
		if (stateProvider != null) {
			state = stateProvider.getState(speaker);
		}
		switch (state) {
		case idle:
			showIdleState();
			break;
		case waitDownload:
			// A queued download shows as 0% with the button disabled.
			showDownloadProgress(0);
			break;
		case downloading:
			// stateProvider is non-null here, because the downloading state can only come from it.
			// The 0.0 forces floating-point division: 512 of 2048 bytes gives 0.25, shown as 25%,
			// whereas integer division would give 0.
			DownloadInfo downloadTask = stateProvider.getDownloadTask(speaker);
			showDownloadProgress((0.0 + downloadTask.getCurrentBytes()) / downloadTask.getTotalBytes());
			break;
		case usable:
			showUsableState();
			break;
		case using:
			showUsingState();
			break;
		default:
			break;
		}
	}
	
	/**
	 * 可使用
	 */
	private void showUsableState() {
		actionView.setEnabled(true);
		actionView.setText("使用");
	}
	
	/**
	 * 使用中
	 */
	private void showUsingState() {
		// Disabled so the speaker already in use cannot be chosen again.
		actionView.setEnabled(false);
		actionView.setText("使用中");
	}
	
	/**
	 * 未下载
	 */
	private void showIdleState() {
		actionView.setText("下载");
		actionView.setEnabled(true);
	}


	/**
	 * 进度展示
	 */
	private void showDownloadProgress(double progress) {
		// The button stays disabled while progress is shown, so a download in progress cannot be
		// started a second time.
		actionView.setEnabled(false);
		actionView.setText(percentFormat.format(progress));
	}
	
	
	
}
