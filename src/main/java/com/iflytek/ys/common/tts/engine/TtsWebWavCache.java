/*
 * Caches one synthesized speech clip as a WAV file in the app files directory, keyed by speaker,
 * text and speed. startRecording stores that key, opens a fresh file and writes 44 zero bytes as a
 * header placeholder. appendData then appends audio chunks after the placeholder and counts their
 * bytes. stopRecording seeks back, fills in the real header with that count, and closes the file.
 * getAudioStream later opens the file only when all three key values match, and every new
 * recording overwrites the same single file.
 */
package com.iflytek.ys.common.tts.engine;

import android.text.TextUtils;

import com.iflytek.ys.core.device.EnvironmentInfo;
import com.iflytek.ys.core.util.file.FileUtils;
import com.iflytek.ys.core.log.SdkLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

public final class TtsWebWavCache {
	
	public static int HEADER_SIZE = 44;
	public static final short CHANNELS = 1;
	public static final short FORMAT_SIX = 6;
	public static final short FORMAT_SEVEN = 7;
	public static final int SAMPLE_RATE = 16000;
	private static final String LOG_TAG = "SPEECH_TtsWebFileLog";

	private static RandomAccessFile outputFile;
	/**
	 * Audio bytes appended since the last startRecording. It becomes the data chunk length in the
	 * header.
	 */
	private static int writtenBytes = 0;
	private static int sampleRate = 16000;
	private static short channels = 1;
	private static short bitsPerSample = 16;
	private static final String WAV_SUFFIX = ".wav";
	private static final String WEB_DIR = "/web";
	private static long startTime;
	private static boolean enabled;
	private static Object LOCK = new Object();
	
	private static String filePath;
	private static String speaker;
	private static String text;
	private static int speed;

	/**
	 * 追加写入TTS音频数据
	 * 
	 * @param data 音频数据
	 */
	public static void appendData(byte[] data) {
		synchronized (LOCK) {
			// Until startRecording has opened the file, chunks are dropped with an error log.
			if (outputFile == null || data == null) {
				SdkLog.e(LOG_TAG, " writeTtsData file is null");
				return;
			}
			int len = data.length;
			try {
				outputFile.write(data, 0, len);
				// The count grows only after a write succeeds, so a failed write does not inflate
				// the header length.
				writtenBytes += len;
			} catch (IOException e) {
				SdkLog.e(LOG_TAG, e.toString());
			}
		}
	}

	/**
	 * 创建音频文件并预留wav头，记录对应的发音人、文本和语速
	 * 
	 * @param fmt 采样率
	 * @param spk 发音人
	 * @param txt 文本
	 * @param sp 语速
	 */
	public static void startRecording(int fmt, String spk, String txt, int sp) {
		synchronized (LOCK) {
			// Reset here so the header covers only this clip.
			writtenBytes = 0;
			sampleRate = fmt;
			String out_dir = EnvironmentInfo.getFilesDir();
			String fileName = out_dir + "/web" + WAV_SUFFIX;
			speaker = spk;
			text = txt;
			speed = sp;
			filePath = fileName;
			
			
			// 启动录音
			File file = new File(fileName);
			try {
				// An existing file is deleted, and "rw" mode then recreates it, so each recording
				// starts from an empty file.
				if (!file.exists()) {
					file.createNewFile();
				} else {
					file.delete();
				}
				outputFile = new RandomAccessFile(file, "rw");
				// Reserve space for the wave file header
				byte[] header = new byte[HEADER_SIZE];
				// After this placeholder the file pointer sits at byte 44, so audio chunks follow
				// the header.
				outputFile.write(header, 0, HEADER_SIZE);
			} catch (FileNotFoundException e) {
				SdkLog.e(LOG_TAG, e.toString());
			} catch (IOException e) {
				SdkLog.e(LOG_TAG, e.toString());
			}
		}
	}

