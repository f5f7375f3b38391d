/*
 * Settings page for offline voice that also serves as the OfflineCallback of the singleton
 * OfflineController. onCreate registers itself as callback and marks the controller active before
 * building the views, then sets the action button text from OfflineManager through refreshState.
 * The controller's download events go to the current DownloadDialog. Start and progress update the
 * dialog; completion, pause, failure and error hand the event to the dialog and close it. The
 * state is refreshed again on onDataChanged and on OfflineStateEvent, and getModuleIds returns
 * OFFLINE_CHANGED to the base class. onDestroy clears the controller's callback.
 */
package com.iflytek.readassistant.ui.main.settings;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.base.download.entities.DownloadInfo;
import com.iflytek.readassistant.base.utils.DensityUtils;
import com.iflytek.readassistant.business.event.BaseEvent;
import com.iflytek.readassistant.business.eventbus.EventBusKeys;
import com.iflytek.readassistant.business.speech.offline.OfflineManager;
import com.iflytek.readassistant.business.speech.offline.event.OfflineStateEvent;
import com.iflytek.readassistant.ui.common.BaseActivity;
import com.iflytek.readassistant.ui.common.PageTitleView;
import com.iflytek.readassistant.ui.dialog.LoadingDialog;
import com.iflytek.readassistant.ui.download.DownloadDialog;
import com.iflytek.readassistant.ui.offline.OfflineCallback;
import com.iflytek.readassistant.ui.offline.OfflineController;

/**
 * 离线语音设置
 */
public class OfflineModeSettingActivity extends BaseActivity implements
		OfflineCallback {

	// 沉浸式标题栏
	private PageTitleView titleView;
	private TextView hintText;
	private TextView actionButton;
	private View progressContainer;

	DownloadDialog downloadDialog;
	private LoadingDialog loadingDialog;
	OfflineController offlineController;
	OfflineManager offlineManager;

	@Override
	protected final boolean isGestureEnabled() {
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Both managers are singletons. The callback is set here and cleared in onDestroy.
		offlineManager = OfflineManager.getInstance();
		offlineController = OfflineController.getInstance();
		offlineController.setCallback(this);
		offlineController.setActive(true);

		setContentView(R.layout.activity_offline_mode_setting);

		titleView = (PageTitleView) findViewById(R.id.simImmerseTitleView);
		hintText = (TextView) findViewById(R.id.offline_setting_hint);
		// The action button is looked up by the headsetIcon id, so in this layout that id must
		// belong to a TextView.
		actionButton = (TextView) findViewById(R.id.headsetIcon);
		progressContainer = (View) findViewById(R.id.offline_setting_progress_container);

		titleView
				.setLeftIconPadding(DensityUtils.dp2px(this, 15.0),
						DensityUtils.dp2px(this, 15.0))
				.setRootBackgroundColor(
						getResources().getColor(R.color.header_color))
				.setDetailTextSize(17.0F).setDetailTextRes(R.string.offline_mode);
		actionButton.setOnClickListener(new OfflineActionClickListener(this));

		// This must come after the view lookups because refreshState writes to progressContainer
		// and actionButton.
		refreshState();

		// 高亮提示文字中的“佳佳”
		String hint = getResources().getString(R.string.offline_setting_hint);
		// The hint resource must contain the highlighted term. Otherwise start is -1 and setSpan
		// rejects the range. For example, with the term at index 4 the span covers 4 to 6, since
		// the term is 2 characters long.
		int start = hint.indexOf("佳佳");
		SpannableString s = new SpannableString(hint);
		s.setSpan(
				new ForegroundColorSpan(getResources().getColor(
						2131165236)),
				start,
				start + "佳佳".length(),
				Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		hintText.setText(s);

	}


	/**
	 * 更新状态
	 */
	final void refreshState() {
		// The progress area is hidden first and shown again only in the not-downloaded case. The
		// button reads stop when the mode is enabled, enable when the pack is downloaded, and
		// download-and-enable otherwise.
		progressContainer.setVisibility(View.INVISIBLE);

		if (offlineManager.isEnabled()) { // 已开启
			actionButton.setText("停用");
		} else {
			if (offlineManager.isDownloaded()) { // 已下载
				actionButton.setText("开启");
			} else { // 未下载
				progressContainer.setVisibility(View.VISIBLE);
				actionButton.setText("下载并开启");
			}
		}
	}

	@Override
	public final void showLoading(String message) {
		// Any earlier dialog is dismissed before the reference is replaced, so it is not left on
		// screen without a handle.
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
		loadingDialog = new LoadingDialog(this);
		loadingDialog.setMessage(message);
		loadingDialog.show();
	}

	@Override
	public final void dismissLoading() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	@Override
	public final void showDownloadDialog() {
		// Each call builds a fresh dialog that a tap outside cannot dismiss. Its listener receives
		// this activity.
		downloadDialog = new DownloadDialog(this);
		downloadDialog.setTitle("下载离线包");
		downloadDialog.setCanceledOnTouchOutside(false);
		downloadDialog.setDialogListener(new DownloadDialogListener(this));

		downloadDialog.show();
	}

	@Override
	public final void cancelDownload() {
		// Cancel and pause do nothing until a download dialog has been created.
		if (downloadDialog != null) {
			downloadDialog.cancelDownload();
		}
	}
	
	@Override
	public final void pauseDownload() {
		if (downloadDialog != null) {
			downloadDialog.pause();
		}
	}

	@Override
	public final void onDownloadStart(DownloadInfo download) {
		// Start and progress keep the dialog open. The four ending events that follow dismiss it
		// after handing it the event.
		if (downloadDialog != null) {
			downloadDialog.handleStart(download);
		}

	}

	@Override
	public final void onDownloadProgress(DownloadInfo download) {
		if (downloadDialog != null) {
			downloadDialog.handleProgress(download);
		}
	}

	@Override
	public final void onDownloadComplete(DownloadInfo download) {
		if (downloadDialog != null) {
			// The dialog is told about completion before it is dismissed. The field still refers
			// to it afterwards.
			downloadDialog.handleComplete(download);
			downloadDialog.dismiss();
		}
	}

	@Override
	public final void onDownloadPaused() {
		if (downloadDialog != null) {
			downloadDialog.handlePaused();
			downloadDialog.dismiss();
		}
	}

	@Override
	public final void onDownloadFailed(DownloadInfo download) {
		if (downloadDialog != null) {
			downloadDialog.handleFailed(download);
			downloadDialog.dismiss();
		}
	}

	@Override
	public final void onDownloadError(String errorDesc) {
		if (downloadDialog != null) {
			downloadDialog.handleError();
			downloadDialog.dismiss();
		}
	}

	@Override
	public final void onDataChanged() {
		// Any data change from the controller redraws the button and progress state.
		refreshState();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clearing the callback stops the singleton controller from calling into a destroyed
		// activity or keeping a reference to it.
		offlineController.setCallback((OfflineCallback) null);
	}

	@Override
	public void onEventMainThread(BaseEvent event) {
		// Other event types are ignored.
		if (event instanceof OfflineStateEvent) {
			refreshState();
		}
	}
	
	@Override
	protected final int[] getModuleIds() {
		// A single key, OFFLINE_CHANGED, is handed to the base class.
		return new int[] { EventBusKeys.OFFLINE_CHANGED };
	}

}
