/*
 * Plays short audio clips from a fixed set of resource ids through a SoundPool. init records the
 * allowed ids and builds a pool sized to that set, using the builder API on Lollipop and later and
 * the old constructor before it. playResource stops any earlier play of the same id and then loads
 * the resource. Playback starts only in the load-complete callback, which finds the id by its
 * sample ID and plays it. mPoolLock guards the two id maps, the loop count and the pool between
 * callers and that callback.
 */
package com.iflytek.ys.common.player;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.os.Build;
import android.util.SparseIntArray;

import com.iflytek.ys.core.util.log.Logging;

public final class IflySoundPool
{
	private static final String TAG = "IflySoundPool";

	private Context mContext;
	private int[] mResource;
	
	private SoundPool mSoundPool;
	/**
	 * Maps resId to the sample ID returned by load(); the load callback searches it by value to
	 * learn which resource finished.
	 */
	SparseIntArray mCurrentLoadArray;
	// Maps resId to the stream ID returned by play(); 0 means no entry.
	SparseIntArray mPlayingStreamArray;
	
	Object mPoolLock = new Object();
	
	ISoundPoolListener mListener;
	
	/**
	 * Read when a load completes, so the value from the most recent playResource applies to
	 * whichever sample finishes next.
	 */
	int mLoopCount;
	
	public IflySoundPool(Context context, ISoundPoolListener listener)
	{
		mContext = context.getApplicationContext();
		mListener = listener;
	}
	
	/**
	 * init must run before playResource. A null array leaves the pool unbuilt, and playResource
	 * then reports code 32771.
	 */
	public void init(int[] resource, int streamType)
	{
		if (resource == null)
		{
			Logging.d(TAG, "resource is null");
			return;
		}
		
		mResource = resource;
		mCurrentLoadArray = new SparseIntArray();
		mPlayingStreamArray = new SparseIntArray();
		
		initSoundPool(streamType);
	}
	
	public void playResource(int resId, int loop)
	{
		if (mSoundPool == null)
		{
			Logging.i(TAG, "playResource but not inited");
			if (mListener != null)
			{
				mListener.onPlayError(resId, 32771);
			}
			return;
		}
		
		// The id must be one of those passed to init; otherwise code 32773 is reported and nothing
		// loads.
		if (!containsRes(resId))
		{
			Logging.i(TAG, "playResource but not contains resid");
			if (mListener != null)
			{
				mListener.onPlayError(resId, 32773);
			}
			return;
		}
		
		synchronized(mPoolLock)
		{
			// Stopping first unloads the previous sample and drops both map entries, so only the
			// new sample ID is recorded for this id.
			stopPlayResource(resId);//在播放前需要把上次一个的停止掉
			
			mLoopCount = loop;
			mSoundPool.setOnLoadCompleteListener(mLoadCompleteListener);
			// load returns at once, and the sound plays later in mLoadCompleteListener once the
			// sample is ready.
			mCurrentLoadArray.put(resId, mSoundPool.load(mContext, resId, 0));
		}
	}
	
	public void stopPlayResource(int resId)
	{
		if (mSoundPool == null)
		{
			Logging.d(TAG, "stopPlayResource but sound pool is null");
			return;
		}
		
		synchronized(mPoolLock)
		{
			// SparseIntArray returns 0 for a missing key, and here that means nothing is loaded
			// for this id.
			int streamId = mCurrentLoadArray.get(resId);
			if (streamId == 0)
			{
				return;
			}
			
			mSoundPool.unload(streamId);
			// mPlayingStreamArray yields 0 here if play never started for this id.
			mSoundPool.stop(mPlayingStreamArray.get(resId));
			mLoopCount = 0;
			
			mCurrentLoadArray.delete(resId);
			mPlayingStreamArray.delete(resId);
		}
	}
	
	
	public void release()
	{
		if (mSoundPool == null)
		{
			Logging.d(TAG, "release but sound pool is null");
			return;
		}
		synchronized(mPoolLock)
		{
			mCurrentLoadArray.clear();
			mPlayingStreamArray.clear();
			mLoopCount = 0;
			
			mSoundPool.release();
			// After release every public method sees a null pool, so init must run again before
			// playing.
			mSoundPool = null;
		}
	}
	
	private void initSoundPool(int type)
	{
		// A repeated init releases the previous pool first, so earlier sample IDs no longer refer
		// to a live pool.
		if (mSoundPool != null)
		{
			mSoundPool.release();
			mSoundPool = null;
		}
		
		try
		{
            if(android.os.Build.VERSION.SDK_INT  < 21){
                initSoundPoolOldApi(type);
            }else{
                initSoundPoolApi21(type);
            }
		}
		catch(Exception e)
		{
			// If building fails, mSoundPool stays null, and playResource reports that as not
			// inited.
			Logging.e(TAG, "", e);
		}
	}
	
	@SuppressWarnings("deprecation")
	private void initSoundPoolOldApi(int streamType) {
	    // The maximum number of concurrent streams equals the number of resource ids, so every
	    // clip in the set can sound at once.
	    mSoundPool = new SoundPool(mResource.length, streamType, 0);
	}
	
	private boolean containsRes(int resid)
	{
		if (mResource == null || mResource.length == 0)
		{
			return false;
		}
		for (int i: mResource)
		{
			if (i == resid)
			{
				return true;
			}
		}
		return false;
	}
	
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	private void initSoundPoolApi21(int streamType) {
	    // setLegacyStreamType carries the old stream-type constant into the audio attributes.
	    AudioAttributes att = new AudioAttributes.Builder().setLegacyStreamType(streamType).build();
        mSoundPool = new SoundPool.Builder().setMaxStreams(mResource.length).setAudioAttributes(att).build();
	}
	
	
	SoundPool.OnLoadCompleteListener mLoadCompleteListener = new SoundPool.OnLoadCompleteListener()
	{
		@Override
		public void onLoadComplete(SoundPool soundPool, int sampleId, int status)
		{
			Logging.d(TAG, "onLoadComplete sampleId = " + sampleId + " status = " + status);
            
			synchronized(mPoolLock)
			{
				
				// If the id was stopped before its load finished, its entry is gone and the
				// callback returns without playing.
				int index = mCurrentLoadArray.indexOfValue(sampleId);
				if (index < 0)
				{
					return;
				}
				
				int resid = mCurrentLoadArray.keyAt(index);
				
				int streamId = soundPool.play(sampleId, 1.0F, 1.0F,
						1/*priority*/, mLoopCount/*loop*/, 1.0f/*rate*/);
				if (streamId != 0)
				{
					mPlayingStreamArray.put(resid, streamId);
					if (mListener != null)
					{
						// onPlayComplete fires as soon as play returns a stream ID, which is when
						// the sound starts rather than when it ends.
						mListener.onPlayComplete(resid);
					}
				}
				else
				{
					if (mListener != null)
					{
						// SoundPool.play returns 0 when it cannot start the sound; that case is
						// reported with the same code as an unknown id.
						mListener.onPlayError(resid, 
								32773);
					}
				}
				
			}
		}
	};
	
	
}
