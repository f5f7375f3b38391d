/*
 * Writes raw PCM audio into a WAV file. open builds a time-stamped file path under the given
 * directory, writes a 44-byte header whose two size fields are zero and records the start time.
 * append writes each chunk and counts its bytes. close seeks back to fill in both size fields,
 * closes the file and records the end time. Calls go open, then any number of appends, then close.
 * The public methods are synchronized, so an append and a close never overlap. Every disk write is
 * skipped while external storage is not mounted.
 */
package com.iflytek.voiceplatform.train.record;

import android.os.Environment;
import android.text.TextUtils;

import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.file.FileUtils;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * 录音音频文件写入器
 *
 */
class AudioFileWriter {

    private static final String TAG = "AudioFileWriter";

    private static final String FILE_PREFIX = "audio_";
    private static final String FILE_SUFFIX = ".wav";

    private AudioFile audioFile;
    private RandomAccessFile file = null;
    /**
     * 已写入的字节数量
     */
    private int bytesWritten = 0;


    /**
     * Replaces any previous audioFile. If storage is unmounted or the header write fails, file
     * stays null and later appends are ignored, yet the AudioFile is still returned.
     */
    public synchronized AudioFile open(String rootDir, int sampleRate) {
        audioFile = createAudioFile(rootDir);

        if (TextUtils.isEmpty(audioFile.getFilePath())){
            SdkLog.info(TAG, "open but file path is empty");
            return null;
        }

        audioFile.setSampleRate(sampleRate);
        writeHeader();
        // The start time is taken after the header is written, just before audio can be appended.
        audioFile.setStartTime(System.currentTimeMillis());

        return audioFile;
    }

    /**
     * 写入数据
     *
     * @param data
     */
    public synchronized void append(byte[] data) {
        // Before open or after close, file is null and the data is dropped.
        if (file == null) {
            return;
        }
        if (!isStorageMounted()) {
            return;
        }

        try {
            file.write(data);
            // Counts PCM bytes only, without the 44-byte header; refreshHeader writes the size
            // fields from this count.
            bytesWritten += data.length;
        } catch (Exception e) {
            if (SdkLog.isEnabled()) {
                SdkLog.debugWithThrowable("AudioDataRecord", "appendDate Exception", e);
            }
        }
    }

    /**
     * 关闭音频文件
     */
    public synchronized void close() {
        if (audioFile == null) {
            SdkLog.debug(TAG, "close()| audio file is null");
            return;
        }

        // refreshHeader also closes the RandomAccessFile; setting file to null afterwards makes
        // stray appends return early.
        refreshHeader();
        file = null;

        audioFile.setEndTime(System.currentTimeMillis());

        // Because audioFile is cleared here, a delete after close finds nothing to remove.
        audioFile = null;
        bytesWritten = 0;
    }

    /**
     * 创建音频文件对象
     *
     * @return
     */
    private static AudioFile createAudioFile(String rootDir) {

        AudioFile audioFile = new AudioFile();

        String name = null;
        try {
            if (rootDir != null) {
                // Gives a name such as rootDir/audio_<current millis>.wav; a null rootDir leaves
                // name null and leads to the exception below.
                name = rootDir + File.separator + FILE_PREFIX + System.currentTimeMillis() + FILE_SUFFIX;
            }
        } catch (Exception e) {
            SdkLog.errorWithThrowable(TAG, "", e);
        }

        if (name == null) {
            throw new RuntimeException("No file path can be established");
        }

        audioFile.setFilePath(name);

        // check the directory is exist or not
        File testFile = new File(name);
        File dir = testFile.getParentFile();
        // mkdirs also creates any missing parent directories.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // delete the file if it is exist
        if (testFile.exists()) {
            // Removes a leftover file of the same name, since "rw" mode would otherwise keep old
            // bytes past the new header.
            testFile.delete();
        }

        return audioFile;
    }


    private void writeHeader() {
        if (audioFile == null) {
            SdkLog.debug(TAG, "writeHead()| audio file is null");
            return;
        }

        if (!isStorageMounted()) {
            return;
        }

        // With the defaults of mono 16-bit at 16000 Hz, the byte rate is 16000 * 16 * 1 / 8 =
        // 32000 and the block align is 1 * 16 / 8 = 2.
        final short channelNumber = audioFile.getChannels();
        final int samplePerSecond = audioFile.getSampleRate();
        final short bitSamples = audioFile.getBitSamples();

        try {
            // "rw" creates the file, and the handle stays open in file for append and
            // refreshHeader. Numbers pass through reverseBytes because RandomAccessFile writes
            // big-endian while WAV fields are little-endian; the zero size fields need no swap.
            file = new RandomAccessFile(audioFile.getFilePath(), "rw");
            //chunk ID
            file.writeBytes("RIFF");
            //chunk size
            file.writeInt(0);
            //format
            file.writeBytes("WAVE");
            //sub chunk ID
            file.writeBytes("fmt ");
            //sub chunk size
            file.writeInt(Integer.reverseBytes(16));
            //audio format: 1 linear PCM
            file.writeShort(Short.reverseBytes((short) 1));
            //channel number
            file.writeShort(Short.reverseBytes(channelNumber));
            //sample rate
            file.writeInt(Integer.reverseBytes(samplePerSecond));
            //byte rate
            file.writeInt(Integer.reverseBytes(samplePerSecond * bitSamples * channelNumber / 8));
            //block align
            file.writeShort(Short.reverseBytes((short) (channelNumber * bitSamples / 8)));
            //bits per sample
            file.writeShort(Short.reverseBytes(bitSamples));
            //sub chunk ID
            file.writeBytes("data");
            //sub chunk size
            file.writeInt(0);//audio data bytes
        } catch (Exception e) {
            if (SdkLog.isEnabled()) {
                SdkLog.debugWithThrowable(TAG, "writeHead exception happened", e);
            }
        }
    }

    /**
     * 删除音频文件
     */
    public synchronized void delete() {
        if (audioFile == null) {
            SdkLog.debug(TAG, "delete()| audio file is null");
            return;
        }

        String filePath = audioFile.getFilePath();
        if (TextUtils.isEmpty(filePath)) {
            SdkLog.info(TAG, "delete but file path is empty");
            return;
        }

        // This only does something between open and close, because close clears audioFile.
        FileUtils.delete(filePath);

        audioFile = null;
    }

    /**
     * 刷新音频文件头信息，主要刷新chunkSize、data sub-chunk size
     */
    private void refreshHeader() {
        if (file == null) {
            return;
        }
        if (!isStorageMounted()) {
            return;
        }

        try {
            // With no audio the size fields stay 0, but finally still closes the file.
            if (bytesWritten == 0) {
                return;
            }
            // Offset 4 holds the RIFF size, which is the file length minus 8, that is 44 + data -
            // 8 = data + 36. Example: 32000 data bytes (one second of 16 kHz mono 16-bit) give
            // 32036 here and 32000 at offset 40, the data sub-chunk size.
            file.seek(4);
            file.writeInt(Integer.reverseBytes(bytesWritten + 36));
            file.seek(40);
            file.writeInt(Integer.reverseBytes(bytesWritten));
        } catch (IOException e) {
            if (SdkLog.isEnabled()) {
                SdkLog.debugWithThrowable("AudioDataRecord", "refreshHead IOException", e);
            }
        } finally {
            try {
                file.close();
            } catch (Exception et) {
                SdkLog.debugWithThrowable("AudioDataRecord", "refreshHead exception finally", et);
            }
        }
    }

    private boolean isStorageMounted() {
        // Checks only the primary external storage state, whatever directory rootDir names.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return true;
        }
        return false;
    }


}
