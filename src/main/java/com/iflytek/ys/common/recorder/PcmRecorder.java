/*
 * Captures PCM audio from an AudioRecord in 40 ms frames and hands it to a PcmRecordListener,
 * either frame by frame or as batches of intervalCnt frames. Start and release are posted to a
 * Handler, so they run in order on the Looper thread that built the recorder. Reading is first
 * driven by the recorder's periodic position callback; a polling task on BoundedExecutor takes
 * over when reads stall or when a start Timer fires before a second frame arrives. Every read runs
 * under the static SYN_LOCK. Leading all-zero data counts toward a 5 s silence timeout that
 * reports onError.
 */
package com.iflytek.ys.common.recorder;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Message;

import com.iflytek.ys.core.thread.BoundedExecutor;
import com.iflytek.ys.core.util.log.Logging;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ArrayBlockingQueue;

/*
 * 周期性获取数据,每周期获取一次数据
 */
public class PcmRecorder {
	private static final String TAG = "PcmRecorder";

	public static final int DEFAULT_SAMPLE_RATE = 16000;
	public static final int SAMPLE_RATE_8K = 8000;
	public static final short DEFAULT_CHANNELS = 1;
	public static final short DEFAULT_BIT_SAMPLES = 16;
	/**
	 * Static, so all PcmRecorder instances share this one lock; it guards reads, the batch queue
	 * and the recorder reference.
	 */
	static final byte[] SYN_LOCK = new byte[0];
	//每40ms获取一次数据
	public static final int DEFAULT_TIMER_INTERVAL = 40; // 单位： ms
	public static final int HALF_DEFAULT_TIMER_INTERVAL = DEFAULT_TIMER_INTERVAL / 2;  //20ms
	/**
	 * A gap between reads longer than this starts the polling task; it is also the start Timer's
	 * delay.
	 */
	public static final int DOUBLE_DEFAULT_TIMER_INTERVAL = DEFAULT_TIMER_INTERVAL * 2; //80ms
	/**
	 * With a 1280-byte frame the requested record buffer is 12800 bytes.
	 */
	public static final int RECORD_BUFFER_TIMES_FOR_FRAME = 10;
	public static final int DEFAULT_TIMER_INTERVAL_CNT = 5;
	/**
	 * Counted as 40 ms per silent read, not by the wall clock, so 125 silent reads reach it.
	 */
	private static final int TIME_OUT_SILENT = 5000; // 单位： ms
	private static final int MSG_START = 0;
	private static final int MSG_RELEASE = 1;
	private static final int DELAY_HANDLER = 500; // 延迟响应时间间隔

	AudioRecord mRecorder;
	PcmRecordListener mRecordListener;

	private byte[] mDataBuffer;
	private ArrayBlockingQueue<byte[]> mRecordDataQueue;
	private byte[] mRealDataBuffer;
	/**
	 * At 1 or less each frame is delivered directly and the queue and batch buffer are never
	 * allocated.
	 */
	private int mTimeIntervalCnt;
	/**
	 * Bytes read since the last start; non-zero means at least one frame has already arrived.
	 */
	private int mTotalDataCount = 0;
	private long mLastReadDataTime;
	/**
	 * Volatile because the position callback reads it while the polling task clears it.
	 */
	volatile boolean mReadThreadRunning;
	private int mSilentTime;
	private long mStartRecordingTime;
	private int mRecordLogCnt;
	/**
	 * Stays false until a non-zero byte is read; until then frames are dropped.
	 */
	private boolean mHasRealData;

