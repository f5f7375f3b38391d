/*
 * Receives the play outcome for each resource, keyed by the resource id that was requested.
 */
package com.iflytek.ys.common.player;

public interface ISoundPoolListener
{
	public void onPlayError(int resId, int errorCode);
	public void onPlayComplete(int resId);
}
