/*
 * Records synthesized PCM audio into a single WAV file on external storage, together with the
 * content, role and speed it was made for, so that a later request with the same three values can
 * replay it. open replaces the file and reserves a 44-byte header, writeTtsData appends audio and
 * counts its bytes, and close goes back to write the RIFF header with the final count. All state
 * is static, so only one recording exists at a time; open, write, close and delete run under
 * mSyncLock. getCacheInputStream returns a stream only when all three keys match and the file
 * exists.
 */
package com.iflytek.ys.common.speech.msc.synthesize;

import android.text.TextUtils;

import com.iflytek.ys.core.util.file.FileUtils;
import com.iflytek.ys.core.util.file.SdCardUtils;
import com.iflytek.ys.core.util.log.Logging;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

public final class TtsWebFileLog {
    private static final String TAG = "SPEECH_TtsWebFileLog";
    /**
     * Non-null only between a successful open and close; writes made while it is null are dropped.
     */
    private static RandomAccessFile mRandomAccessFile;
    public final static short FORMAT_PCM = 1;
    public final static short FORMAT_ULAW = 7;
    public final static short FORMAT_ALAW = 6;
    public final static int TTS_WEB_DEFAULT_SAMPLE_RATE = 16000;
    private static int mSampleRate = TTS_WEB_DEFAULT_SAMPLE_RATE;
    /**
     * Number of audio bytes written since open, not counting the header; close uses it in the size
     * fields.
     */
    private static int mFileBytes;
    /**
     * Channels and bits per sample are fixed at 1 and 16; only the sample rate changes, through
     * open.
     */
    private static short mNumChannels = 1;
    private static short mBitsPerSample = 16;
    private static final String DEFAULT_FILE_NAME = "/web";
    private static final String FILE_END = ".wav";
    private static String mCacheFileName, mCacheFileContent, mCacheFileRole;
    private static int mCacheFileSpeed;
    /**
     * 44 = 12 for the RIFF header + 24 for the fmt chunk + 8 for the data chunk header.
     */
    public static int HEAD_LEN = 44;

    private static Object mSyncLock = new Object();
    private static boolean mWebTtsFirstFlag = false;
    private static long mWebTtsTime;

    public static void writeTtsData(byte[] dataBuffer) {
        synchronized (mSyncLock) {
            if (mRandomAccessFile == null || dataBuffer == null) {
                Logging.e(TAG, " writeTtsData file is null");
                return;
            }

            int bufferRead = dataBuffer.length;
            try {
                mRandomAccessFile.write(dataBuffer, 0, bufferRead);
                // Counted only after a write succeeds, so a failed write does not add to the size
                // fields.
                mFileBytes += bufferRead;
            } catch (IOException e) {
                Logging.e(TAG, e.toString());
            }
        }
        return;
    }

    public static void open(int sampleRate, String cacheFileContent, String cacheFileRole, int cacheFileSpeed) {
        synchronized (mSyncLock) {
            mFileBytes = 0;
            mSampleRate = sampleRate;
            // The path is the same every time, so each open replaces the previous recording.
            String path = getFilePath();
            mCacheFileContent = cacheFileContent;
            mCacheFileRole = cacheFileRole;
            mCacheFileSpeed = cacheFileSpeed;
            mCacheFileName = path;
            File file = new File(path);
            try {
                // An existing file is deleted here, and the "rw" RandomAccessFile below creates it
                // again at length 0.
                if (!file.exists()) {
                    file.createNewFile();
                } else {
                    file.delete();
                }
                mRandomAccessFile = new RandomAccessFile(file, "rw");
                // Zero placeholder for the header, which close overwrites.
                byte bufferFile[] = new byte[HEAD_LEN];
                mRandomAccessFile.write(bufferFile, 0, HEAD_LEN);

            } catch (FileNotFoundException e) {
                Logging.e(TAG, e.toString());
            } catch (IOException e) {
                Logging.e(TAG, e.toString());
            }
        }
        return;
    }

