/*
 * Callback that gets incoming byte chunks with an end marker and progress counts.
 */
package com.iflytek.ys.common.sms.protocol;

public interface PacketHandler {

	// received bytes
	public boolean handleData(byte datas[], boolean isEnd);

	// update progress
	public void onProgress(int complete, int total);

}
