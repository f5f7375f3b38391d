/*
 * Holds a test audio file in a static byte buffer and hands it out in fixed-size chunks taken from
 * the front. loadAudio reads the whole file through decodeAudio. Each takeAudioChunk call removes
 * up to size bytes, and the call that takes the last bytes empties the buffer, so later calls
 * return null. audioPath is stored separately and loadAudio does not read it.
 */
package com.iflytek.ys.common.tts;

import com.iflytek.ys.core.util.file.FileUtils;
import com.iflytek.ys.core.log.SdkLog;

import java.util.Arrays;

/**
 * 测试音频处理
 * 
 *
 */
public final class TestAudioHelper
{
    private static final String TAG = "SPEECH_TestAudioHelper";

    /**
     * 测试音频路径
     */
    private static String audioPath;

    /**
     * 音频数据
     */
    private static byte[] audioData;

    /**
     * 获取音频路径
     */
    public static String getAudioPath()
    {
        return audioPath;
    }

    /**
     * 设置音频路径
     */
    public static void setAudioPath(String audioPath)
    {
        TestAudioHelper.audioPath = audioPath;
    }

    /**
     * 设置音频
     */
    public static void loadAudio(String audioPath)
    {
        if (audioData != null)
        {
            audioData = null;
        }
        // A failed read stores null, which takeAudioChunk treats as no audio.
        audioData = decodeAudio(audioPath);
    }

    /**
     * 获取音频
     */
    public static byte[] takeAudioChunk(int size)
    {
        if (audioData == null || audioData.length == 0)
        {
            return null;
        }

        // 如果剩余音频小于阈值,返回剩余全部,剩余音频则清空
        byte[] chunk = null;
        // Example: with 10 bytes left and size 4, calls return 4, 4 and then 2 bytes, and a fourth
        // call returns null.
        if (audioData.length <= size)
        {
            chunk = new byte[audioData.length];
            for (int i = 0; i < audioData.length; i++)
            {
                chunk[i] = audioData[i];
            }
            audioData = null;
        }
        // 剩余音频大于阈值,截取阈值个数,剩余音频缩短
        else
        {
            // A size of 0 returns an empty array and leaves the buffer as it was; a negative size
            // makes copyOfRange throw.
            chunk = Arrays.copyOfRange(audioData, 0, size);
            int len = audioData.length - size;
            byte[] remain = new byte[len];
            for (int i = 0, j = size; j < audioData.length; j++, i++)
            {
                remain[i] = audioData[j];
            }

            audioData = null;
            audioData = remain;
        }
        return chunk;
    }

    /**
     * 读取音频
     */
    public static byte[] decodeAudio(String audioPath)
    {
        try
        {
            // Any exception, such as a missing file, is logged and turned into null.
            return FileUtils.readFileBytes(audioPath);
        }
        catch (Exception e)
        {
            SdkLog.debugWithThrowable(TAG, "exception happened", e);
            return null;
        }
    }
}
