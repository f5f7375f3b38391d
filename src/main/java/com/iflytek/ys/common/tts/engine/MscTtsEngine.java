package com.iflytek.ys.common.tts.engine;

import android.content.Context;

import com.iflytek.ys.common.sms.protocol.MessageSender;
import com.iflytek.ys.common.sms.protocol.PacketHandler;
import com.iflytek.ys.common.speech.msc.synthesize.TtsMscConfig;
import com.iflytek.ys.common.speech.msc.synthesize.interfaces.IMscTtsListener;

/**
 * The MSC engine under the names the synthesizer uses: connect logs in, send synthesizes text and
 * hands each audio packet to the handler, cancel stops, release logs out.
 */
public class MscTtsEngine extends com.iflytek.ys.common.speech.msc.synthesize.MscTtsEngine
		implements MessageSender {

	public MscTtsEngine(String appid, Context context, int timeout, TtsMscConfig mscConfig, String url, String dfrom) {
		super(appid, context, timeout, mscConfig, url, dfrom);
	}

	@Override
	public void connect() {
		init();
	}

	@Override
	public void disconnect() {
		stop();
	}

	/**
	 * Returns 0 when the whole text was synthesized, or the engine's error code.
	 */
	@Override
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

	@Override
	public void cancel() {
		stop();
	}

	@Override
	public void release() {
		destory();
	}

	/**
	 * The position the audio got so far has reached in the text.
	 */
	@Override
	public int getAudioPosition() {
		return getAudioCed();
	}

	/**
	 * The id of the last session.
	 */
	@Override
	public String getSessionId() {
		return getAudioSid();
	}
}