	/**
	 * 周期间隔为40ms
	 *
	 * @param audioSource  接收数据的音频信源
	 * @param channelCount 通道数
	 * @param bitSamples   每个样本的比特数
	 * @param sampleRate   采样率
	 * @param intervalCnt  默认间隔：40毫秒 * intervalCnt
	 */
	public PcmRecorder(int audioSource, short channelCount, short bitSamples,
	                   int sampleRate, int intervalCnt) throws Exception {
		mTimeIntervalCnt = intervalCnt;
		// Samples per channel in one 40 ms frame, e.g. 16000 * 40 / 1000 = 640.
		int interval = sampleRate * DEFAULT_TIMER_INTERVAL / 1000;
		// Bytes per frame, e.g. 640 * 1 * 16 / 8 = 1280.
		int bufferSize = interval * channelCount * bitSamples / 8;
		int recordBufferSize = bufferSize * RECORD_BUFFER_TIMES_FOR_FRAME; // 录音最少要缓存10帧
		int channelConfig = channelCount == 1 ? AudioFormat.CHANNEL_CONFIGURATION_MONO : AudioFormat.CHANNEL_CONFIGURATION_STEREO;
		int audioFormat = bitSamples == 16 ? AudioFormat.ENCODING_PCM_16BIT : AudioFormat.ENCODING_PCM_8BIT;
		int minBufferSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat);

		if (Logging.isDebugLogging())
			Logging.w(TAG, "MinBufferSize = " + minBufferSize + ", recordBufferSize = "
					+ recordBufferSize + ", bufferSize = " + bufferSize);

		if (recordBufferSize < minBufferSize)
			recordBufferSize = minBufferSize;

		mRecorder = new AudioRecord(audioSource, sampleRate, channelConfig,
				audioFormat, recordBufferSize);
		mRecorder.setRecordPositionUpdateListener(mRecordPositionListener);
		// The period is in frames, so onPeriodicNotification fires about every 40 ms of audio.
		mRecorder.setPositionNotificationPeriod(interval);
		mDataBuffer = new byte[bufferSize];

