package com.iflytek.voiceplatform.base.audio;

import android.media.SoundPool;

import com.iflytek.ys.core.log.SdkLog;

/**
 * Plays a sample once it has finished loading.
 *
 */
class LoadCompleteListener implements SoundPool.OnLoadCompleteListener {

		final SoundPoolPlayer owner;
		LoadCompleteListener(SoundPoolPlayer owner) {
			this.owner = owner;
		}

		@Override
		public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {

			SdkLog.debug("IflySoundPool", "onLoadComplete sampleId = " + sampleId + " status = " + status);

			// look for sample id in stored list
			synchronized (owner.lock) {
				int streamCode = owner.streamIds.indexOfValue(sampleId);
				if(streamCode >= 0) {
					int i = owner.streamIds.keyAt(streamCode);
					// found this sample, play it
					int playIndex = soundPool.play(sampleId, 1, 1, 1, owner.loop,  1);

					// failed to play sample from soundPool, report the error
					if(playIndex == 0) {
						if(owner.callback != null) {
							owner.callback.setSampleRate(i, 32773);
						}
					} else {
						owner.playingStreams.put(i, playIndex);
						if(owner.callback != null) {
							// report the resource id that started playing
							owner.callback.setStreamType(i);
						}
					}
				}
			}
		}
	}
