/*
 * Turns text into speech through an engine and plays the returned audio on two worker threads.
 * Calls to init, speak and release become messages for a message thread. That thread sets up the
 * engine, parses the bundle into TtsParams and starts a request. Engine audio callbacks split each
 * chunk into blocks of at most 1600 bytes for a player thread, which writes them to an AudioPlayer
 * and reports begin, progress and completion to the listener. A status guarded by this object's
 * monitor decides whether audio is written, paused or dropped. A stop counter keeps a speak
 * message posted before a stop from starting after it.
 */
package com.iflytek.ys.common.tts2;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.iflytek.voiceplatform.base.audio.AudioPlayer;
import com.iflytek.ys.common.bluetooth.BluetoothUtil;
import com.iflytek.ys.common.tts.SynthesizeConfig;
import com.iflytek.ys.common.speech.listener.SynthesizerControl;
import com.iflytek.ys.common.speech.listener.TtsEventListener;
import com.iflytek.ys.common.tts.drip.DripTtsConfig;
import com.iflytek.ys.common.tts.drip.DripTtsEngine;
import com.iflytek.ys.common.tts.drip.DripTtsListener;
import com.iflytek.ys.common.tts.drip.DripTtsLogInfo;
import com.iflytek.ys.common.tts.drip.TtsParams;
import com.iflytek.ys.common.tts.drip.TtsRequestBuilder;
import com.iflytek.ys.core.device.EnvironmentInfo;
import com.iflytek.ys.core.device.NetworkType;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.thread.WorkerThread;
import com.iflytek.ys.core.util.StringUtils2;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public final class DripSpeechSynthesizer implements SynthesizerControl {
	private static final String TAG = "SPEECH_DripSpeechSynthesizeImpl";

	private final static int ERROR = -1;
	private final static int SUCCESS = 0;

	private static final String KEY_APP_ID = "appid";
	private static final String KEY_UID = "uid";
	private static final String KEY_SERVER_URL = "serverurl";
	private static final String KEY_DF = "df";

	/**
	 * Kinds of work posted to MessageThread; handleMessage runs each one in posting order.
	 */
	enum Action {
		TTS_INIT, TTS_ADD, UNINIT
	}

	/**
	 * IDLE only after the engine's init returns "00000000"; RUNNING from a request until
	 * completion or stop; PAUSE makes writers wait; STOPPING makes writers drop audio and
	 * suppresses the completed callback in onTtsCompleted.
	 */
	public static enum Status {
		UNINIT, IDLE, RUNNING, PAUSE, STOPPING
	};

	private Context context;
	private final SynthesizeConfig config;

	private MessageThread messageThread = null;

	private PlayerThread playerThread = null;

	private AudioPlayer audioPlayer = null;
	private TtsEventListener listener = null;

	/**
	 * Created lazily by initEngine on the message thread, so setNetworkType checks it for null.
	 */
	private TtsRequestBuilder engine;
	private Status status = Status.UNINIT;

	/**
	 * Replaced on each TTS_ADD; getSessionNumber reads its TTS id as the session passed to every
	 * callback.
	 */
	private TtsParams params = new TtsParams();

	private String sessionId;
	private String errorCode;

	/**
	 * True while a thread waits on resumeCondition; signalResume signals only when it is set.
	 */
	private volatile boolean waitFlag = false;
	/**
	 * Shared by the player loop, which holds it while waiting on resumeCondition, and by
	 * signalResume.
	 */
	private final ReentrantLock lock = new ReentrantLock();  
	private final Condition resumeCondition = lock.newCondition();

	private ResultListener logCallback;
	/**
	 * Reset for each TTS_ADD and used only to log when the first audio arrives.
	 */
	private volatile boolean firstAudio = true;

	/**
	 * Counts calls to stopTts; a message remembers the value from when it was posted.
	 */
	private volatile int stopCount = 0;

	/**
	 * The stopCount recorded in the message being handled; startSpeak compares it with the live
	 * stopCount.
	 */
	private int speakStopCount = 0;

    public DripSpeechSynthesizer(Context context, SynthesizeConfig config) {
		// Keeps the application context instead of the one passed in.
		this.context = context.getApplicationContext();
		this.config = config;
		startThreads();
	}

	private void startThreads()
	{
		if (null == messageThread) {
			messageThread = new MessageThread();
			// MIN_PRIORITY is 1, so this gives priority 5.
			messageThread.setPriority(Thread.MIN_PRIORITY + 4);
			messageThread.start();
		}

		if (null == playerThread) {
			playerThread = new PlayerThread();
			playerThread.start();
		}
	}

    @Override
	public void init() {
		if (messageThread != null) {
			Message2 m = new Message2();
			m.action = Action.TTS_INIT;
			messageThread.post(m, null);
		}
	}

    @Override
	public void speak(String text, Bundle params, TtsEventListener listener) {
		SdkLog.debug(TAG, "ISpeechSynthesizer | speak");
		if (TextUtils.isEmpty(text)) {
			SdkLog.debug(TAG, "ISpeechSynthesizer | speak text is empty");
			return;
		}
		SdkLog.debug(TAG, "speak ttsListener = " + listener);
		enqueueText(text, params, listener);
	}

    @Override
	public boolean isSpeaking(TtsEventListener listener) {
		return isTtsRunning(listener);
	}

    @Override
	public int resume(TtsEventListener listener) {
		SdkLog.debug(TAG, "---->> resumeSpeak() currentStatus = " + getStatus());
		if (-1 == checkListener(listener)) {
			SdkLog.debug(TAG, "---->> resumeSpeak() check tts listener error");
			return -1;
		}

		// In any state but PAUSE this does nothing and still returns SUCCESS.
		if (getStatus() == Status.PAUSE) {
			SdkLog.debug(TAG, "tts resume");
			// RUNNING is set before the signal so the woken thread's while loop on PAUSE exits.
			setStatus(Status.RUNNING);
			sendResumeCallback(getSessionNumber(), listener);
			signalResume();
		}

		return SUCCESS;
	}

    @Override
	public int pause(TtsEventListener listener) {
		SdkLog.debug(TAG, "---->> pauseSpeak() currentStatus = " + getStatus());
		if (-1 == checkListener(listener)) {
			SdkLog.debug(TAG, "---->> pauseSpeak() check tts listener error");
			return -1;
		}
		// Only the status changes here; the player thread sees PAUSE on its next check, pauses the
		// player and waits.
		if (getStatus() == Status.RUNNING) {
			SdkLog.debug(TAG, "tts paused");
			setStatus(Status.PAUSE);
			sendPauseCallback(getSessionNumber(), listener);
		}
		return SUCCESS;
	}

    @Override
	public int stop(TtsEventListener listener) {
		SdkLog.debug(TAG, "ISpeechSynthesizer | stop speak tts listener = "
				+ listener);
		// A null listener skips the check and stops whatever is speaking; the interruption goes to
		// the current listener.
		if (null == listener) {
			SdkLog.debug(TAG, "stopSpeak listener is null, stop all speak");
		} else {
			if (-1 == checkListener(listener)) {
				SdkLog.debug(TAG, "stopSpeak check tts listener error");
				return ERROR;
			}
		}

		stopTts(getSessionNumber(), listener);
		return SUCCESS;
	}

    @Override
	public void release() {
		if (messageThread != null) {
			Message2 m = new Message2();
			m.action = Action.UNINIT;
			messageThread.post(m, null);
		}
	}

    @Override
	public void preSynthesize(long session, String text) {
		SdkLog.debug(TAG, "preSynthesize() NOT SUPPORT ");
	}

    @Override
	public void setNetworkType(NetworkType networkType) {
		if (null != engine) {
			engine.onNetChanged(networkType);
		}
	}

	@Override
	public void setResultListener(ResultListener callback) {
		logCallback = callback;
	}

	/**
	 * These accessors share this object's monitor so status, session and error code read
	 * consistently across the caller, message and player threads.
	 */
	private synchronized Status getStatus() {
		return status;
	}

	private synchronized void setStatus(Status tmpStatus) {
		SdkLog.debug(TAG, "setStatus()| old = " + status + " new = " + tmpStatus);
		status = tmpStatus;
	}

	private synchronized void setWaitFlag(boolean flag) {
		waitFlag = flag;
	}

	private synchronized boolean isWaitFlag() {
		return waitFlag;
	}

	private synchronized long getSessionNumber() {
		// Gives -1 when no params have been parsed.
		long session = -1;
		if (params != null) {
			session = params.getTTSId();
		}
		return session;
	}

	private synchronized void setSessionId(String id) {
		sessionId = id;
	}


	private synchronized String getErrorCode() {
		return errorCode;
	}

	private synchronized void setErrorCode(String error) {
		errorCode = error;
	}

	private void initEngine(TtsEventListener ttsListener) {
		String ret = "";
		// Without a config the engine stays UNINIT, so a later TTS_ADD reports completion with an
		// empty error.
		if(null == config) {
			setStatus(Status.UNINIT);
			resolveSpeakListener(ret, ttsListener);
			return;
		}
		// The engine is built once from the config, but initEngine is called again on every retry.
		if (null == engine) {
			engine = new DripTtsEngine(context, config.getDripMscAppId(),
					config.getDripMscServerUrl(), config.getUid(), config.getDownloadFrom());
		}
		ret = engine.initEngine();
		if (!StringUtils2.isEmpty(ret) && ret.equals("00000000")) {
			setStatus(Status.IDLE);
		} else {
			setStatus(Status.UNINIT);
		}

		resolveSpeakListener(ret, ttsListener);
	}

	private void releaseEngine(TtsEventListener ttsListener) {
		String ret = "";
		// Nothing is done when no engine exists or it is already UNINIT.
		if (null == engine || getStatus() == Status.UNINIT) {
			return;
		}

		ret = engine.unInitEngine();
		// Status becomes UNINIT only on "00000000"; session id and waitFlag are cleared either
		// way.
		if (!StringUtils2.isEmpty(ret) && ret.equals("00000000")) {
			setStatus(Status.UNINIT);
		}

		setSessionId(null);
		setWaitFlag(false);

		resolveStopListener(ret, ttsListener);
	}

	private  void initPlayer(int streamType){
		// Rebuilt for every speak so the stream type from that request's params is used.
		if (null != audioPlayer) {
			audioPlayer.release();
			audioPlayer = null;
		}

		audioPlayer = new AudioPlayer(context, streamType, 16000);
	}

	private void stopPlayer() {
		// Exceptions are logged and swallowed so stop and completion paths go on.
		try {
			if (null != audioPlayer) {
				audioPlayer.stop();
			}
		} catch (Exception e) {
			SdkLog.errorWithThrowable(TAG, "stopPlayer ", e);
		}
	}

	private int checkListener(TtsEventListener listener) {
		// Returns -1 only when both listeners are non-null and are different objects; null on
		// either side passes.
		if (this.listener != null && null != listener) {
			if (!(this.listener == listener)) {
				SdkLog.debug(TAG, this.listener + " != " + listener);
				return -1;
			}
		}

		return 0;
	}

	private void signalResume() {
		SdkLog.debug(TAG, "signal waitFlag = " + isWaitFlag());
		// When nobody waits there is nothing to wake; a thread that reaches its check later sees
		// RUNNING.
		if (!isWaitFlag()) {
			return;
		}
	    lock.lock();
	    try {
	    	// signalAll is called while holding the lock, as Condition requires.
	    	resumeCondition.signalAll();
	        setWaitFlag(false);
		} catch (Exception e) {
			SdkLog.errorWithThrowable(TAG, "", e);
		} finally {
			lock.unlock();
		}

	}

	private void enqueueText(String text, Bundle params, TtsEventListener listener) {
		try {
			Message2 m = new Message2();
			m.action = Action.TTS_ADD;
			m.text = text;
			m.params = params;
			messageThread.post(m, listener);
		} catch (Exception e) {
			SdkLog.errorWithThrowable(TAG, "", e);
		}
	}

	private boolean isTtsRunning(TtsEventListener listener) {
		if (Status.RUNNING == getStatus()) {
			SdkLog.debug(TAG, "isTtsSpeaking | true");
			return true;
		}
		SdkLog.debug(TAG, "isTtsSpeaking | false");
		return false;
	}

	/**
	 * Order matters here. STOPPING is set first, then a paused player thread is woken, before the
	 * queues are cleared. Both writeAudio and threadProc write only while RUNNING, so nothing
	 * queued earlier is played.
	 */
	private void stopTts(long session, TtsEventListener listener) {

		SdkLog.debug(TAG, "tts status = " + getStatus());
		// Captured before STOPPING overwrites it, to know whether a paused waiter must be woken.
		Status state = getStatus();
		try {
			SdkLog.debug(TAG, "ttsStop current time = " + System.currentTimeMillis());
			synchronized (this) {
				// Raised under the same monitor that startSpeak checks. Example: a message records
				// 3, a stop raises it to 4, and startSpeak returns without requesting.
				stopCount++;
				setStatus(Status.STOPPING);
			}
			if (state == Status.PAUSE) {
				signalResume();
			}

			stopPlayer();
			if (messageThread != null){
				messageThread.clearMessages();
			}
			if (null != playerThread) {
				playerThread.reset();
			}

			if (null != engine) {
				// Uses the session id from the last audio callback, which is null if no audio has
				// arrived.
				engine.stop(sessionId);
			}

			notifyStopped(session, listener);

		} catch (Exception e) {
			SdkLog.errorWithThrowable(TAG, "", e);
		}
	}

	private void startSpeak(AudioCallback callback, String text, TtsParams params, TtsEventListener ttsListener){
		// From here the request's listener receives progress, begin and completion callbacks.
		listener = ttsListener;
		if (!EnvironmentInfo.isNetworkConnected()) {
			// Without a network the request ends at once with an empty error code.
			onTtsCompleted("");
			return;
		}
		try {

			setSessionId(null);
			initPlayer(params.getStream());

			// A stop since the message was posted ends the speech here.
			synchronized (this) {
				if (stopCount != speakStopCount) {
					return;
				}
				// Set before the request so the engine's audio callbacks are accepted.
				setStatus(Status.RUNNING);
			}
			String ret = engine.requestTts(text, params, callback);
			SdkLog.debug(TAG, "startSpeak ret = " + ret);
			// On "00000000" audio arrives through the callback; any other code ends the speech
			// with that code.
			if (StringUtils2.isEmpty(ret) || !ret.equals("00000000")) {
				onTtsCompleted(ret);
			}
		} catch (Exception e) {
			SdkLog.errorWithThrowable(TAG, "", e);
		} finally {
			SdkLog.debug(TAG, "startSpeak end status = " + getStatus());
		}
	}

	private void onTtsCompleted(String errorNo) {
		SdkLog.debug(TAG, "onTtsCompleted errorCode = " + errorNo);

		if (playerThread != null) {
			// Skipped while STOPPING because stopTts already reported an interruption.
			if (getStatus() != Status.STOPPING) {
				playerThread.reset();
				sendCompletedCallback(listener, getSessionNumber(), errorNo);
			}

		}
		// Also covers the STOPPING case, where sendCompletedCallback was not called.
		if (getStatus() != Status.IDLE) {
			setStatus(Status.IDLE);
		}
		stopPlayer();

	}

	private void sendMscSessionEndCallback(long session, String error, TtsEventListener ttsListener){
		// The engine's "00000000" is reported to the listener as "000000"; sendCompletedCallback
		// maps it the same way.
		if ("00000000".equals(error)) {
			error = "000000";
		}

		if( null != ttsListener ){
			try {
				ttsListener.onMscSessionEnd(session, error);
			} catch(Exception e){
				SdkLog.errorWithThrowable(TAG, "", e);
			}
		}
	}
	
	
	private void resolveSpeakListener(String errorNo, TtsEventListener ttsListener) {
		if( null == ttsListener ){
			ttsListener = this.listener;
		}
	}

	private void resolveStopListener(String errorNo,
                                     TtsEventListener ttsListener) {
		if( null == ttsListener ){
			ttsListener = this.listener;
		}
	}
	
	
	private void notifyStopped(long session, TtsEventListener ttsListener){
		// Falls back to the current listener, as when stop was called with null.
		if( null == ttsListener ){
			ttsListener = this.listener;
		}
		
		if( null != ttsListener ){
			try {
				ttsListener.onInterruptedCallback(session);
			} catch(Exception e){
				SdkLog.errorWithThrowable(TAG, "", e);
			}
		}
	}

	/**
	 * The status becomes IDLE before the listener is called, so the listener sees the synthesizer
	 * as idle, unless the engine is not initialized.
	 */
	private void sendCompletedCallback(TtsEventListener listener,long session, String errorNo) {
		if (getStatus() != Status.UNINIT) {
			setStatus(Status.IDLE);
		}
		if ("00000000".equals(errorNo)) {
			errorNo = "000000";
		}
		if (null != listener) {
			try {
				SdkLog.debug(TAG, "sendCompletedCallback | error = " + errorNo);
				listener.onPlayCompletedCallBack(session, errorNo);
			} catch (Exception e) {
				SdkLog.errorWithThrowable(TAG, "", e);
			}
		}
	}

	private void sendPlayBeginCallback(TtsEventListener listener,long session) {
		if (null != listener) {
			SdkLog.debug(TAG, "onPlayBeginCallBack ___1___");
			try {
				 listener.onPlayBegin(session);
			} catch (Exception e) {
				SdkLog.errorWithThrowable(TAG, "", e);
			}
		}
	}

	private void sendPauseCallback(long session, TtsEventListener listener) {
		if (null != listener) {
			try {
				listener.onPlayPauseCallBack(session);
			} catch (Exception e) {
				SdkLog.errorWithThrowable(TAG, "", e);
			}
		}
	}

	private void sendResumeCallback(long session, TtsEventListener listener) {
		if (null != listener) {
			try {
				listener.onPlayResumeCallBack(session);
			} catch (Exception e) {
				SdkLog.errorWithThrowable(TAG, "", e);
			}
		}
	}

	private void sendProcessCallback(long session, int beginPos, int endPos, TtsEventListener listener) {
		// Needs both positions above zero and a RUNNING status; only endPos is reported, with
		// "utf-8" as the encoding label.
		if (!(beginPos > 0 && endPos > 0)) {
			return;
		}

		if (getStatus() != Status.RUNNING) {
			SdkLog.info(TAG, "sendProcessCallback current state is not running");
			return;
		}

		SdkLog.debug(TAG, "sendProcessCallback | sessionId = " + session
				+ " startPos = " + beginPos + " endPos = " + endPos);
		if (null != listener) {
			try {
				listener.onProgressCallBack("utf-8", session,
						endPos);
			} catch (Exception e) {
				SdkLog.errorWithThrowable(TAG, "", e);
			}
		}
	}

	private void writeAudio(byte[] audio) {
		// Called from the player loop while it holds lock, which resumeCondition.await requires.
		if (audioPlayer == null)
			return;
		while (getStatus() == Status.PAUSE) {
			SdkLog.debug(TAG, "onOutPutCallBack() blocked");
			try {
				audioPlayer.pause();
				setWaitFlag(true);
				resumeCondition.await();
			} catch (Exception e) {
				SdkLog.errorWithThrowable(TAG, "", e);
			}
		}

		// A STOPPING or IDLE status drops the block instead of playing it.
		if (getStatus() == Status.RUNNING) {
			audioPlayer.play(audio.length, audio);
		}
	}

	private void sleepBeforeComplete(){
		long sleepTime = 200;
		// wait longer when the output goes to a connected bluetooth device

		if (BluetoothUtil.getInstance(context).isBluetoothConnected()){
			if (BluetoothUtil.getInstance(context).isOutputOnBluetooth()){
				sleepTime = 800;
				SdkLog.debug(TAG, "speak end but bluetooth connect, sleep = " + sleepTime);
			}
		}

		try {
			Thread.sleep(sleepTime);
		} catch (Exception e) {
			SdkLog.debugWithThrowable(TAG, "sleepBeforeComplete()| error happened", e);
		}
	}

	private class AudioCallback implements DripTtsListener {
		@Override
		public void onAudioData(String sessionId, String errorCode,
                                byte[] audio, int startPos, int endPos, boolean isLast) {

			SdkLog.debug(TAG, "onAudioCallback()| status = " + getStatus());
			// Data arriving after a stop, or before a request started, is dropped.
			if (getStatus() == Status.RUNNING || getStatus() == Status.PAUSE) {

				if (firstAudio) {
					firstAudio = false;
					SdkLog.debug(TAG, "onAudioCallback()| dripLog first data back "+ System.currentTimeMillis());
				}

				AudioChunk chunk = new AudioChunk();
				chunk.startPos = startPos;
				chunk.endPos = endPos;
				chunk.audio = audio;
				chunk.isLast = isLast;

				// The session id is kept for engine.stop, and the error code for the final
				// completed callback.
				setSessionId(sessionId);
				setErrorCode(errorCode);

				// An empty session id ends the speech with an empty error code.
				if (StringUtils2.isEmpty(sessionId)) {
					SdkLog.debug(TAG, "onAudioCallback session id is empty");
					onTtsCompleted("");
					return;
				}

				if (isLast) {
					SdkLog.debug(TAG, "onAudioCallback is last flag true "
							+ errorCode);

					// The session end is reported first. On success endAudio flushes held blocks
					// and marks the end; otherwise the speech ends with the engine's error.
					sendMscSessionEndCallback(getSessionNumber(), errorCode, listener);
					if (StringUtils2.isEmpty(errorCode)
							|| errorCode.equals("00000000")) {
						playerThread.endAudio();
					} else {
						onTtsCompleted(errorCode);
					}
				} else {
					playerThread.addChunk(chunk);
				}

			}
		}

		@Override
		public void onLogData(DripTtsLogInfo logInfo) {
			SdkLog.debug(TAG, "onLogCallback log info = " + logInfo.toString());
			// Log data goes to the result listener only if one is set.
			if(null != logCallback){
				logCallback.onResult(logInfo);
			}
		}
	}

	private class AudioChunk {
		byte[] audio;
		int startPos;
		int endPos;
		boolean isLast;
	}

	/**
	 * Holds each chunk's blocks back in chunkBuffer and queues them only when the next chunk or
	 * the end arrives. chunkOwners maps each block array, by identity, to the chunk whose
	 * positions are reported as it plays. Example: chunk A of 4000 bytes becomes held blocks of
	 * 1600, 1600 and 800; when chunk B arrives those three are queued and mapped to B, and B's
	 * blocks are held.
	 */
	private class PlayerThread extends WorkerThread {
		private final LinkedBlockingQueue<byte[]> audioQueue = new LinkedBlockingQueue<byte[]>();
		private AudioChunk currentChunk;
		private CopyOnWriteArrayList<byte[]> chunkBuffer = new CopyOnWriteArrayList<byte[]>();
		private ConcurrentHashMap<byte[], AudioChunk> chunkOwners = new ConcurrentHashMap<byte[], DripSpeechSynthesizer.AudioChunk>();
		/**
		 * Progress is sent only when endPos changes, so blocks mapped to one chunk give one
		 * callback.
		 */
		private int lastEndPos = 0;
		private boolean endReceived = false;
		private boolean started = false;

		public void addChunk(AudioChunk newChunk) {
			AudioChunk data = newChunk;
			if (data == null) {
				SdkLog.debug(TAG, "PlayerThread data null");
				return;
			}
			byte[] audioData = data.audio;
			SdkLog.debug(TAG, "PlayerThread add length = "+audioData.length+" startPos = "+data.startPos + " endPos = "+data.endPos +
					" isLast = "+data.isLast);
			int offset = 0;

			// move the blocks held back from the previous chunk into the play queue
			while (chunkBuffer.size() > 0) {
				byte[] chuck = chunkBuffer.remove(0);
				chunkOwners.put(chuck, newChunk);
				audioQueue.add(chuck);
			}
			// split the new data into blocks of at most 1600 bytes and hold them back
			while (offset < audioData.length) {
				byte[] audioBuffer = new byte[1600];
				int fillSize = audioBuffer.length;
				// Only the tail is shorter: 4000 bytes yields 1600, 1600 and 800.
				if ((audioData.length - offset) < audioBuffer.length) {
					fillSize = audioData.length - offset;
					audioBuffer = new byte[fillSize];
				}
				System.arraycopy(audioData, offset, audioBuffer, 0, fillSize);
				chunkBuffer.add(audioBuffer);
				offset += fillSize;
			}
			currentChunk = newChunk;
		}

		public void endAudio() {
			// move the held-back blocks into the play queue
			while (chunkBuffer.size() > 0) {
				byte[] chuck = chunkBuffer.remove(0);
				// With no current chunk the held blocks are discarded.
				if(null == currentChunk){
					continue;
				}
				chunkOwners.put(chuck, currentChunk);
				audioQueue.add(chuck);
			}
			endReceived = true;
			SdkLog.debug(TAG, "PlayerThread endAudioData ");
			if(chunkBuffer.size() == 0) {
				// The empty block wakes a blocked take() so the loop can see endReceived with an
				// empty queue.
				audioQueue.add(new byte[]{});
			}
		}

		/**
		 * Called by stopTts, by onTtsCompleted and before each speak, so begin and progress
		 * tracking start fresh.
		 */
		public void reset() {
			try {
				audioQueue.clear();
				chunkBuffer.clear();
				chunkOwners.clear();
				currentChunk = null;
				endReceived = false;
				lastEndPos = 0;
				started = false;
			} catch (Exception e) {
				SdkLog.errorWithThrowable(TAG, "", e);
			}
		}

		@Override
		protected void threadProc() {
			setName("PlayerThread");

			while (running) {
				try {
					SdkLog.error(TAG, "PlayerThread running ..." + getId());

					// When the lock is busy the loop retries at once.
					if (!lock.tryLock()) {
						SdkLog.error(TAG, "PlayerThread can not lock...");
						continue;
					}

					try {
						while (getStatus() == Status.PAUSE) {
							SdkLog.debug(TAG, "threadProc blocked");
							try {
								audioPlayer.pause();
								setWaitFlag(true);
								resumeCondition.await();
							} catch (Exception e) {
								SdkLog.errorWithThrowable(TAG, "", e);
							}
						}

						// Blocks until a block or the empty end marker arrives.
						byte[] chunk = audioQueue.take();
						// The empty end marker and any block taken while not RUNNING are skipped.
						if(getStatus() == Status.RUNNING && chunk.length > 0) {
							// onPlayBegin fires once per reset, at the first block actually
							// played.
							if (!started) {
								started = true;
								sendPlayBeginCallback(listener,getSessionNumber());
							}
							if (getStatus() == Status.RUNNING) {
								AudioChunk data = chunkOwners.get(chunk);
								writeAudio(chunk);
								if(null == data){
									// A block with no owner entry uses the latest chunk's
									// positions.
									data = currentChunk;
								}
								int endPos = data.endPos;
								if (lastEndPos != endPos) {
									sendProcessCallback(
											getSessionNumber(),
											data.startPos,
											data.endPos,
											listener);

									lastEndPos = endPos;
								}

							}
						} else {
							SdkLog.debug(TAG, "PlayerThread running not play... ");
						}


						// When the end was received and the queue has drained, completion goes out
						// with the engine's last error code.
						if (audioQueue.size() == 0 && endReceived == true) {
							sendCompletedCallback(listener,getSessionNumber(), getErrorCode());
							if (getStatus() != Status.IDLE) {
								setStatus(Status.IDLE);
							}
							stopPlayer();
						}
					} finally {
						lock.unlock();
						SdkLog.error(TAG, "PlayerThread unlock...");
					}

				} catch (Exception e) {
					SdkLog.errorWithThrowable(TAG, "", e);
				}
			}

		}
	}

	private class Message2 {
		public Action action;
		public String text;
		public Bundle params;
		public TtsEventListener listener;
		/**
		 * The stopCount recorded when posting; a stop raises the live count and cancels this
		 * message in startSpeak.
		 */
		public int stopCount;
	}

	/**
	 * A single consumer, so engine setup, requests and release run strictly in posting order.
	 */
	private class MessageThread extends WorkerThread {
		LinkedBlockingQueue<Message2> messages = new LinkedBlockingQueue<Message2>();
		TtsEventListener listener = null;
		AudioCallback callback = null;

		public void post(Message2 m, TtsEventListener ttsListener) {
			// Any post, not just speak, stops running or paused speech first; the interruption
			// goes to the old listener and the new one takes over.
			if (getStatus() == Status.RUNNING || getStatus() == Status.PAUSE) {
				stopTts(getSessionNumber(), DripSpeechSynthesizer.this.listener);
				DripSpeechSynthesizer.this.listener = ttsListener;
			}
			// Each message carries the listener posted with it, and is handled with that listener.
			m.listener = ttsListener;
			// Recorded after that stop, so a message is not cancelled by its own preemption: a
			// count of 2 becomes 3, the message records 3, and startSpeak proceeds.
			m.stopCount = DripSpeechSynthesizer.this.stopCount;
			messages.add(m);
		}

		public void clearMessages() {
			// Drops pending messages, including init or release requests.
			while(!messages.isEmpty()) {
				messages.remove();
			}
		}

		@Override
		protected void threadProc() {
			SdkLog.debug(TAG, "threadProc running = " + running);
			while (running) {
				Message2 message = null;
				try {
					message = messages.take();
				} catch (InterruptedException e) {
					SdkLog.errorWithThrowable(TAG, "", e);
					continue;
				}

				SdkLog.debug(TAG, "threadProc message = " + message);
				if (null != message) {
					handleMessage(message);
				}
			}
		}

		private void handleMessage(Message2 message) {
			SdkLog.debug(TAG, "handleMessage message = " + message);
			if (null == message || null == message.action) {
				SdkLog.debug(TAG, "handleMessage message null ");
				return;
			}
			// The message's own listener is used for every callback this message causes.
			listener = message.listener;

			switch (message.action) {
			case TTS_INIT: {
				SdkLog.debug(TAG, "handleMessage | TTS_INIT");
				// An engine that is already set up is not set up again.
				if ((null != engine) && (getStatus() != Status.UNINIT)) {
					break;
				}
				initEngine(listener);

			}
				break;
			case TTS_ADD: {
				SdkLog.debug(TAG, "handleMessage | TTS_ADD");
				// Speaking sets up the engine lazily; if that fails, completion is reported with
				// an empty error.
				if (null == engine || getStatus() == Status.UNINIT) {
					initEngine(listener);
				}

				if (Status.UNINIT == getStatus()) {
					sendCompletedCallback(listener, getSessionNumber(), "");
					return;
				}

				Bundle parameters = message.params;

				if (null != params) {
					params = null;
				}

				setSessionId(null);
				setErrorCode(null);
				// Per-request state is cleared before parsing so old values do not leak into the
				// new session.
				firstAudio = true;

				params = DripTtsConfig.parseParams(parameters);
				String text = message.text;

				// Empty text completes at once with an empty error code.
				if (TextUtils.isEmpty(text)) {
					sendCompletedCallback(listener, getSessionNumber(), "");
					break;
				}

				if (playerThread != null) {
					playerThread.reset();
				}

				// A fresh callback object is made for each request.
				callback = new AudioCallback();

				speakStopCount = message.stopCount;
				startSpeak(callback, text, params, listener);
			}
				break;
			case UNINIT: {
				SdkLog.debug(TAG, "handleMessage | UNINIT");
				// Release is skipped when the engine is already UNINIT.
				if (getStatus() != Status.UNINIT) {
					releaseEngine(listener);
				}

			}
				break;
			default:
				break;
			}
		}
	}

	
}