	public static void stopRecording() {
		synchronized (LOCK) {
			if (outputFile != null) {
				try {
					// Rewinds to overwrite the placeholder. The header is exactly 44 bytes, so it
					// ends where the audio begins.
					outputFile.seek(0);
					writeWavHeader(outputFile, writtenBytes);
					outputFile.close();
				} catch (IOException e) {
					SdkLog.e(LOG_TAG, e.toString());
				} finally {
					// Cleared even if writing the header fails, so later appends are ignored until
					// the next startRecording.
					outputFile = null;
				}
			}
		}
	}

	public static String getFilePath() {
		if (!(filePath == null || !FileUtils.isExist(filePath))) {
			return filePath;
		}
		return null;
	}
	
	public static String getSpeaker() {
		return speaker;
	}
	
	public static String getText() {
		return text;
	}

	private static void writeWavHeader(RandomAccessFile out, int totalAudioLen)
			throws IOException {
		// Example: 32000 audio bytes give a RIFF size field of 32036 (44 + 32000 - 8).
		int RIFF_SIZE = 44 + totalAudioLen;
		writeFourCc(out, "RIFF");
		writeInt(out, (RIFF_SIZE - 8));
		writeFourCc(out, "WAVE");
		// WAVEFORMATEX
		writeFourCc(out, "fmt ");
		writeInt(out, 16);
		writeShort(out, (short) 1);
		writeShort(out, channels);
		writeInt(out, sampleRate);
		// Byte rate: 1 channel at 16000 Hz and 16 bits gives 1*16000*16/8 = 32000 bytes per
		// second. Block align below is then 2.
		writeInt(out, (channels * sampleRate * bitsPerSample / 8));
		writeShort(out, (short) (channels * bitsPerSample / 8));
		writeShort(out, bitsPerSample);
		// Subchunk2ID 值"data"
		writeFourCc(out, "data");
		writeInt(out, totalAudioLen);
	}

	private static void writeFourCc(RandomAccessFile out, String id)
			throws IOException {
		for (int i = 0; i < id.length(); i++) {
			// write(int) keeps only the low 8 bits, so each ASCII character becomes one byte.
			out.write(id.charAt(i));
		}
	}

	private static void writeInt(RandomAccessFile out, int i) throws IOException {
		// Little-endian, low byte first. For example, 32000 (0x7D00) is written as 00 7D 00 00.
		out.write(i >> 0);
		out.write(i >> 8);
		out.write(i >> 16);
		out.write(i >> 24);
	}

	private static void writeShort(RandomAccessFile out, short i)
			throws IOException {
		out.write(i >> 0);
		out.write(i >> 8);
	}
	
	public static boolean exists() {
		synchronized (LOCK) {
			return FileUtils.isExist(EnvironmentInfo.getFilesDir() + "/web" + WAV_SUFFIX);
		}
	}
	
	public static void clear() {
		synchronized (LOCK) {
			if (exists()) {
				// Resets speaker, path and text but keeps speed.
				FileUtils.deleteFileFromPath(EnvironmentInfo.getFilesDir() + "/web" + WAV_SUFFIX);
				speaker = null;
				filePath = null;
				text = null;
			}
		}
	}

	public static InputStream getAudioStream(String speakerName, String content, int speedValue) {
		InputStream inputStream = null;
		if (TextUtils.isEmpty(speakerName) || TextUtils.isEmpty(content)) {
			return null;
		}
		
		// Returns a stream only if speaker, text and speed all equal the cached key and the file
		// still exists. Otherwise it returns null.
		if (speakerName.equals(speaker) && content.equals(text) && speedValue == speed && !TextUtils.isEmpty(getFilePath())) {
			try {
				inputStream = new FileInputStream(filePath);
			} catch (FileNotFoundException e1) {
				SdkLog.e(LOG_TAG, e1.toString());
			}
		} else {
			return null;
		}
		return inputStream;
	}


}