    public static void close() {
        synchronized (mSyncLock) {
            /*
             * Write file header
             */
            if (mRandomAccessFile != null) {
                try {
                    // Seeks back to offset 0 to overwrite the placeholder; the audio after it
                    // stays untouched.
                    mRandomAccessFile.seek(0);
                    writeHeader(mRandomAccessFile, mFileBytes);
                    mRandomAccessFile.close();
                } catch (IOException e) {
                    Logging.e(TAG, e.toString());
                } finally {
                    // Set to null in finally, so later writes are dropped even if writing the
                    // header failed.
                    mRandomAccessFile = null;
                }
            }
        }
    }

    public static String getWebCacheFilePath() {
        if (mCacheFileName != null && FileUtils.checkFileExist(mCacheFileName)) {
            return mCacheFileName;
        }
        return null;
    }

    public static String getWebCacheContent() {
        return mCacheFileContent;
    }

    public static String getWebCacheRole() {
        return mCacheFileRole;
    }

    private static void writeHeader(RandomAccessFile fileOut, int totalAudioLen) throws IOException {
        writeId(fileOut, "RIFF"); // RIFF
        // Example: 32000 audio bytes give a ChunkSize of 32036, which is the file size of 32044
        // minus the 8-byte RIFF prefix.
        writeInt(fileOut, 36 + totalAudioLen); // ChunkSize
        writeId(fileOut, "WAVE"); // WAVE
        writeId(fileOut, "fmt "); // fmt_
        writeInt(fileOut, 16); // Subchunk1Size

        writeShort(fileOut, FORMAT_PCM); // AudioFormat
        writeShort(fileOut, mNumChannels); // NumChannels
        writeInt(fileOut, mSampleRate); // SampleRate
        // At the default rate: 1 * 16000 * 16 / 8 = 32000 bytes per second.
        writeInt(fileOut, mNumChannels * mSampleRate * mBitsPerSample / 8); // ByteRate
        writeShort(fileOut, (short) (mNumChannels * mBitsPerSample / 8)); // BlockAlign
        writeShort(fileOut, mBitsPerSample); // BitsPerSample
        writeId(fileOut, "data"); // data
        writeInt(fileOut, totalAudioLen); // Subchunk2Size
    }

    private static void writeId(RandomAccessFile fileOut, String value) throws IOException {
        for (int i = 0; i < value.length(); i++) {
            // write(int) keeps only the low 8 bits, so each character is written as one byte.
            fileOut.write(value.charAt(i));
        }
    }

    private static void writeInt(RandomAccessFile fileOut, int value) throws IOException {
        // Little-endian: write(int) keeps the low byte, so the shifts write the bytes from low to
        // high.
        fileOut.write(value >> 0);
        fileOut.write(value >> 8);
        fileOut.write(value >> 16);
        fileOut.write(value >> 24);
    }

    private static void writeShort(RandomAccessFile fileOut, short value) throws IOException {
        fileOut.write(value >> 0);
        fileOut.write(value >> 8);
    }

    /** The file that open() writes and delete() removes. */
    private static String getFilePath() {
        return SdCardUtils.getExternalStorageDirectory() + DEFAULT_FILE_NAME + FILE_END;
    }

    public static boolean isFileExists() {

        synchronized (mSyncLock) {
            // Java locks are reentrant, so delete can call this while it already holds mSyncLock.
            return FileUtils.checkFileExist(getFilePath());
        }
    }

    public static void delete() {

        synchronized (mSyncLock) {
            if (isFileExists()) {
                FileUtils.deleteFileFromPath(getFilePath());
                // The cached keys are cleared only when the file existed, and mCacheFileSpeed is
                // left as it was.
                mCacheFileContent = null;
                mCacheFileName = null;
                mCacheFileRole = null;
            }
        }
    }

    public static InputStream getCacheInputStream(String content, String role, int speed) {
        // getWebCacheFilePath also checks that the file still exists.
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(role)
            || !content.equals(mCacheFileContent) || !role.equals(mCacheFileRole)
            || speed != mCacheFileSpeed || TextUtils.isEmpty(getWebCacheFilePath())) {
            return null;
        }
        FileInputStream fileInputStream = null;
        String cacheFilePath = mCacheFileName;
        try {
            // The caller owns the stream and must close it; null is returned if the file cannot be
            // opened at this point.
            fileInputStream = new FileInputStream(cacheFilePath);
        } catch (FileNotFoundException e) {
            Logging.e(TAG, e.toString());
        }

        return fileInputStream;
    }

}
