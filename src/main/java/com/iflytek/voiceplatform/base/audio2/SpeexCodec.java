/*
 * Wraps one shared native Speex codec object behind static methods for encoding and decoding audio
 * buffers. Each direction has an init, a data call and a release. A static ready flag per
 * direction turns repeated init or release calls into no-ops, so the native init and release run
 * only when the flag changes. Encoding and decoding use the same native object but keep separate
 * flags.
 */
package com.iflytek.voiceplatform.base.audio2;

import android.media.AudioFormat;
import android.media.AudioRecord;

import com.iflytek.fyj2.speex.SpeexCodecJNI;

public final class SpeexCodec {
	/**
	 * Created once in the static initializer and shared by every encode and decode call.
	 */
	private static SpeexCodecJNI speex = null;

	private static boolean encoderReady = false;
	private static boolean decoderReady = false;

	/**
	 * Only returned by getMaxBufferSize; nothing in this class sizes a buffer from it.
	 */
	private static final int MAX_BUFFER_SIZE = 1220;
	public static final int FRAME_SIZE = 61;
	public static final int FRAME_TYPE = 106;

	private SpeexCodec() {
	}

	static {
		speex = new SpeexCodecJNI();
	}

	/**
	 * 初始化支持编码录音
	 */
	public static void initEncoder() {
		if (encoderReady) {
			return;
		}

		encoderReady = true;
		speex.SpeexEncodeInit(1);
	}

	public static int getMinBufferSize() {
		// Asks the platform for the minimum record buffer for 16 kHz mono 16-bit PCM; AudioRecord
		// returns a negative error value instead of a size when the device rejects this format.
		return AudioRecord.getMinBufferSize(16000,
				AudioFormat.CHANNEL_IN_MONO,
				AudioFormat.ENCODING_PCM_16BIT);
	}

	public static int getBufferSize() {
		return getMinBufferSize();
	}

	/**
	 * 对数据进行编码转码
	 * 
	 * @param data
	 *            PCM原始数据
	 * @param dataLen
	 *            原始数据长度
	 * @param output
	 *            编码后数据，用户负责初始化
	 * @param length
	 *            返回编码后数据的真实长度
	 * @return 返回执行结果编码
	 * 
	 */
	public static int encode(byte[] data, int dataLen, byte[] output,
			LengthHolder length) {
		// Starts at the caller's output capacity; whatever value this Integer holds after the
		// native call is copied into the holder.
		Integer outputLen = new Integer(output.length);
		int resultCode = speex.SpeexEncode(data, dataLen, output, outputLen,
				(short) 7);
		length.length = outputLen;
		return resultCode;
	}

	/**
	 * 释放encoder
	 */
	public static void releaseEncoder() {
		if (!encoderReady) {
			return;
		}

		encoderReady = false;
		speex.SpeexEncodeRelease();
	}

	/**
	 * 初始化speex解码
	 * 
	 */
	public static void initDecoder() {
		if (decoderReady) {
			return;
		}

		decoderReady = true;
		speex.SpeexDecodeInit(1);
	}

	/**
	 * 解码speex
	 * 
	 * @param data
	 *            待解码数据
	 * @param dataLen
	 *            待解码数据长度
	 * @param output
	 *            解码后数据, 用户负责初始化
	 * @param length
	 *            返回解码后数据的真实长度
	 * @return 返回结果码
	 */
	public static int decode(byte[] data, int dataLen, byte[] output,
			LengthHolder length) {
		Integer outputLength = new Integer(output.length);
		int resultCode = speex.SpeexDecode(data, dataLen, output, outputLength);
		length.length = outputLength;
		return resultCode;
	}

	/**
	 * 释放decoder
	 */
	public static void releaseDecoder() {
		if (!decoderReady) {
			return;
		}

		decoderReady = false;
		speex.SpeexDecodeRelease();
	}

	public static int getFrameSize() {
		return FRAME_SIZE;
	}

	public static int getMaxBufferSize() {
		return MAX_BUFFER_SIZE;
	}
}
