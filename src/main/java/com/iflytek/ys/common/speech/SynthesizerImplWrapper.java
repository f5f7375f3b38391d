/*
 * Implements ISynthesizer by delegating to an engine chosen again on every speak call. speak stops
 * the previous engine if it is still speaking for the previous listener, parses the bundle into
 * TtsParams, picks MSC or DRIP and forwards the request. pause, resume, stop, preSynthesize,
 * onApnChange and destroy go to whichever engine the last speak chose; before the first speak they
 * do nothing or return -1. The log callback is kept here and handed to each engine as it is
 * selected.
 */
package com.iflytek.ys.common.speech;

import android.content.Context;
import android.os.Bundle;

import com.iflytek.ys.common.speech.drip.IBlcLogCallback;
import com.iflytek.ys.common.speech.entities.EngineType;
import com.iflytek.ys.common.speech.interfaces.ISynthesizer;
import com.iflytek.ys.common.speech.interfaces.ISynthesizerListener;
import com.iflytek.ys.common.speech.msc.synthesize.TtsParams;
import com.iflytek.ys.core.util.log.Logging;
import com.iflytek.ys.core.util.system.ApnAccessorType;

class SynthesizerImplWrapper implements ISynthesizer {
	
	private static final String TAG = "SPEECH_SynthesizerImplWrapper";
	
	private Context mContext;
	
	private ISynthesizerListener mTtsListener = null;
	
	private final SynthesizeConfig mSynthesizeConfig;
	
	private ISynthesizer mCurrentSynthesizer;

	private IBlcLogCallback mLogCallback;
	
	SynthesizerImplWrapper(Context context, SynthesizeConfig synthesizeConfig) {
		mContext = context;
		mSynthesizeConfig = synthesizeConfig;
	}
	
	public void speak(final String text, final Bundle params, ISynthesizerListener listener) {
		// The stop must target the previous engine with the previous listener, so it runs before
		// mTtsListener and mCurrentSynthesizer are replaced.
		if (null != mCurrentSynthesizer && mCurrentSynthesizer.isSpeaking(mTtsListener)) {
			mCurrentSynthesizer.stopSpeak(mTtsListener);
		}
		mTtsListener = listener;
		
		TtsParams tempParams = new TtsParams();
        tempParams.setParams(params);
        // Selection depends on the parsed params of this request, so consecutive speak calls can
        // switch between MSC and DRIP.
        mCurrentSynthesizer = createSynthesizer(tempParams);
		mCurrentSynthesizer.speak(text, params, listener);
	}

	public boolean isSpeaking(ISynthesizerListener listener) {
		return ((mCurrentSynthesizer != null) && (mCurrentSynthesizer.isSpeaking(listener)));
	}

	public int pauseSpeak(ISynthesizerListener listener) {
		if (null == mCurrentSynthesizer) {
			// -1 means no speak call has selected an engine yet; the same convention holds for
			// resume and stop.
			return -1;
		}
		
		return mCurrentSynthesizer.pauseSpeak(listener);
	}

	public int resumeSpeak(ISynthesizerListener listener) {
		if (null == mCurrentSynthesizer) {
			return -1;
		}
		
		return mCurrentSynthesizer.resumeSpeak(listener);
	}

	public int stopSpeak(ISynthesizerListener listener) {
		if (null == mCurrentSynthesizer) {
			return -1;
		}
		
		return mCurrentSynthesizer.stopSpeak(listener);
	}

	public void init() {

	}
	
	public void destroy() {
		if(mCurrentSynthesizer == null){
			return;
		}
		mCurrentSynthesizer.destroy();
	}
	
	public void preSynthesize(long preFetchTime, String fetchedSynString) {
		if(mCurrentSynthesizer == null){
			return;
		}
		mCurrentSynthesizer.preSynthesize(preFetchTime, fetchedSynString);
	}

	@Override
	public void setLogCallback(IBlcLogCallback logCallback) {
		// The callback is only stored here. createSynthesizer applies it to the engine it selects,
		// so the current engine gets a new callback only on the next speak.
		mLogCallback = logCallback;
	}
	
	@Override
	public void onApnChange( ApnAccessorType accessorType ) {
		if ( null == mCurrentSynthesizer ) {
			return;
		}
		
		mCurrentSynthesizer.onApnChange(accessorType);
	}
	
	/**
	 * DRIP is chosen only when the engine type is neither purextts nor ptts, the cloud engine type
	 * is not aisound, and EngineConfigManager reports useDrip; every other path stays on MSC. For
	 * example, engine type ptts with useDrip true still yields MSC.
	 */
	private ISynthesizer createSynthesizer(TtsParams params) {
		EngineType type = EngineType.MSC;
		
		if (isOffline(params)) {
			type = EngineType.MSC;
		} else if (isTrainVoice(params)) {
			type = EngineType.MSC;
		} else if ("aisound".equals(params
				.getCloudTTSEngineType())) {
			type = EngineType.MSC;
		} else if (EngineConfigManager.getInstance().useDrip()) {
			type = EngineType.DRIP;
		}
		
		Logging.d(TAG, "createSynthesizer()| use engine: " + type);
		
		if(EngineType.MSC.equals(type) && mSynthesizeConfig != null){
			// This mutates the shared config object, so its MSC server URL always reflects the
			// latest MSC request.
			String mscUrl = isTrainVoice(params) ? mSynthesizeConfig.getExtraMscPTTSUrl() : mSynthesizeConfig.getExtraMscUrl();
			mSynthesizeConfig.setMSCServerUrl(mscUrl);
		}
		
		// The factory builds an engine only on the first request for a type and caches it, so
		// later calls amount to a lookup. Its return value is ignored, and the engine is fetched
		// from the cache on the next line.
		TTSSynthesizerFactory.createSynthesizer(mContext, type, mSynthesizeConfig);
		ISynthesizer synthesizer = TTSSynthesizerFactory.getSynthesizer(type);
		if (synthesizer != null) {
			synthesizer.setLogCallback(mLogCallback);
		}
		return synthesizer;
	}
	
	private static boolean isOffline(TtsParams params) {
		if (null != params && "purextts".equals(params.getTTSEngineType())) {
			return true;
		}
		return false;
	}
	
	private static boolean isTrainVoice(TtsParams params) {
		if (null != params && "ptts".equals(params.getTTSEngineType())) {
			return true;
		}
		return false;
	}


}