		// With the default count of 5, the batch buffer holds 6400 bytes and the queue at most 5
		// frames.
		if (intervalCnt > 1) {
			mRealDataBuffer = new byte[bufferSize * intervalCnt];
			mRecordDataQueue = new ArrayBlockingQueue<byte[]>(intervalCnt);
		}
		mSilentTime = 0;
	}

	public PcmRecorder() throws Exception {
		this(MediaRecorder.AudioSource.MIC,
				DEFAULT_CHANNELS,
				DEFAULT_BIT_SAMPLES,
				DEFAULT_SAMPLE_RATE,
				DEFAULT_TIMER_INTERVAL_CNT);
	}

	/**
	 * 读取一帧录音数据并回调
	 */
	final void readRecordData() {
		if (mRecorder == null) return;

		// Reads up to one frame into the reused buffer; size can be short, zero or a negative
		// error code.
		int size = mRecorder.read(mDataBuffer, 0, mDataBuffer.length);
		if (mRecordLogCnt < DEFAULT_RECORDLOG_CNT) {
			mRecordLogCnt++;
		}
		if (size > 0) {
			// mTotalDataCount is updated only after this check, so the start Timer is cancelled on
			// the second non-empty read.
			if (mTotalDataCount > 0)
				cancelTimer();

			mTotalDataCount += size;
			if (!mHasRealData) {
				for (int i = 0; i < size; ++i) {
					if (mDataBuffer[i] != 0) {
						mHasRealData = true;
						break;
					}
				}

				//判断超时时间
				mSilentTime += DEFAULT_TIMER_INTERVAL;
				if (mSilentTime >= TIME_OUT_SILENT) {
					if (mRecordListener != null)
						mRecordListener.onError();
					return;
				}
			}

			long interval = System.currentTimeMillis();
			// e.g. last read at 1000 ms and this one at 1100 ms gives a 100 ms gap above 80, so
			// polling starts.
			if (!mReadThreadRunning && mLastReadDataTime > 0
					&& interval - mLastReadDataTime > DOUBLE_DEFAULT_TIMER_INTERVAL) {
				startReadThread();
			}
			mLastReadDataTime = interval;

			// The frame that holds the first non-zero byte is delivered; the silent ones before it
			// are not.
			if (!mHasRealData) return;

			if (mTimeIntervalCnt > 1) {
				byte[] data = new byte[size];
				// mDataBuffer is overwritten by the next read, so queued frames need their own
				// copies.
				System.arraycopy(mDataBuffer, 0, data, 0, size); // 这里必须拷贝一部分数据出来，否则会有问题
				mRecordDataQueue.add(data);

				// The queue is drained here, so it never holds more than the batch count; index is
				// the real byte count, which is below the buffer length when frames were short.
				if (mRecordDataQueue.size() >= mTimeIntervalCnt) {
					int index = 0;
					while (!mRecordDataQueue.isEmpty()) {
						byte[] item = mRecordDataQueue.poll();
						if (item != null) {
							System.arraycopy(item, 0, mRealDataBuffer, index,
									item.length);
							index += item.length;
						}
					}

					if (mRecordListener != null)
						mRecordListener.hasRecordData(mRealDataBuffer, index);
				}
			} else if (mRecordListener != null) {
				mRecordListener.hasRecordData(mDataBuffer, size);
			}
		} else if (!mHasRealData) {
			mSilentTime += DEFAULT_TIMER_INTERVAL;
			if (mSilentTime >= TIME_OUT_SILENT) {
				if (mRecordListener != null)
					mRecordListener.onError();
			}
		}
	}

	/**
	 * Drains frames not yet batched into one array, e.g. three 1280-byte frames give 3840 bytes;
	 * returns null when batching is off or the queue is empty.
	 */
	public byte[] getRecordData() {
		synchronized (SYN_LOCK) {
			if (mRecordDataQueue == null)
				return null;
			int remainSize = mRecordDataQueue.size();
			if (remainSize > 0) {
				int totalSize = 0;
				for (byte[] item : mRecordDataQueue) {
					if (item != null) {
						totalSize += item.length;
					}
				}

				byte[] remainRealBuffer = new byte[totalSize];
				int index = 0;
				while (!mRecordDataQueue.isEmpty()) {
					byte[] item = mRecordDataQueue.poll();
					if (item != null) {
						System.arraycopy(item, 0, remainRealBuffer, index,
								item.length);
						index += item.length;
					}
				}
				return remainRealBuffer;
			}
			return null;
		}
	}

	public void setRecordListener(PcmRecordListener recordListener) {
		mRecordListener = recordListener;
	}

	/**
	 * Start recording.
	 */
	public boolean startRecording() {
		if (Logging.isDebugLogging())
			Logging.d(TAG, "startRecording");
		// Only an initialized recorder that is not already recording is started; true means the
		// start was queued, not that recording began.
		if (mRecorder != null && mRecorder.getState() != AudioRecord.STATE_UNINITIALIZED) {
			if (mRecorder.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
				return false;
			} else {
				mHandler.sendEmptyMessage(MSG_START);
				// Read by release to decide whether to delay.
				mStartRecordingTime = System.currentTimeMillis();
				return true;
			}
		}
		return false;
	}

	public static final short DEFAULT_RECORDLOG_CNT = 2;

	final void startRecordingReally() {
		// A zero last-read time disables the stall check until the first read of this session.
		mLastReadDataTime = 0;
		mTotalDataCount = 0;
		mRecordLogCnt = 0;
		mHasRealData = false;

		if (Logging.isDebugLogging())
			Logging.d(TAG, "AudioPlayer create and release");

		//开始数据回调前
		if (mRecordListener != null)
			mRecordListener.startReadData();

		if (Logging.isDebugLogging())
			Logging.d(TAG, "startRecording really");

		try {
			mRecorder.startRecording();
		} catch (IllegalStateException e) {
			if (Logging.isDebugLogging())
				Logging.d(TAG, "startRecording IllegalStateException", e);
		}
		if (Logging.isDebugLogging())
			Logging.d(TAG, "startRecording readRecordData");
		// The first read and the timer setup run under the lock so no callback read interleaves
		// with them.
		synchronized (SYN_LOCK) {
			readRecordData();
			startReadTimer();
		}
		if (Logging.isDebugLogging())
			Logging.d(TAG, "startRecording success");
	}

	private final PositionNotificationListener mRecordPositionListener =
			new PositionNotificationListener();

	private class PositionNotificationListener implements
			AudioRecord.OnRecordPositionUpdateListener {
		@Override
		public void onMarkerReached(AudioRecord ar) {

		}

		@Override
		public void onPeriodicNotification(AudioRecord ar) {
			if (mRecorder == null) {
				return;
			}

			// Skipped while the polling task owns reading, so a frame is never read twice.
			if (!mReadThreadRunning) {
				synchronized (SYN_LOCK) {
					readRecordData();
				}
			}
		}
	}

	private Timer mTimer;
	private TimerTask mTimerTask;

	private void startReadTimer() {
		// A new Timer is made on each start; clearing the flag lets callback reads continue until
		// it fires.
		mTimer = new Timer();
		mReadThreadRunning = false;

		mTimerTask = new TimerTask() {

			@Override
			public void run() {
				Logging.d(TAG, "startReadTimer");
				startReadThread();
			}
		};
		//延迟启动读线程
		mTimer.schedule(mTimerTask, DOUBLE_DEFAULT_TIMER_INTERVAL);
	}

	/**
	 * Fields are nulled, so repeated calls do nothing more.
	 */
	private void cancelTimer() {
		if (mTimer != null) {
			mTimer.cancel();
			mTimer.purge();
			mTimer = null;
		}

		if (mTimerTask != null) {
			mTimerTask.cancel();
			mTimerTask = null;
		}
	}

	final void startReadThread() {
		synchronized (SYN_LOCK) {
			// The flag is set under the lock before submitting, so concurrent callers submit the
			// task once.
			if (!mReadThreadRunning) {
				mReadThreadRunning = true;
				BoundedExecutor.EXECUTOR.execute(mRecorderTask);
			}
		}
	}

	private final Runnable mRecorderTask = new Runnable() {
		@Override
		public void run() {
			boolean shouldStop = false;
			synchronized (SYN_LOCK) {
				// A recorder that exists but is not recording is reported as an error; a null
				// recorder skips both branches.
				shouldStop = mRecorder != null
						&& mRecorder.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING;
			}
			if (shouldStop) {
				if (mRecordListener != null)
					mRecordListener.onError();
			} else {
				boolean running = false;
				synchronized (SYN_LOCK) {
					running = mRecorder != null
							&& mRecorder.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING;
				}
				while (running) {
					synchronized (SYN_LOCK) {
						readRecordData();
					}
					try {
						// Polls twice per 40 ms frame period.
						Thread.sleep(HALF_DEFAULT_TIMER_INTERVAL);
					} catch (InterruptedException e) {
					}

					synchronized (SYN_LOCK) {
						running = mRecorder != null
								&& mRecorder.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING;
					}
				}
			}
			// Clearing the flag lets callback reads resume and lets the task be started again.
			mReadThreadRunning = false;
		}
	};

	@SuppressWarnings("unused")
	@Deprecated
	private void stopRecording() {
		if (mRecorder != null && mRecorder.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
			mRecorder.stop();
		}
	}

	public void release() {
		// e.g. release 200 ms after start is posted with a 500 ms delay; after 500 ms it is posted
		// at once.
		if (System.currentTimeMillis() - mStartRecordingTime < DELAY_HANDLER) {
			mHandler.sendEmptyMessageDelayed(MSG_RELEASE, DELAY_HANDLER);
		} else {
			mHandler.sendEmptyMessage(MSG_RELEASE);
		}
	}

	final void releaseReally() {
		if (Logging.isDebugLogging())
			Logging.d(TAG, "release");

		synchronized (SYN_LOCK) {
			// Done under the lock so no read runs meanwhile; a null recorder then stops the
			// callback, reads and the polling loop.
			cancelTimer();
			if (mRecorder != null) {
				mRecorder.release();
				mRecorder = null;
			}
		}
	}

	/**
	 * Bound to the Looper of the thread that builds the PcmRecorder, so start and release run
	 * there in the order posted.
	 */
	private final Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case MSG_START:
					startRecordingReally();
					break;
				case MSG_RELEASE:
					releaseReally();
					break;
				default:
					break;
			}
		}
	};
}
