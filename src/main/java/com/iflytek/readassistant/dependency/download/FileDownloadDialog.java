/*
 * Shows a dialog with a download's title, byte counts, progress bar and status text, and hands its
 * two buttons back to a DownloadProgressListener. createBodyView inflates the layout and keeps the
 * views, and the show*Status methods then write into them, so the body must exist before they are
 * called. Each button dismisses the dialog before calling the listener, which may be left unset.
 */
package com.iflytek.readassistant.dependency.download;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.iflytek.readassistant.dependency.R;
import com.iflytek.readassistant.dependency.base.util.IflyHelper;
import com.iflytek.readassistant.dependency.click.ThinFooter;
import com.iflytek.readassistant.dependency.dialog.base.ButtonDialog;
import com.iflytek.readassistant.dependency.dialog.base.DialogFooter;
import com.iflytek.readassistant.dependency.dialog.base.FooterClickCallback;
import com.iflytek.ys.common.download.model.DownloadInfo;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;
import com.iflytek.ys.core.util.StringUtils2;

/**
 * 
 * @ClassName: FileDownloadDialog
 * @Description: 文件下载进度对话框
 */
public class FileDownloadDialog extends ButtonDialog {

	private static final String TAG = "FileDownloadDialog";
	private TextView titleView; // 标題
	private TextView currentSizeView; // 当前大小
	private TextView totalSizeView; // 总大小
	private SeekBar progressBar;
	private TextView statusView;
	private String message;
	private DownloadProgressListener listener;

	public FileDownloadDialog(Context context) {
		super(context);
	}

	/**
	 * The message is read only in onCreate, so it must be set before the dialog is created if it
	 * is to appear as the title.
	 */
	public void setMessage(String message) {
		this.message = message;
	}

	public void setListener(DownloadProgressListener listener) {
		this.listener = listener;
	}

	@Override
	protected boolean isFullWidth() {
		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		if (!StringUtils2.isEmpty(message)) {
			this.titleView.setText(message);
		}
	}
	
	@Override
	protected DialogFooter createFooter(Context context,
			FooterClickCallback callback) {
		// 底部按钮：取消下载、隐藏窗口
		ThinFooter footer = new ThinFooter(context, callback);
		//样式设置
		SkinManagerFactory.of((TextView) footer.getView().findViewById(R.id.positive_btn))
				.setAttr("textColor", R.color.ra_color_main).apply(false);
		// The negative button cancels the download and the positive one hides the window; only the
		// positive button gets the main colour through the skin manager.
		footer.setNegativeText("取消下载");
		footer.setPositiveText("隐藏窗口");
		return footer;
	}

	@Override
	protected View createBodyView(Context context) {
		// 创建文件下载进度视图
		LayoutInflater mInflater = LayoutInflater.from(context);
		View ret = mInflater.inflate(R.layout.ra_dialog_download_progress, null);
		
		this.titleView = ret.findViewById(R.id.txtview_title);
		this.currentSizeView = ret.findViewById(R.id.txtview_current_size);
		this.totalSizeView = ret.findViewById(R.id.txtview_total_size);
		this.progressBar = ret.findViewById(R.id.seekbar_download_progress);
		this.statusView = ret.findViewById(R.id.txtview_status);
		
		return ret;
	}

	@Override
	protected View createExtraView(Context context) {
		return (LayoutInflater.from(context)).inflate(R.layout.ra_dialog_splitter, null);
	}

	@Override
	protected void onNegativeClick(View v) {
		// The dialog closes first and then the listener is told to cancel; with no listener set,
		// the click only closes the dialog.
		dismiss();
		if (listener != null) {
			listener.onCancelDownload();
		}
	}

	@Override
	protected void onPositiveClick(View v) {
		// Hiding only dismisses this dialog; nothing here changes the download itself.
		dismiss();
		if (listener != null) {
			listener.onHideWindow();
		}
	}

	/**
	 * [等待] 即将进入下载队列
	 * 
	 */
	public void showWaitingStatus(DownloadInfo info) {
		// Waiting, pending, removed and error only change the status text and leave the sizes and
		// the bar as they were.
		this.statusView.setText("等待下载...");
	}

	/**
	 * [开始] 即将开始
	 * 
	 */
	public void showPendingStatus(DownloadInfo info) {
		this.statusView.setText("即将下载...");
	}

	/**
	 * [开始] start
	 * 
	 */
	public void showStartStatus(DownloadInfo info) {
		this.statusView.setText("开始下载");
		updateProgress(info);
	}

	/**
	 * [运行] 下载中 , 更新进度
	 * 
	 */
	public void showDownloadingStatus(DownloadInfo info) {
		this.statusView.setText("下载中...");
		updateProgress(info);
	}

	/**
	 * [停止] 停止状态
	 * 
	 */
	public void showStoppedStatus(DownloadInfo info) {
		this.statusView.setText("下载停止");
		updateProgress(info);
	}

	/**
	 * [删除] 移除任务
	 * 
	 */
	public void showRemovedStatus(DownloadInfo info) {
		this.statusView.setText("下载任务被移除");
	}

	/**
	 * [成功] 任务完成
	 * 
	 */
	public void showFinishedStatus(DownloadInfo info) {
		this.statusView.setText("下载成功");
		// 手动更新一次
		info.setCurrentBytes(info.getTotalBytes());
		updateProgress(info);
	}

	/**
	 * [失败] 任务失败
	 * 
	 */
	public void showErrorStatus(DownloadInfo info) {
		this.statusView.setText("下载出错");
	}

	/**
	 * 更新进度
	 * 
	 */
	private void updateProgress(DownloadInfo info) {
		if (info == null) {
			return;
		}
		
		long currentSize = info.getCurrentBytes();
		long totalSize = info.getTotalBytes();
		// A size of 0 or less shows "---" instead of a formatted size.
		if (currentSize <= 0) {
			this.currentSizeView.setText("---");
		}else{
			this.currentSizeView.setText(IflyHelper.formatFileSize(currentSize));
		}
		if (totalSize <= 0) {
			this.totalSizeView.setText("---");
		}else{
			this.totalSizeView.setText(IflyHelper.formatFileSize(totalSize));
		}
		// Both byte counts are cast to int and used directly as the bar's progress and maximum, so
		// the bar's range is the byte count.
		this.progressBar.setProgress((int) currentSize);
		this.progressBar.setMax((int) totalSize);
	}

	/**
	 * 对话框按钮回调
	 * 
	 */
	public interface DownloadProgressListener {

		/**
		 * 取消下载
		 * 
		 */
		public void onCancelDownload();

		/**
		 * 隐藏窗口
		 * 
		 */
		public void onHideWindow();
	}

	@Override
	public String getLogTag() {
		return TAG;
	}
}
