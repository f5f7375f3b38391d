/*
 * Keeps a path string and a byte buffer loaded from a file, which callers drain in chunks through
 * readCacheBuffer. saveCacheBuffer replaces the buffer with the file's bytes, and each read
 * removes the bytes it returns from the front of the buffer.
 */
package com.iflytek.ys.common.speech;

import com.iflytek.ys.core.util.file.FileUtils;
import com.iflytek.ys.core.util.log.Logging;

import java.util.Arrays;

public final class TestAudioHelper {

	private final static String TAG = "SPEECH_TestAudioHelper";

	private static String sCachePath;

	private static byte mCacheBuffer[] = null;

	public static String getFilePath() {
		return sCachePath;
	}

	public static void savePath(String path) {
		sCachePath = path;
	}

	public static void saveCacheBuffer(String path) {
		if (mCacheBuffer != null) {
			mCacheBuffer = null;
		}

		mCacheBuffer = getVoiceData(path);
	}

	public static byte[] readCacheBuffer(int length) {
		if (mCacheBuffer == null || mCacheBuffer.length == 0) {
			return null;
		}

		byte[] dataBuffer = null;

		// Example: with 10 bytes buffered, a read of 4 returns bytes 0 to 3 and keeps the other 6.
		// A following read of 6 or more returns those 6 and clears the buffer, so the next read
		// returns null.
		if (mCacheBuffer.length <= length) {
			dataBuffer = new byte[mCacheBuffer.length];
			for (int i = 0; i < mCacheBuffer.length; i++) {
				dataBuffer[i] = mCacheBuffer[i];
			}
			mCacheBuffer = null;
		} else {
			dataBuffer = Arrays.copyOfRange(mCacheBuffer, 0, length);
			int index = 0;
			byte[] temp = new byte[mCacheBuffer.length - length];
			for (int i = length; i < mCacheBuffer.length; i++) {
				temp[index] = mCacheBuffer[i];
				index++;
			}
			mCacheBuffer = null;
			mCacheBuffer = temp;
		}

		return dataBuffer;
	}

	public static byte[] getVoiceData(String path) {
		byte[] bytes = null;
		try {
			// Read failures are logged and give null, which readCacheBuffer treats as an empty
			// buffer.
			bytes = FileUtils.readByteArrayFromFile(path);
		} catch (Exception e) {
			Logging.d(TAG, "exception happened", e);
		}

		return bytes;
	}

}
