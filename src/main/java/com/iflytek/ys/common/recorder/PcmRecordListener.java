/*
 * Callbacks through which a PCM recorder reports start, audio chunks, and errors.
 */
package com.iflytek.ys.common.recorder;

public interface PcmRecordListener {
	void hasRecordData(byte[] buffer,int nSize);
	void startReadData();
	void onError();
}
