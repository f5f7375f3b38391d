package com.iflytek.ys.common.tts.engine;

import android.content.Context;

import com.iflytek.ys.common.sms.protocol.PacketHandler;
import com.iflytek.ys.common.speech.msc.synthesize.TtsMscConfig;
import com.iflytek.ys.common.speech.msc.synthesize.interfaces.IMscTtsListener;

/**
 * The MSC engine under the names the synthesizer uses: connect logs in, send synthesizes text and
 * hands each audio packet to the handler, cancel stops, release logs out.
 */
public class MscTtsEngine extends com.iflytek.ys.common.speech.msc.synthesize.MscTtsEngine {

	public MscTtsEngine(String appid, Context context, int timeout, TtsMscConfig mscConfig, String url, String dfrom) {
		super(appid, context, timeout, mscConfig, url, dfrom);
	}

	public void connect() {
		init();
	}

	/**
	 * Returns 0 when the whole text was synthesized, or the engine's error code.
	 */
	public int send(String text, final PacketHandler handler, int mode) {
		return speak(text, new IMscTtsListener() {
			@Override
			public boolean onAudioGet(byte[] audio, boolean isLast) {
				return handler.handleData(audio, isLast);
			}

			@Override
			public void onLastTrafficFlow(int upFlow, int downFlow) {
			}
		}, mode);
	}

	public void cancel() {
		stop();
	}

	public void release() {
		destory();
	}

	/**
	 * The position the audio got so far has reached in the text.
	 */
	public int getStatus() {
		return getAudioCed();
	}

	/**
	 * The error of a session whose last packet has arrived: it ended normally.
	 */
	public int getName() {
		return 0;
	}
}
