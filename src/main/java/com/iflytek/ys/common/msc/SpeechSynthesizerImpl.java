/*
 * Turns text requests into played audio by passing them through one message thread that
 * synthesizes each utterance with a MessageSender engine, buffers the returned packets on a
 * per-utterance player thread, and plays them through an AudioPlayer. speak posts a TTS_ADD
 * message. The message thread builds MscParams from the bundle, then either replays a cached wave
 * stream or sends the text to the engine, and blocks in startSpeak until playback ends, so queued
 * requests run one at a time. The state field, guarded by this object's monitor, steers every
 * thread: pause and resume flip it and use lock and condition to park and wake players, while stop
 * sets STOPPING and bumps stopCount so earlier messages never start.
 */
package com.iflytek.ys.common.msc;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.iflytek.voiceplatform.base.audio.AudioPlayer;
import com.iflytek.ys.common.bluetooth.BluetoothUtil;
import com.iflytek.ys.common.tts.SynthesizeConfig;
import com.iflytek.ys.common.tts.VolumeRaiseManager;
import com.iflytek.ys.common.speech.listener.SynthesizerControl;
import com.iflytek.ys.common.speech.listener.TtsEventListener;
import com.iflytek.ys.common.tts2.ResultListener;
import com.iflytek.ys.common.tts.engine.MscParams;
import com.iflytek.ys.common.tts.engine.MscTtsEngine;
import com.iflytek.ys.common.tts.engine.TtsConfig;
import com.iflytek.ys.common.tts.engine.TtsWebWavCache;
import com.iflytek.ys.common.sms.protocol.MessageSender;
import com.iflytek.ys.common.sms.protocol.PacketHandler;
import com.iflytek.ys.common.util.TimedLog;
import com.iflytek.ys.core.thread.WorkerThread;
import com.iflytek.ys.core.device.EnvironmentInfo;
import com.iflytek.ys.core.device.NetworkType;
import com.iflytek.ys.core.log.SdkLog;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Timer;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public final class SpeechSynthesizerImpl implements SynthesizerControl {

	private static final String TAG = "SPEECH_MSCSynthesizerImpl";

	/**
	 * Sample rate given to every AudioPlayer and to the wave recorder; the 1600-byte player chunks
	 * and 4096-byte cache chunks are counted in bytes, not samples.
	 */
	private static final int SAMPLE_RATE = 16000;

	/**
	 * Kinds of work for the message thread: TTS_ADD speaks one text, UNINIT tears the engine and
	 * player down.
	 */
	enum MessageType {TTS_ADD, UNINIT}

	/**
	 * 播放器
	 */
	private AudioPlayer audioPlayer = null;
	private Context context = null;

	/**
	 * 消息线程
	 */
	private MessageThread messageThread = null;

	/**
	 * Single consumer of the request queue. startSpeak runs on this thread and returns only when
	 * the utterance ends, so a later request waits in the queue until the current one finishes or
	 * is stopped.
	 */
	private class MessageThread extends WorkerThread {
		public MessageThread() {
		}

		LinkedBlockingQueue<Message2> messageQueue = new LinkedBlockingQueue<Message2>();
		/**
		 * Listener of the message being handled, set from each message before it is processed.
		 */
		TtsEventListener listener = null;

		/**
		 * Runs on the caller's thread. If something is playing or paused, playback is stopped
		 * first, which also empties the queue, and the new listener becomes the current one. Only
		 * then is the message stamped with the stop counter, so a request posted after that stop
		 * still passes enterRunning.
		 */
		public void postMessage(Message2 msg, TtsEventListener l) {
			if (SpeechSynthesizerImpl.this.getState() == SpeechSynthesizerImpl.State.RUNNING
					|| SpeechSynthesizerImpl.this.getState() == SpeechSynthesizerImpl.State.PAUSE) {
				/**
				 * @注意 这里会等待stopPlayback执行结束才会继续后面操作
				 */
				stopPlayback(SpeechSynthesizerImpl.this.listener);
				SpeechSynthesizerImpl.this.listener = l;
			}
			msg.listener = l;
			// Example: stopCount is 3 after the stop above and the message carries 3; a further
			// stop before it is handled raises stopCount to 4, so enterRunning(3) refuses to start
			// it.
			msg.stopCount = SpeechSynthesizerImpl.this.stopCount;
			messageQueue.add(msg);
		}

		/**
		 * Drops every queued request; stopPlayback calls it so that nothing posted before a stop
		 * plays afterwards.
		 */
		public void clearMessages() {
			while (!messageQueue.isEmpty()) {
				messageQueue.remove();
			}
		}

		@Override
		protected void threadProc() {
			SdkLog.debug(TAG, "threadProc running = " + running);
			while (running) {
				Message2 msg = null;
				try {
					// Blocks until a request arrives; an interrupt is logged and the loop
					// re-checks running.
					msg = messageQueue.take();
				} catch (InterruptedException e) {
					SdkLog.error(TAG, "", e);
					continue;
				}
				SdkLog.debug(TAG, "threadProc message = " + msg);
				if (null != msg) {
					handleMessage(msg);
				}
			}
		}

		private void handleMessage(Message2 msg) {
			SdkLog.debug(TAG, "handleMessage message = " + msg);
			if (msg == null || msg.type == null) {
				SdkLog.debug(TAG, "handleMessage message null ");
				return;
			}
			// Later callbacks for this message, including completion of an empty text, go to the
			// listener it was posted with.
			listener = msg.listener;
			switch (msg.type) {
				case TTS_ADD:
					SdkLog.debug(TAG, "handleMessage | TTS_ADD");
					// The engine is created lazily on the first utterance, and again after UNINIT
					// has released it.
					if (synthEngine == null) {
						initEngine();
					}

					Bundle paras = msg.bundle;

					if (params != null) {
						params = null;
					}
					// Each utterance gets fresh parameters from its own bundle; getSpeakId, the
					// player thread and outputAudio all read this object.
					params = new MscParams();
					params.load(paras);

					String text = msg.text;
					// Empty text completes at once with error 800029 and never enters RUNNING.
					if (TextUtils.isEmpty(text)) {
						notifyCompleted(listener, getSpeakId(), 800029);
						return;
					}
					// Kept for enterRunning, which compares it with the current stopCount before
					// any audio starts.
					speakStopCount = msg.stopCount;
					// Blocks this thread until the utterance, and any pre-synthesized follow-up
					// text, has played or been stopped.
					startSpeak(text, listener);
					break;
				case UNINIT:
					SdkLog.debug(TAG, "handleMessage | UNINIT");
					// A second UNINIT finds the state already UNINIT and does nothing.
					if (SpeechSynthesizerImpl.this.getState() != SpeechSynthesizerImpl.State.UNINIT) {
						uninitEngine();
					}
					break;
				default:
					break;
			}
		}
	}

	/**
	 * No setup here; the message thread starts in the constructor and the engine on the first
	 * request.
	 */
	@Override
	public void init() {
	}

	/**
	 * Builds and connects the engine from the config's app id, timeout, server URL and download
	 * source, then marks the synthesizer IDLE; with a null config nothing is created and the state
	 * is left as it was.
	 */
	private void initEngine() {

		//init tts web config
		if (null != config) {
			TtsConfig.obtain(context, config.getMscServerUrl());
			synthEngine = new MscTtsEngine(config.getMscAppId(), context,
					config.getTimeout(), TtsConfig.getSceneParams(),
					config.getMscServerUrl(),
					config.getDownloadFrom()
			);
			synthEngine.connect();
			setState(State.IDLE);
		}
	}

	/**
	 * Set by a thread just before it parks on condition during a pause; wakeWaiters skips
	 * signalling while it is false and clears it after signalling.
	 */
	private volatile boolean waitFlag = false;
	/**
	 * 合成设置
	 */
	private SynthesizeConfig config;

	/**
	 * 当前状态
	 */
	private State state = State.UNINIT;

	/**
	 * State reads and writes share this object's monitor with stopPlayback and enterRunning, so a
	 * state change and a stopCount change are seen together.
	 */
	private synchronized State getState() {
		return state;
	}

	private synchronized void setWaitFlag(boolean waitFlag) {
		this.waitFlag = waitFlag;
	}

	private synchronized boolean isWaitFlag() {
		return waitFlag;
	}

	private volatile boolean closing = false;

	/**
	 * Counts calls to stopPlayback; a message remembers the value from when it was posted.
	 */
	private volatile int stopCount = 0;

	/**
	 * stopCount of the message being handled; only the message thread writes and reads it.
	 */
	private int speakStopCount = 0;

	/**
	 * Moves to RUNNING only if no stop happened since the message was posted. stopPlayback
	 * increments stopCount and sets STOPPING under the same monitor, so either the stop comes
	 * first and this returns false, or this wins and the stop then overwrites RUNNING with
	 * STOPPING.
	 */
	private synchronized boolean enterRunning(int expectedStopCount) {
		if (stopCount != expectedStopCount) {
			return false;
		}
		state = State.RUNNING;
		return true;
	}

	/**
	 * Keeps the application context rather than the one passed in, and starts the message thread
	 * at once, so requests can be queued before any engine exists.
	 */
	public SpeechSynthesizerImpl(Context context, SynthesizeConfig config) {
		this.context = context.getApplicationContext();
		this.config = config;
		startMessageThread();
	}

	/**
	 * 合成设置
	 */
	private MscParams params = new MscParams();

	/**
	 * Queues an UNINIT request instead of tearing down here. If something is playing, posting
	 * stops it first and empties the queue; otherwise UNINIT runs after the requests already
	 * waiting.
	 */
	@Override
	public void release() {
		if (messageThread != null) {
			Message2 msg = new Message2();
			msg.type = MessageType.UNINIT;
			messageThread.postMessage(msg, null);
		}
	}

	/**
	 * Each utterance gets a new player for its stream type, and the previous one is released
	 * first; the parameters are reset when their cache is ready.
	 */
	private void resetPlayer(int streamType) {

		if (audioPlayer != null) {
			audioPlayer.release();
			audioPlayer = null;
		}

		audioPlayer = new AudioPlayer(context, streamType, SAMPLE_RATE);

		if (params != null && params.isCacheReady()) {
			params.getSpeed();

			params.reset();
		}
	}

	/**
	 * The listener passed in wins; when it is null, the current utterance's listener is told
	 * instead.
	 */
	private void notifyStopped(long sessionId, TtsEventListener curListener){
		if (curListener == null) { // 当前的话listener优先，listener为空取初始的listener
			curListener = this.listener;
		}

		if (curListener != null) {
			try {
				curListener.onInterruptedCallback(sessionId);
			} catch (Exception e) {
				SdkLog.error(TAG, "", e);
			}
		}
	}

	private void notifyCompleted(TtsEventListener curListener, final long sessionId, int error) {
		setState(State.IDLE); // 一句或多句结束（独立事件），防止stop阻塞

		if (curListener != null) {
			try {
				SdkLog.debug(TAG, "sendCompletedCallback | error = " + error);
				curListener.onPlayCompletedCallBack(sessionId, toErrorString(error));
			} catch (Exception e) {
				SdkLog.error(TAG, "", e);
			}
		}
	}

	/**
	 * Called for the first chunk a player thread plays, and at the start of each cached-stream
	 * playback.
	 */
	private void notifyPlayBegin(TtsEventListener curListener, long sessionId) {
		if (curListener != null) {
			SdkLog.debug(TAG, "onPlayBeginCallBack ___1___");
			try {
				curListener.onPlayBegin(sessionId);
			} catch (Exception e) {
				SdkLog.error(TAG, "", e);
			}
		}
	}

	private void notifyPaused(long sessionId, TtsEventListener listener) {
		if (listener != null) {
			try {
				listener.onPlayPauseCallBack(sessionId);
			} catch (Exception e) {
				SdkLog.error(TAG, "", e);
			}
		}
	}

	private void notifyResumed(long sessionId, TtsEventListener listener) {
		if (listener != null) {
			try {
				listener.onPlayResumeCallBack(sessionId);
			} catch (Exception e) {
				SdkLog.error(TAG, "", e);
			}
		}
	}

	/**
	 * 音频记录
	 */
	private MscTtsLogHelper logHelper = new MscTtsLogHelper();

	private void recordFirstAudio(long sessionId, byte[] data, TtsEventListener curListener) {
		logHelper.handleSynthesizeFirstAudio();
	}

	private void recordSid(long sessionId, String sid, TtsEventListener curListener) {
		logHelper.handleSynthesizeSidGet(sid);
	}

	/**
	 * Logs the end of one engine session with its result and tells the listener. startSpeak calls
	 * it after each send, and SynthCallback also calls it on the last packet for roles other than
	 * purextts.
	 */
	private void notifyMscSessionEnd(final long sessionId, int error, TtsEventListener curListener) {

		logHelper.handleSynthesizeEnd(error);

		if (curListener != null) {
			try {
				curListener.onMscSessionEnd(sessionId, toErrorString(error));
			} catch (Exception e) {
				SdkLog.error(TAG, "", e);
			}
		}
	}

	/**
	 * Progress is reported only while RUNNING and only for positive positions; the player thread
	 * passes the engine audio position attached to each chunk.
	 */
	private void notifyProgress(long sessionId, TtsEventListener curListener, int progress) {
		if (progress <= 0) {
			return;
		}

		if (getState() != State.RUNNING) {
			SdkLog.info(TAG, "sendProcessCallback current state is not running");
			return;
		}

		SdkLog.debug(TAG, "sendProcessCallback | progress= " + progress);
		if (null != curListener) {
			try {
				curListener.onProgressCallBack("GB2312",
						sessionId, progress);
			} catch (Exception e) {
				SdkLog.error(TAG, "", e);
			}
		}
	}

	/**
	 * Example: 0 gives "000000", 800008 gives "800008".
	 */
	@NonNull
	private String toErrorString(int error) {
		if (error == 0) {
			return "000000";
		} else {
			return String.valueOf(error);
		}
	}

	/**
	 * A second call keeps the existing thread.
	 */
	private void startMessageThread() {
		if (messageThread == null) {
			messageThread = new MessageThread();
			messageThread.setPriority(Thread.NORM_PRIORITY);
			messageThread.start();
		}
	}

	@Override
	public void setNetworkType(NetworkType networkType) {
	}

	/**
	 * Exceptions while building or posting the message are only logged, so speak does not throw
	 * for them.
	 */
	private void enqueueSpeak(String curInput, Bundle paras, TtsEventListener curListener) {
		try {
			Message2 newMsg = new Message2();
			newMsg.type = MessageType.TTS_ADD;
			newMsg.text = curInput;
			newMsg.bundle = paras;

			messageThread.postMessage(newMsg, curListener);
		} catch (Exception e) {
			SdkLog.error(TAG, "", e);
		}
	}

	/**
	 * Runs on the caller's thread through stop or postMessage, or on the message thread through
	 * uninitEngine. Raising stopCount under this monitor invalidates every message posted earlier,
	 * and STOPPING makes the startSpeak loop, the cache loop and SynthCallback stop consuming or
	 * producing audio. Returns 0 in every case; exceptions are logged.
	 */
	private int stopPlayback(TtsEventListener curListener) {
		SdkLog.debug(TAG, "tts status = " + getState());

		State oldState = getState();
		try {
			SdkLog.debug(TAG, "ttsStop current time = " + System.currentTimeMillis());
			synchronized (this) {
				stopCount++;
				setState(State.STOPPING);
			}
			// Paused threads are signalled after STOPPING is set, so their pause loops re-check
			// the state and leave.
			if (oldState == State.PAUSE) {
				wakeWaiters();//唤醒等待线程相关变量
			}

			stopPlayer();//停止播放
			// A pending follow-up text is dropped so the startSpeak loop cannot pick it up after
			// the stop.
			presynthText=null;//空出预合成内容

			if (messageThread != null) {
				messageThread.clearMessages();//清除消息队列
			}
			if (playerThread != null) {
				playerThread.clearAudio();//清除音频队列
			}

			if(synthEngine!=null){
				synthEngine.cancel();//取消引擎
			}

			// The stop callback carries the id of the current parameters, or -1 before any
			// utterance.
			notifyStopped(getSpeakId(),curListener);

		} catch (Exception e) {
			SdkLog.error(TAG, "", e);
		}

		return 0;
	}

	/**
	 * 检查是否正在合成
	 */
	private boolean checkSpeaking(TtsEventListener curListener) {
		if (State.RUNNING == getState()) {
			SdkLog.debug(TAG, "isTtsSpeaking | true");
			return true;
		} else {
			SdkLog.debug(TAG, "isTtsSpeaking | false");
			return false;
		}
	}

	private long getSpeakId() {
		return (null != params ? params.getSpeakId() : -1);
	}

	/**
	 * Stops playback with the current listener before releasing the engine and player; because
	 * synthEngine becomes null, the next TTS_ADD builds a new engine.
	 */
	private int uninitEngine() {
		try {
			stopPlayback(listener);

			if (synthEngine != null) {
				synthEngine.release();
				synthEngine = null;
			}

			if (audioPlayer != null) {
				audioPlayer.release();
				audioPlayer = null;
			}

			setState(State.UNINIT);
		} catch (Exception e) {
			SdkLog.error(TAG, "", e);
		}

		return 0;
	}

	/**
	 * 真正开始合成
	 *
	 * @param curInput
	 * @param curListener
	 */
	private int startSpeak(String curInput, TtsEventListener curListener) {
		boolean bNetwork = EnvironmentInfo.isNetworkConnected();

		// The purextts role may run without a network connection; any other role, when offline,
		// completes at once with 800008 and returns -1.
		boolean internal = params != null && "purextts".equals(params.getRole());

		if (!bNetwork && !internal) {
			if (null != curListener) {
				try {
					SdkLog.debug(TAG, "startMscSpeak | error = " + 800008);
					curListener.onPlayCompletedCallBack(getSpeakId(), String.valueOf(800008));
				} catch (Exception e) {
					SdkLog.error(TAG, "", e);
				}
			}
			return -1;
		}

		if (params == null) {
			if (null != curListener) {
				try {
					SdkLog.debug(TAG, "startMscSpeak | error = " + "800043");
					curListener.onPlayCompletedCallBack(getSpeakId(), "800043");
				} catch (Exception e) {
					SdkLog.error(TAG, "", e);
				}
			}
			return -1;
		}

		// Publishes this utterance's parameters to the shared TtsConfig before the engine runs.
		TtsConfig.setParams(params);

		InputStream stream = null;

		if (params != null) {
			// A cached recording for the same text, speaker and speed skips synthesis entirely.
			stream = TtsWebWavCache.getAudioStream(
					curInput, params.getSpeaker(), params.getSpeed());
		}

		if (stream != null) {
			listener = curListener;
			return playCacheStream(stream);
		}

		TimedLog.resetTimer();
		TimedLog.info(TAG, "startMscSpeak begin:" + curInput);

		// The old player thread's queue is emptied and its timer cancelled before a fresh thread,
		// with its own timeout, replaces it.
		if (null != playerThread) {
			playerThread.clearAudio();
		}
		playerThread = new PlayerThread();
		playerThread.start();
		int ret = 0;
		try {
			listener = curListener;
			resetPlayer(params.getStreamType());
			// When recording is on, the player thread appends every chunk it plays, and the
			// finally block keeps the file only if there was no error and no stop.
			if (params.isRecordEnabled()) {
				TtsWebWavCache.startRecording(SAMPLE_RATE,
						curInput, params.getSpeaker(), params.getSpeed());
			}

			// State must be RUNNING before send, since SynthCallback drops audio in any other
			// state. A stop since the message was posted ends the utterance here.
			if (!enterRunning(speakStopCount)) {
				setState(State.STOPPING);
				// Emptying the queue and queuing the end marker lets the new player thread exit
				// without playing anything.
				playerThread.clearAudio();
				playerThread.endAudioData();
				return ret;
			}
			logHelper.handleSynthesizeBegin(curInput.getBytes(),
					params.getRole(), params.getEnt(), params.getSpeaker(), params.getSpeed());

			// handleData passes each packet to the player thread; ret, 0 on success, decides the
			// completion result and whether the recording is kept.
			ret = synthEngine.send(curInput, new SynthCallback(getSpeakId()),1);

			SdkLog.debug(TAG, "startMscSpeak speak finish ret= " + ret);

			notifyMscSessionEnd(getSpeakId(), ret, listener);
			// Flushes the held-back chunks and queues the empty end marker, so the player thread
			// can finish once the queue drains.
			playerThread.endAudioData();

			/**
			 * 预合成合成结果发送
			 */
			String pretext = "";

			///每隔10毫秒，判断是否有下一段文本需要合成
			while (playerThread.isActive() &&
					(getState() == State.RUNNING || getState() == State.PAUSE)) {

				// The pending text is taken and cleared under textLock, so a concurrent
				// preSynthesize is never read half-set or consumed twice.
				synchronized (textLock) {
					if (!TextUtils.isEmpty(presynthText)) {
						pretext = presynthText;
						presynthText = null;
					} else {
						pretext = null;
					}
				}

				if (!TextUtils.isEmpty(pretext)) {
					// Keeps the player thread from finishing on the earlier end marker while the
					// follow-up text is synthesized; endAudioData sets it again afterwards.
					playerThread.endOfAudio = false;

					SdkLog.debug(TAG, "startMscSpeak() mPreSynthesizeText = " + pretext);
					logHelper.handleSynthesizeBegin(pretext.getBytes(),
							params.getRole(), params.getEnt(),
							params.getSpeaker(), params.getSpeed());
					// The follow-up text's callbacks and session end use the id given to
					// preSynthesize, while the final completion still reports getSpeakId.
					ret = synthEngine.send(pretext, new SynthCallback(presynthId),1);
					SdkLog.debug(TAG, "startMscSpeak speak finish ret= " + ret);
					notifyMscSessionEnd(presynthId, ret, listener);
					playerThread.endAudioData();
				} else {
					// Polls every 10 ms until the player thread ends or the state leaves RUNNING
					// and PAUSE.
					Thread.sleep(10);
				}

			}

			// 播放结束后稍作等待，蓝牙连接时等待更久
			if (getState() == State.RUNNING || getState() == State.PAUSE) {
				long sleepTime = 200;
				if (BluetoothUtil.getInstance(context).isEnabled()
						&& BluetoothUtil.getInstance(context).isConnected()) {
					sleepTime = 800;
					SdkLog.debug(TAG, "speak end but bluetooth connect, sleep = " + sleepTime);
				}
				Thread.sleep(sleepTime);
			}

		} catch (Exception e) {
			SdkLog.error(TAG, "", e);
		} finally {
			SdkLog.debug(TAG, "startMscSpeak end status = " + getState());

			// Runs on every exit path, including the early return when a stop beat enterRunning.
			playerThread.quit(0);
			if (params.isRecordEnabled()) {
				TtsWebWavCache.stopRecording();
				// After an engine error or a stop the recording is cleared, so this path does not
				// keep a partial file.
				if (ret != 0 || getState() == State.STOPPING) {
					SdkLog.debug(TAG, "msc speak error or tts stop = " + ret);
					TtsWebWavCache.clear();
				}
			}

			// A stopped utterance gets only the interrupted callback from stopPlayback, never a
			// completion. A player-thread error of 800024 replaces the engine result.
			if (getState() != State.STOPPING) {
				if (playerThread.errorCode == 800024) {
					ret = 800024;
				}
				notifyCompleted(listener, getSpeakId(), ret);
			}

			// The state always ends at IDLE here, so the next queued message starts from a known
			// state.
			if (getState() != State.IDLE) {
				setState(State.IDLE);
			}
			stopPlayer();
		}

		return ret;
	}

	/**
	 * Follow-up text set by preSynthesize and taken by the startSpeak loop; both sides hold
	 * textLock.
	 */
	private String presynthText;

	private long presynthId;

	private final Object textLock = new Object();

	/**
	 * Plays a cached wave stream on the message thread itself, without a player thread, so a pause
	 * blocks this thread inside outputAudio. ret starts as 32768 and becomes 0 only when the
	 * stream is read to its end and closed; an IOException leaves 32768 as the completion error.
	 */
	private int playCacheStream(InputStream cacheStream) {
		// A stop since the message was posted ends the utterance here.
		if (!enterRunning(speakStopCount)) {
			try {
				cacheStream.close();
			} catch (IOException e) {
				SdkLog.error(TAG, "", e);
			}
			return 0;
		}
		notifyPlayBegin(listener, getSpeakId());
		resetPlayer(params.getStreamType());
		int ret = 32768;
		try {
			int len = cacheStream.available();
			SdkLog.debug(TAG, "startCacheFileSpeak---2-- begin len= " + len);

			/**
			 * 播放指定字节
			 */
			byte[] chunk = new byte[4096];
			// The wave header is skipped so only sample bytes reach the player.
			cacheStream.skip(TtsWebWavCache.HEADER_SIZE);

			int readed = 0;
			while (true) {
				readed = cacheStream.read(chunk);
				if (readed <= 0) {
					break;
				}

				// A stop ends the loop at the next chunk; during PAUSE reading goes on and
				// outputAudio blocks.
				if (getState() != State.RUNNING
						&& getState() != State.PAUSE) {
					SdkLog.debug(TAG, "startCacheFileSpeak---3-- stoped");
					break;
				}

				// Example: a final read of 1000 bytes zero-fills bytes 1000 to 4095, so the player
				// always gets 4096 bytes and none left over from the previous read.
				if(readed < chunk.length){

					for(int i=readed;i<chunk.length;i++){
						chunk[i] = 0;
					}

				}

				outputAudio(chunk);
			}

			cacheStream.close();
			ret = 0;
		} catch (FileNotFoundException e1) {
			SdkLog.error(TAG, "", e1);
		} catch (IOException e1) {
			SdkLog.error(TAG, "", e1);
		}

		if (getState() != State.STOPPING) {
			notifyCompleted(listener, getSpeakId(), ret);
		}

		// Same tail pause as startSpeak, without the Bluetooth case.
		if (getState() == State.RUNNING || getState() == State.PAUSE) {
			SystemClock.sleep(200);
		}

		if (getState() != State.IDLE) {
			setState(State.IDLE);
		}
		stopPlayer();
		SdkLog.debug(TAG, "startCacheFileSpeak---4-- end ret=" + ret);

		return ret;
	}

	/**
	 * Per-utterance consumer: SynthCallback feeds it packets, it slices them into chunks tagged
	 * with engine positions, and its thread plays them in order, reports play begin and progress,
	 * and ends once the end marker is set and the queue is empty.
	 */
	class PlayerThread extends WorkerThread {

		private final LinkedBlockingQueue<byte[]> audioQueue = new LinkedBlockingQueue<byte[]>();

		/**
		 * Chunks of the newest packet, held until the next packet or endAudioData so they can be
		 * tagged with a position.
		 */
		private CopyOnWriteArrayList<byte[]> pendingChunks = new CopyOnWriteArrayList<byte[]>();
		/**
		 * Maps each chunk array, by identity, to the position to report when it plays.
		 */
		private ConcurrentHashMap<byte[], Integer> chunkPositions = new ConcurrentHashMap<>();

		int lastPosition = 0;
		/**
		 * Read by startSpeak; a value of 800024 replaces the engine result in the completion
		 * callback.
		 */
		public int errorCode;
		/**
		 * Last position sent to the listener, so progress is reported only when it changes.
		 */
		private int lastReported = 0;
		/**
		 * Set once all audio for the current text is queued; the thread exits when it is set and
		 * the queue is empty.
		 */
		private boolean endOfAudio = false;
		private boolean started = false;

		Object chunkLock = new Object();

		/**
		 * Checked under chunkLock; while it is true no chunk is played or reported.
		 */
		boolean aborted = false;

		Timer timeoutTimer;

		public PlayerThread() {

			// Reads the current params, which handleMessage loaded just before startSpeak builds
			// this thread.
			int timeout = params.getTimeout();
			SdkLog.debug(TAG, "MscPlayerThread TtsWeb Timeout = " + timeout);
			// With a timeout of 0 or less no timer is scheduled; otherwise SynthesisTimeoutTask
			// runs once after that many milliseconds unless clearAudio cancels the timer first.
			if (timeout > 0) {
				timeoutTimer = new Timer();
				TimedLog.info(TAG, "MscPlayerThread start timer");
				timeoutTimer.schedule(
						new SynthesisTimeoutTask(this, SpeechSynthesizerImpl.this),
						timeout);
			}

		}

		/**
		 * Each packet is held back one step: the previous packet's chunks are queued with the
		 * previous position, then this packet is split into 1600-byte chunks and kept pending.
		 * Example: a 4000-byte packet at position 10 becomes pending chunks of 1600, 1600 and 800
		 * bytes; when the next packet arrives at position 25, those three are queued tagged 10 and
		 * lastPosition becomes 25.
		 */
		public void addAudioData(byte[] data, int position) {
			if (data == null) {
				SdkLog.debug(TAG, "MscPlayerThread data null");
				return;
			}

			TimedLog.info(TAG, "MscPlayerThread add length = " + data.length + " pos = " + position);

			while (pendingChunks.size() > 0) {
				byte[] remove = pendingChunks.remove(0);
				chunkPositions.put(remove, lastPosition);
				audioQueue.add(remove);
			}

			for (Integer pos = 0; pos < data.length; ) {
				int len = 1600;
				byte[] chunk = new byte[len];

				if (data.length - pos < len) {
					len = data.length - pos;
					chunk = new byte[len];
				}

				System.arraycopy(data, pos, chunk, 0, len);

				pendingChunks.add(chunk);

				pos += len;
			}

			lastPosition = position;

			SdkLog.debug(TAG, "MscPlayerThread addAudioData pos = " + lastPosition);
		}

		/**
		 * Queues the held-back chunks tagged with the last position, marks the end, and adds an
		 * empty chunk so a thread blocked in take wakes and can see the end.
		 */
		public void endAudioData() {

			while (pendingChunks.size() > 0) {
				byte[] chunk = pendingChunks.remove(0);
				chunkPositions.put(chunk, lastPosition);
				audioQueue.add(chunk);
			}
			endOfAudio = true;

			SdkLog.debug(TAG, "MscPlayerThread endAudioData ");

			if (pendingChunks.size() == 0) {
				byte[] chunk = new byte[0];
				audioQueue.add(chunk);
			}
		}

		/**
		 * Empties both queues and the positions and cancels the timeout, so a stopped or replaced
		 * player has nothing more to play; exceptions are only logged.
		 */
		public void clearAudio() {
			try {
				audioQueue.clear();
				pendingChunks.clear();
				chunkPositions.clear();
				if(timeoutTimer != null) {
					timeoutTimer.cancel();
				}
				lastPosition = 0;
				lastReported = 0;
			} catch (Exception e) {
				SdkLog.error(TAG, "", e);
			}
		}

		@Override
		protected void threadProc() {
			setName("MscPlayerThread");
			SdkLog.error(TAG, "MscPlayerThread running...");
			while (running) {

				try {

					// The lock is held across the pause wait, the blocking take and playback;
					// outputAudio takes the same ReentrantLock again on this thread, which
					// reentrancy allows.
					lock.lock();
					try {
						// While paused, the player is paused and the thread parks on condition
						// until wakeWaiters signals; the loop re-checks the state, so a stop also
						// lets it go on.
						while (SpeechSynthesizerImpl.this.getState() == SpeechSynthesizerImpl.State.PAUSE) {
							SdkLog.debug(TAG, "threadProc blocked");
							try {
								audioPlayer.pause();
								setWaitFlag(true);

								condition.await();
							} catch (Exception e) {
								SdkLog.error(TAG, "", e);
							}
						}

						//等待消费队列
						byte[] audioChunk = audioQueue.take();

						// Only non-empty chunks taken while RUNNING are played; the empty end
						// marker and chunks taken in any other state are skipped.
						if (SpeechSynthesizerImpl.this.getState() == SpeechSynthesizerImpl.State.RUNNING
								&& audioChunk.length > 0) {
							if (params.isRecordEnabled()) {
								TtsWebWavCache.appendData(audioChunk);
							}
							synchronized (chunkLock) {
								if (!aborted) {
									if (!started) {
										started = true;
										SdkLog.debug(TAG, "startMscSpeak begin");
										notifyPlayBegin(listener, getSpeakId());
									}

									if (SpeechSynthesizerImpl.this.getState() == SpeechSynthesizerImpl.State.RUNNING) {
										// A chunk with no recorded position falls back to the
										// newest packet position.
										Integer pos = chunkPositions.get(audioChunk);
										outputAudio(audioChunk);
										if (pos == null) {
											pos = lastPosition;
										}
										if (lastReported != pos) {
											notifyProgress(getSpeakId(), listener, pos);
											lastReported = pos;
										}
									}
								}
							}
						} else {
							SdkLog.debug(TAG, "MscPlayerThread running not play... ");
						}

						if (audioQueue.size() == 0 && endOfAudio) {
							break;
						}
					} finally {
						lock.unlock();
					}
				} catch (Exception e) {
					SdkLog.error(TAG, "", e);
				}
			}

			TimedLog.info(TAG, "MscPlayerThread finish...");
		}

	}

	/**
	 * 处理合成的结果
	 */
	private class SynthCallback implements PacketHandler {

		private long startId;

		SynthCallback(long startId) {

			this.startId = startId;

		}

		/**
		 * Packets that arrive outside RUNNING and PAUSE, such as after a stop, are ignored; the
		 * method returns true in every case.
		 */
		@Override
		public boolean handleData(byte[] audio, boolean blast) {

			if (getState() == State.RUNNING || getState() == State.PAUSE) {

				int pos = SpeechSynthesizerImpl.this.synthEngine.getAudioPosition();
				// The engine's current audio position is attached so progress can be reported when
				// these chunks play.
				playerThread.addAudioData(audio,pos);
				// On the last packet, roles other than "purextts" also get the session end here, in
				// addition to the call after send in startSpeak.
				if (blast) {
					recordFirstAudio(startId, audio, listener);
					boolean bTtsWeb = (params != null && "purextts".equals(params.getRole()));
					if (!bTtsWeb) {
						notifyMscSessionEnd(startId, 0, listener);
					}
				}
			}
			return true;
		}

		@Override
		public void onProgress(int currLen, int totalLen) {
		}

	}

	/**
	 * Empty text is ignored without any callback; otherwise the request is queued and, if
	 * something is playing, stops it first. Being synchronized, concurrent speak and stop calls
	 * run one at a time.
	 */
	@Override
	public synchronized void speak(String text, Bundle bundle, TtsEventListener curListener) {
		SdkLog.debug(TAG, "ISpeechSynthesizer | speak");
		if (TextUtils.isEmpty(text)) {
			SdkLog.debug(TAG, "ISpeechSynthesizer | speak text length=0");
		} else {
			SdkLog.debug(TAG, "speak ttsListener = " + curListener);
			enqueueSpeak(text, bundle, curListener);
		}
	}

	/**
	 * Only one follow-up text is held: a second call before the startSpeak loop picks it up
	 * replaces the first, and stopPlayback clears it.
	 */
	@Override
	public void preSynthesize(long id, String text) {
		SdkLog.debug(TAG, "preSynthesize() id = " + id + ", text = " + text);

		synchronized (textLock) {
			presynthId = id;
			presynthText = text;
		}
	}

	@Override
	public void setResultListener(ResultListener listener) {
		logHelper.setLogListener(listener);
	}

	/**
	 * True only in RUNNING; a paused utterance reports false.
	 */
	@Override
	public boolean isSpeaking(TtsEventListener listener) {
		SdkLog.debug(TAG, "ISpeechSynthesizer | isSpeaking");
		return checkSpeaking(listener);
	}

	/**
	 * A caller whose listener differs from the current one gets -1. Only RUNNING moves to PAUSE;
	 * the player and message threads park themselves the next time they check the state, so this
	 * does not wait for them. Other states return 0 without a callback.
	 */
	@Override
	public int pause(TtsEventListener curListener) {
		SdkLog.debug(TAG, "---->> pauseSpeak() currentStatus = " + getState());

		if (-1 == checkListener(curListener)) {
			return -1;
		}

		if (getState() == State.RUNNING) {
			SdkLog.debug(TAG, "tts paused");
			setState(State.PAUSE);

			notifyPaused(getSpeakId(),curListener);
		}
		return 0;
	}

	@Override
	public int resume(TtsEventListener curListener) {
		SdkLog.debug(TAG, "---->> resumeSpeak() currentStatus = " + getState());

		if (-1 == checkListener(curListener)) {
			return -1;
		}

		if (getState() == State.PAUSE) {
			SdkLog.debug(TAG, "tts resume");
			// The state is set before signalling, so woken threads leave their pause loops on
			// re-check.
			setState(State.RUNNING);

			notifyResumed(getSpeakId(),curListener);
			wakeWaiters();
		}

		return 0;
	}

	/**
	 * Does nothing unless a thread recorded itself as waiting; signalAll wakes every parked
	 * thread, and each then re-checks the state.
	 */
	private void wakeWaiters() {
		SdkLog.debug(TAG, "signal waitFlag = " + isWaitFlag());
		if (!isWaitFlag()) {
			return;
		}

		lock.lock();
		try {
			condition.signalAll();
			setWaitFlag(false);
		} catch (Exception e) {
			SdkLog.error(TAG, "", e);
		} finally {
			lock.unlock();
		}
	}

	/**
	 * Returns 0 when either listener is null or both are the same object, and -1 only when two
	 * different non-null listeners meet. Example: A is current and B calls stop, so stop returns
	 * -1 and playback continues.
	 */
	private int checkListener(TtsEventListener listener2) {
		if (listener == null || listener2 == null || listener == listener2) {
			return 0;
		}
		SdkLog.debug(TAG, listener + " != " + listener2);
		return -1;
	}

	/**
	 * 停止合成
	 */
	@Override
	synchronized
	public int stop(TtsEventListener curListener) {
		SdkLog.debug(TAG, "ISpeechSynthesizer | stop speak tts listener = " + curListener);

		// A null listener stops playback whichever listener owns it.
		if (curListener == null) {
			SdkLog.info(TAG, "stopSpeak listener is null, stop all speak");
		} else {
			int ret = checkListener(curListener);
			if (ret == -1) {
				return ret;
			}
		}

		return stopPlayback(curListener);
	}

	/**
	 * Listener of the current utterance; set in startSpeak and postMessage, compared by
	 * checkListener, and used by the player callbacks.
	 */
	private TtsEventListener listener = null;

	private PlayerThread playerThread = null;

	/**
	 * 合成引擎
	 */
	MessageSender synthEngine;

	/**
	 * Runs on the player thread or, for cached streams, on the message thread. Does nothing when
	 * params are invalid or no player exists; while paused it parks on condition, and after waking
	 * it plays the volume-adjusted samples only if the state is RUNNING.
	 */
	private void outputAudio(byte[] audio) {
		if (!params.isValid()) {
			return;
		}

		if (audioPlayer != null) {
			lock.lock();
			try {
				while (getState() == State.PAUSE) {
					SdkLog.debug(TAG, "onOutPutCallBack() blocked");
					try {
						audioPlayer.pause();
						setWaitFlag(true);
						condition.await();
					} catch (Exception e) {
						SdkLog.error(TAG, "", e);
					}
				}

				if (getState() == State.RUNNING) {
					audio = VolumeRaiseManager.getInstance(context).adjustPcm(audio);
					audioPlayer.play(audio.length, audio);
				}
			} finally {
				lock.unlock();
			}
		}
	}

	private void stopPlayer() {
		try {
			if (audioPlayer != null) {
				audioPlayer.stop();
			}
		} catch (Exception e) {
			SdkLog.error(TAG, "stopPlayer ", e);
		}
	}

	/**
	 * Shared by outputAudio, the player thread's loop and wakeWaiters; condition is where paused
	 * threads wait.
	 */
	private final ReentrantLock lock = new ReentrantLock();
	private final Condition condition = lock.newCondition();

	/**
	 * UNINIT before the first engine and after teardown, IDLE between utterances, RUNNING and
	 * PAUSE during playback; STOPPING is set by every stop and stays until a speaking path or
	 * teardown replaces it.
	 */
	public enum State {
		UNINIT, IDLE,RUNNING,PAUSE,STOPPING
	}

	/**
	 * One queued request; stopCount is the snapshot enterRunning compares, and listener receives
	 * this request's callbacks.
	 */
	private class Message2 {

		public MessageType type;
		public String text;
		public int stopCount;
		public TtsEventListener listener;
		public Bundle bundle;
		public String tag;

	}

	private synchronized void setState(State state) {
		this.state = state;
	}

}
