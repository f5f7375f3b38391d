/*
 * Starts playback once SoundPool finishes loading a sample that SoundPoolWrapper requested, then
 * reports the outcome to the wrapper's FocusHandler.
 */
package com.iflytek.ys.common.audio;

import android.media.SoundPool;

import com.iflytek.ys.core.log.SdkLog;

class LoadCompleteListener implements SoundPool.OnLoadCompleteListener {

	final SoundPoolWrapper owner;
	
	LoadCompleteListener(SoundPoolWrapper wrapper) {
		this.owner = wrapper;
	}
	
	@Override
	public void onLoadComplete(SoundPool sp, int sampleId, int status) {
		SdkLog.debug("IflySoundPool", "onLoadComplete sampleId = " + sampleId + " status = " + status);
		
		// Holding the wrapper's lock keeps stop and release from clearing the entry between this
		// lookup and play.
		synchronized (owner.lock) {
			int index = owner.streamIds.indexOfValue(sampleId);
			if (index < 0) {
				// 该资源的加载结果已无意义，可能已经stop
				return;
			}
			
			int resId = owner.streamIds.keyAt(index);
			
			// The fifth argument, the wrapper's priority field, is SoundPool's loop count. play
			// returns 0 on failure, and otherwise returns the stream ID that stop later needs.
			int ret = sp.play(sampleId, 1, 1, 1, owner.priority, 1.0f);
			if (ret != 0) {
				owner.playingStreams.put(resId, ret);
				if (owner.playListener != null) {
					owner.playListener.onEvent(resId);
				}
			} else {
				if (owner.playListener != null) {
					owner.playListener.onRequestResult(resId, 32773); 
				}
			}
		}
	}
	
}
