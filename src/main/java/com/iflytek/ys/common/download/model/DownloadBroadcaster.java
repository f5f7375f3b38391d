/*
 * Announces download state changes as Android broadcasts sent from the given Context. Each
 * per-download method builds an intent for one DownloadConstants action, limits it to the app's
 * package and attaches the DownloadInfo under EXTRA_KEY_DOWNLOAD_INFO. Receivers register for
 * those actions and read that extra. The two all-downloads broadcasts carry no extra.
 */
package com.iflytek.ys.common.download.model;

import android.content.Context;
import android.content.Intent;

public class DownloadBroadcaster {
	/**
	 * Used both to send the broadcasts and to supply the package name in newAppIntent.
	 */
	private Context context;

	public DownloadBroadcaster(Context context) {
		this.context = context;
	}
	
	public void broadcastWaiting(DownloadInfo downloadInfo) {
		Intent intent = newAppIntent(DownloadConstants.ACTION_WAITING);
		// This putExtra overload takes a Serializable, so DownloadInfo must stay Serializable for
		// every per-download broadcast.
		intent.putExtra(DownloadConstants.EXTRA_KEY_DOWNLOAD_INFO, downloadInfo);
		context.sendBroadcast(intent);
	}

	public void broadcastPending(DownloadInfo downloadInfo) {
		Intent intent = newAppIntent(DownloadConstants.ACTION_PENDING);
		intent.putExtra(DownloadConstants.EXTRA_KEY_DOWNLOAD_INFO, downloadInfo);
		context.sendBroadcast(intent);
	}

	public void broadcastStarted(DownloadInfo downloadInfo) {
		Intent intent = newAppIntent(DownloadConstants.ACTION_STARTED);
		intent.putExtra(DownloadConstants.EXTRA_KEY_DOWNLOAD_INFO, downloadInfo);
		context.sendBroadcast(intent);
	}

	public void broadcastRunning(DownloadInfo downloadInfo) {
		Intent intent = newAppIntent(DownloadConstants.ACTION_RUNNING);
		intent.putExtra(DownloadConstants.EXTRA_KEY_DOWNLOAD_INFO, downloadInfo);
		context.sendBroadcast(intent);
	}

	public void broadcastStopped(DownloadInfo downloadInfo) {
		Intent intent = newAppIntent(DownloadConstants.ACTION_STOPPED);
		intent.putExtra(DownloadConstants.EXTRA_KEY_DOWNLOAD_INFO, downloadInfo);
		context.sendBroadcast(intent);
	}

	public void broadcastFinished(DownloadInfo downloadInfo) {
		Intent intent = newAppIntent(DownloadConstants.ACTION_FINISHED);
		intent.putExtra(DownloadConstants.EXTRA_KEY_DOWNLOAD_INFO, downloadInfo);
		context.sendBroadcast(intent);
	}

	public void broadcastError(DownloadInfo downloadInfo) {
		Intent intent = newAppIntent(DownloadConstants.ACTION_ERROR);
		intent.putExtra(DownloadConstants.EXTRA_KEY_DOWNLOAD_INFO, downloadInfo);
		context.sendBroadcast(intent);
	}

	public void broadcastRemoved(DownloadInfo downloadInfo) {
		Intent intent = newAppIntent(DownloadConstants.ACTION_REMOVED);
		intent.putExtra(DownloadConstants.EXTRA_KEY_DOWNLOAD_INFO, downloadInfo);
		context.sendBroadcast(intent);
	}
	
	public void broadcastAllRemoved() {
		// Built with new Intent directly, so unlike the per-download intents it has no package
		// set, and any receiver registered for the action can get it.
		Intent intent = new Intent(DownloadConstants.ACTION_ALL_REMOVED);
		context.sendBroadcast(intent);
	}
	
	public void broadcastAllStopped() {
		// Same as broadcastAllRemoved: no package and no extra.
		Intent intent = new Intent(DownloadConstants.ACTION_ALL_STOPPED);
		context.sendBroadcast(intent);
	}

	/** A per-download broadcast stays in the app's own package. */
	private Intent newAppIntent(String action) {
		Intent intent = new Intent(action);
		intent.setPackage(context.getPackageName());
		return intent;
	}
}
