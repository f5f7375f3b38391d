/*
 * Builds the comma-separated key=value session parameter string for a TTS session from a static
 * TtsParams, and holds the server URL. A single instance is created by createInstance, and
 * getInstance returns null until then. Because mTTSParams is static, the constructor replaces
 * whatever setTTSParam stored earlier, and a later setTTSParam call changes the parameters for the
 * existing instance. getSessionParam chooses engine keys by engine type and then appends the
 * common keys. appendParams drops any pair whose value is empty or contains a comma.
 */
package com.iflytek.ys.common.speech.msc.synthesize;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.ys.common.speech.msc.MscConfig;
import com.iflytek.ys.core.util.log.Logging;

public class TtsMscConfig extends MscConfig {
	
	private String mServerUrl;

	public static final int MSC_TTS_TIMEOUT = 10 * 1000;
    
    private static final String KEY_ENGINE = "ent";
    private static final String KEY_ROLE = "vcn";
    private static final String KEY_SPEED = "speed";
    private static final String KEY_VOLUME = "volume";
    private static final String KEY_AUDIO_FORMAT = "auf";
    public static final String MSC_AUDIO_FORMAT = "audio/L16;rate=16000";
    private static final String KEY_TTP = "ttp";
    private static final String KEY_METHOD_OF_READ_NUMBER = "rdn";
    private static final String KEY_ENGINE_TYPE = "engine_type";
    private static final String KEY_SERVER_URL = "server_url";
    private static final String KEY_TTS_RES_PATH = "tts_res_path";
    private static final String KEY_AUE = "aue";
    private static final String KEY_AUTH_ID = "auth_id";
    
	private static TtsMscConfig mInstance;
	
	/**
	 * Only the first call's context and URL take effect; later calls return the same instance and
	 * ignore their url argument.
	 */
	public static TtsMscConfig createInstance(Context context, String url) {
        if (null == mInstance) {
            // The instance keeps the application context, not the context that was passed in.
            mInstance = new TtsMscConfig(context.getApplicationContext(), url);
        }
        
        return mInstance;
    }

    public static TtsMscConfig getInstance() {
        
        return mInstance;
    }
    
	private TtsMscConfig(Context context, String serverUrl) {
		super(context);
		// Assigns the static field, so this overwrites any TtsParams set earlier through
		// setTTSParam.
		mTTSParams = new TtsParams();
		mTTSParams.setParams(null);
		mServerUrl = serverUrl;
	}
	
	@Override
	public String getServerUrl() {
		return mServerUrl;
	}

	private static TtsParams mTTSParams;

	@Override
	public String getSessionParam(String applicationID, int sessionType, int uid, int time) {
		StringBuilder strBuffer = new StringBuilder();
		
        String personName = mTTSParams.getCloudTTSRole();
        String engine = mTTSParams.getCloudTTSEngineType();
        
        String websreviceEngine = mTTSParams.getTTSEngineType();
        // getTTSEngineType must not return null, since equals is called on it. Any value other
        // than the three listed adds no engine keys.
        if (websreviceEngine.equals("cloud")) {
        	appendParams(strBuffer, KEY_ENGINE, engine);
            appendParams(strBuffer, KEY_ENGINE_TYPE, "cloud");
        } else if(websreviceEngine.equals("purextts")) {
        	appendParams(strBuffer, KEY_ENGINE_TYPE, "purextts");
        	appendParams(strBuffer, KEY_TTS_RES_PATH, mTTSParams.getTtsResPath());
        } else if (websreviceEngine.equals("ptts")) {
        	appendParams(strBuffer, KEY_ENGINE, websreviceEngine);
        	appendParams(strBuffer, KEY_AUTH_ID, mTTSParams.getAuthId());
        }

		// Example result for cloud: "ent=…,engine_type=cloud,vcn=…,speed=…,…,aue=raw", with empty
		// values left out.
		appendParams(strBuffer, KEY_ROLE, personName);
		appendParams(strBuffer, KEY_SPEED, "" + mTTSParams.getSpeed());
		appendParams(strBuffer, KEY_VOLUME, "" + mTTSParams.getVolume());
		appendParams(strBuffer, KEY_AUDIO_FORMAT, MSC_AUDIO_FORMAT);
		appendParams(strBuffer, KEY_METHOD_OF_READ_NUMBER, mTTSParams.getCloudTTSMethodOfReadNumber());
		appendParams(strBuffer, KEY_TTP, mTTSParams.getCloudTTSttp());
		
		
		
		//补充参数
		appendParams(strBuffer, KEY_SERVER_URL, mTTSParams.getServerUrl());
		appendParams(strBuffer, KEY_AUE, "raw");
		return strBuffer.toString();
	}
	
	public static void setTTSParam(TtsParams param) {
        mTTSParams = param;
    }
	
	/**
	 * @param strBuffer
	 * @param key
	 * @param value
	 */
	public void appendParams(StringBuilder strBuffer, String key, String value) {
	    if(null == strBuffer || TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
	        return;
	    }
	    
	    key = key.trim();
	    // Removes every space inside the value, so "a b" becomes "ab", while the key is only
	    // trimmed at its ends.
	    value = value.replace(" ", "");
	    
	    if(key.length() == 0) {
	        Logging.e("SPEECH", "appendParams empty KEY");
            return ;
        } else if(value.length() == 0) {
            Logging.e("SPEECH", "appendParams empty Value key=" + key);
            return ;
        } else if(value.indexOf(',') >= 0) {
            Logging.e("SPEECH", "erroe value:" + value + " key=" + key);
            return ;
        }
	    
	    // A comma goes in only between pairs, never before the first one.
	    if(strBuffer.length() > 0) {
	        strBuffer.append(',');
	    }
	    
	    strBuffer.append(key);
	    strBuffer.append('=');
	    strBuffer.append(value);
	}

}
