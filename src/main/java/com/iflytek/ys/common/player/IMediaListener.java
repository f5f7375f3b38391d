/*
 * Declares the lifecycle, buffering, progress, seek and error callbacks that a media player
 * reports to its client.
 */
package com.iflytek.ys.common.player;

public interface IMediaListener
{
	public void onError(int errCode);
	public void onCompleted();
	public void onStopped();
	public void onPaused();
	public void onResumed();
	public void onBufferingStart();
	public void onBufferingEnd();
	public void onBufferingUpdate(int percent);
	public void onPrepared();
	public void onPrepareStart();
	public void onProgress(int curTime, int totalTime);
	public void onSeekComplete();
}
