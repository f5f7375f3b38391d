/*
 * Holds a process-wide flag for whether speech synthesis should use the DRIP engine. The flag is
 * read once from persisted settings when the singleton is first built. setEngineType updates the
 * flag and persists the raw type, and SynthesizerImplWrapper reads useDrip when it picks an
 * engine.
 */
package com.iflytek.ys.common.speech;

import com.iflytek.ys.common.util.IflySetting;

public class EngineConfigManager {
	
	private static final int ENGINE_DRIP = 2;
	
	private static final String SETTING_TTS_ENGINE_DRIP = "SETTING_TTS_ENGINE_DRIP";

	/**
	 * Volatile so that a change made by setEngineType on one thread is seen by useDrip callers on
	 * other threads.
	 */
	private volatile boolean mUseDrip = false;

	private EngineConfigManager() {
		//engine == 2 means USE_DRIP;
		final int type = IflySetting.getInstance().getInt(SETTING_TTS_ENGINE_DRIP);
		// Any stored value other than ENGINE_DRIP leaves the flag false.
		mUseDrip = (type == ENGINE_DRIP);
	}
	
	private static EngineConfigManager mInstance = null;
	
	public static EngineConfigManager getInstance() {
		if (null == mInstance) {
			synchronized (EngineConfigManager.class) {
				if (null == mInstance) {
					mInstance = new EngineConfigManager();
				}
			}
		}
		return mInstance;
	}
	
	public boolean useDrip() {
		return mUseDrip;
	}
	
	public void setEngineType(int type) {
		// The flag is derived from the same comparison as in the constructor, so the in-memory
		// value matches what the next process start will read back.
		mUseDrip = (type == ENGINE_DRIP); 
		IflySetting.getInstance().setSetting(SETTING_TTS_ENGINE_DRIP, type);
	}

}
