/*
 * Manages one audio focus request and forwards Android audio focus changes to an optional
 * FocusChangeListener. mControlFlag records whether focus is held. requestFocus sets it from the
 * grant result and skips asking again while it is true. abandonFocus clears it after giving focus
 * up, and a permanent loss also clears it so the next request goes through. The AudioManager comes
 * from the application context, so a controller built with a null context never requests or
 * abandons focus.
 */
package com.iflytek.ys.common.player;

import android.content.Context;
import android.media.AudioManager;

import com.iflytek.ys.core.util.log.Logging;

public class FocusController implements AudioManager.OnAudioFocusChangeListener
{
	private static final String TAG = "FocusController";
	
	private AudioManager mAudioManager;
	private FocusChangeListener mFocusChangeListener;
	
	/**
	 * volatile so a value written on one thread is seen by the others.
	 */
	private volatile boolean mControlFlag;
	
	public FocusController(Context context)
	{
		initAudioManager(context);
	}
	
	@Override
	public void onAudioFocusChange(int focusChange)
	{
		Logging.d(TAG, "onAudioFocusChange | focusChange = " + focusChange);
		switch (focusChange)
		{
		case AudioManager.AUDIOFOCUS_LOSS:
		    Logging.d(TAG, "AUDIOFOCUS_LOSS");
		    // Only a permanent loss clears the flag. Transient losses leave it set, so
		    // requestFocus will not ask again while focus is expected back.
		    getFocusChangeListener().onFocusLoss();
		    setRequestControlFlag(false);
		    break;
		case AudioManager.AUDIOFOCUS_GAIN:
		    Logging.d(TAG, "AUDIOFOCUS_GAIN");
			// getFocusChangeListener never returns null, so these calls work when no listener has
			// been set.
			getFocusChangeListener().onFocusGain();
		    break;
		case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
		    Logging.d(TAG, "AUDIOFOCUS_LOSS_TRANSIENT");
			getFocusChangeListener().onFocusLossTransient();
		    break;
		case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
		    Logging.d(TAG, "AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");
			getFocusChangeListener().onFocusLossTransientCanDuck();
		    break;			
		case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
			 Logging.d(TAG, "AUDIOFOCUS_GAIN_TRANSIENT");
			 getFocusChangeListener().onFocusGainTransient();
		     break;
		case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK:
			Logging.d(TAG, "AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK");
			getFocusChangeListener().onFocusGainTransientMayDuck();
			break;
			
		default:
			break;
		}

	}
	
	/**
	 * 请求音频焦点
	 * @param streamType
	 * @param durationHint
	 */
	public void requestFocus(int streamType,int durationHint){
	    Logging.d(TAG, "requestFocus");
	    if(mAudioManager != null
	    		&& !getRequestControlFlag()){//当前未持有焦点时才请求
			// The system grants or denies the request; a denial leaves the flag false, so a later
			// call tries again.
			int result = mAudioManager.requestAudioFocus(this, streamType,
		            durationHint);
			setRequestControlFlag(result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED);
		}
	
	}
	
	public void requestFocus(){
		// Defaults to the music stream with long-term focus gain.
		requestFocus(AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
	}
	
	

	/**
	 * 放弃音频焦点
	 * @param context
	 */
	public   void abandonFocus(Context context ){
		
		Logging.d(TAG, "abandonFocus");
		
	    // Abandons only while this controller holds focus, so repeated calls after the first do
	    // nothing.
	    if ( mAudioManager != null
	    		&& getRequestControlFlag()) {
	   	  mAudioManager.abandonAudioFocus(this);	
	   	  setRequestControlFlag(false);
		}

	}
	
	    
	private boolean getRequestControlFlag(){
		return mControlFlag;
	}
    
	/**
	 * 防止重复取得音频焦点标志
	 * @param isControl
	 */
	private void setRequestControlFlag(boolean isControl){
			mControlFlag=isControl;
	}
    
	private void initAudioManager(Context context){
		// Keeps the first AudioManager obtained; getApplicationContext ties it to the application
		// rather than to the passed component.
		if (context != null && mAudioManager == null) {
            mAudioManager = (AudioManager) context.getApplicationContext()
                .getSystemService(Context.AUDIO_SERVICE);
        }
	}

	/**
	 * 音频焦点变化监听器。如果子类想针对不同的变化作出反应，可重载对该监听器对应方法。
	 */
	public static class FocusChangeListener
	{
		public void onFocusLossTransient()
		{

		}

		public void onFocusLossTransientCanDuck()
		{

		}
		
		public void onFocusLoss()
		{

		}

		public void onFocusGain()
		{

		}
		
		public void onFocusGainTransient()
		{
			
		}
		
		public void onFocusGainTransientMayDuck()
		{
			
		}
	}
	
	public  FocusChangeListener getFocusChangeListener()
	{
		if(mFocusChangeListener!=null){
			return mFocusChangeListener;
		}
		else {
			// Returns a new no-op instance on each call while no listener is set, and setting null
			// restores this behaviour.
			return  new FocusChangeListener(); //防止空指针异常
		}
		
	}
	
	public void setFocusChangeListener(FocusChangeListener listener)
	{
		mFocusChangeListener = listener;
	}

}
