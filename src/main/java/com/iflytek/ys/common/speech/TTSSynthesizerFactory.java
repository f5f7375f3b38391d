/*
 * Keeps one synthesizer per EngineType in a static map, building an MSC or DRIP implementation on
 * the first request for that type. Every later request for the type returns the cached instance.
 * Both methods synchronize on the class, so creation and lookup never interleave.
 */
package com.iflytek.ys.common.speech;

import android.content.Context;

import com.iflytek.ys.common.speech.drip.DripSpeechSynthesizeImpl;
import com.iflytek.ys.common.speech.entities.EngineType;
import com.iflytek.ys.common.speech.interfaces.ISynthesizer;
import com.iflytek.ys.common.speech.msc.MSCSpeechSynthesizerImpl;
import com.iflytek.ys.core.util.log.Logging;

import java.util.HashMap;
import java.util.Map;

public class TTSSynthesizerFactory {
	private static final String TAG = "SPEECH_TTSSynthesizerFactory";
	
	private static Map<EngineType, ISynthesizer> mEngineMap = new HashMap<EngineType, ISynthesizer>();
	
	public synchronized static ISynthesizer createSynthesizer(Context context, EngineType type, SynthesizeConfig ttsConfig) {
		// An illegal argument returns null without touching the cache.
		if (null == context || null == type || null == ttsConfig) {
			Logging.d(TAG, "createSynthesizer()| param is illegal");
			return null;
		}
		
		Logging.d(TAG, "createSynthesizer()| EngineType=" + type + " SynthesizeConfig=" + ttsConfig);
		// A cached engine is returned as it is, so a config passed on a later call is not given to
		// it here.
		ISynthesizer result = mEngineMap.get(type);
		if (null == result) {
			switch (type) {
			case MSC:
				result = new MSCSpeechSynthesizerImpl(context, ttsConfig);
				break;
			case DRIP:
				result = new DripSpeechSynthesizeImpl(context, ttsConfig);
				break;
			// For a type without a case, result stays null and null is stored. Because get then
			// finds null, a later call for that type runs the switch again.
			default:
				break;
			}
			mEngineMap.put(type, result);
		}
		
		return result;
	}
	
	synchronized static ISynthesizer getSynthesizer(EngineType type) {
		if (null == type) {
			Logging.d(TAG, "getSynthesizer()| param is null");
			return null;
		}
		
		return mEngineMap.get(type);
	}

}
