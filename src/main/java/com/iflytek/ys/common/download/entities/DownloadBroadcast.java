/*
 * Turns download state changes into Android broadcasts. A caller holding a Context creates one
 * instance and calls the method for each new state. Each per-task method wraps the given
 * DownloadInfo in an Intent whose action is one of the DownloadConstants.ACTION_DOWNLOAD_*
 * strings. Receivers filter on that action and read the task back from the EXTRA_DOWNLOAD_INFO
 * extra, while the two bulk methods send only the action.
 */
package com.iflytek.ys.common.download.entities;

import android.content.Context;
import android.content.Intent;

/**
 * 下载状态广播发送处理类
 */
public class DownloadBroadcast {
	/**
	 * Supplies both the package name for targeting and the sendBroadcast call; it is held for the
	 * whole life of the object.
	 */
	private Context mContext;

	public DownloadBroadcast(Context context) {
		mContext = context;
	}

	public void sendWaitingBroadcast(DownloadInfo di) {
		Intent intent = new Intent(DownloadConstants.ACTION_DOWNLOAD_WAITING);
		// Limiting the Intent to this app's package means only receivers inside the same app get
		// the task data.
		intent.setPackage(mContext.getPackageName());
		// DownloadInfo is put in as a Serializable, so it travels in serialized form inside the
		// Intent's extras.
		intent.putExtra(DownloadConstants.EXTRA_DOWNLOAD_INFO, di);
		mContext.sendBroadcast(intent);
	}

	public void sendPendingBroadcast(DownloadInfo di) {
		Intent intent = new Intent(DownloadConstants.ACTION_DOWNLOAD_PENDING);
		intent.setPackage(mContext.getPackageName());
		intent.putExtra(DownloadConstants.EXTRA_DOWNLOAD_INFO, di);
		mContext.sendBroadcast(intent);
	}

	public void sendStartedBroadcast(DownloadInfo di) {
		Intent intent = new Intent(DownloadConstants.ACTION_DOWNLOAD_STARTED);
		intent.setPackage(mContext.getPackageName());
		intent.putExtra(DownloadConstants.EXTRA_DOWNLOAD_INFO, di);
		mContext.sendBroadcast(intent);
	}

	public void sendRunningBroadcast(DownloadInfo di) {
		Intent intent = new Intent(DownloadConstants.ACTION_DOWNLOAD_RUNNING);
		intent.setPackage(mContext.getPackageName());
		intent.putExtra(DownloadConstants.EXTRA_DOWNLOAD_INFO, di);
		mContext.sendBroadcast(intent);
	}

	public void sendStoppedBroadcast(DownloadInfo di) {
		Intent intent = new Intent(DownloadConstants.ACTION_DOWNLOAD_STOPPED);
		intent.setPackage(mContext.getPackageName());
		intent.putExtra(DownloadConstants.EXTRA_DOWNLOAD_INFO, di);
		mContext.sendBroadcast(intent);
	}

	public void sendFinishedBroadcast(DownloadInfo di) {
		// The success action string ends in ".finished", which matches this method's name rather
		// than the constant's.
		Intent intent = new Intent(DownloadConstants.ACTION_DOWNLOAD_SUCCESS);
		intent.setPackage(mContext.getPackageName());
		intent.putExtra(DownloadConstants.EXTRA_DOWNLOAD_INFO, di);
		mContext.sendBroadcast(intent);
	}

	public void sendErrorBroadcast(DownloadInfo di) {
		Intent intent = new Intent(DownloadConstants.ACTION_DOWNLOAD_ERROR);
		intent.setPackage(mContext.getPackageName());
		intent.putExtra(DownloadConstants.EXTRA_DOWNLOAD_INFO, di);
		mContext.sendBroadcast(intent);
	}

	public void sendRemovedBroadcast(DownloadInfo di) {
		Intent intent = new Intent(DownloadConstants.ACTION_DOWNLOAD_REMOVED);
		intent.setPackage(mContext.getPackageName());
		intent.putExtra(DownloadConstants.EXTRA_DOWNLOAD_INFO, di);
		mContext.sendBroadcast(intent);
	}

	public void sendAllRemovedBroadcast() {
		// The bulk notices name no single task, so no DownloadInfo extra is attached.
		Intent intent = new Intent(DownloadConstants.ACTION_DOWNLOAD_ALL_REMOVED);
		mContext.sendBroadcast(intent);
	}

	public void sendAllStoppedBroadcast() {
		Intent intent = new Intent(DownloadConstants.ACTION_DOWNLOAD_ALL_STOPPED);
		mContext.sendBroadcast(intent);
	}
}
