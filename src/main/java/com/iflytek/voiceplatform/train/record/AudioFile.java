/*
 * Holds the metadata of one recorded WAV file: its path, start and end times, channel count,
 * sample rate and bits per sample. AudioFileWriter fills it in as it opens and closes the file,
 * and reads the format fields back when it writes the header. It also converts to and from a flat
 * JSON object through JsonModel, using the key constants below.
 */
package com.iflytek.voiceplatform.train.record;

import com.iflytek.ys.core.json.JsonModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 录音音频文件
 *
 */
final class AudioFile implements JsonModel {

    /**
     * These strings are the JSON field names; renaming one makes fromJsonObject miss values stored
     * under the old name.
     */
    private static final String KEY_FILE_PATH = "file_path";
    private static final String KEY_START_TIME = "start_time";
    private static final String KEY_END_TIME = "endTime";
    private static final String KEY_CHANNELS = "channels";
    private static final String KEY_SAMPLE_RATE = "sample_rate";
    private static final String KEY_BIT_SAMPLES = "bit_samples";

    /**
     * 文件路径
     */
    private String filePath;
    /**
     * 录音开始时间
     */
    private long startTime;
    /**
     * 录音结束时间
     */
    private long endTime;
    /**
     * 声道数目
     */
    private short channels = 1;
    /**
     * 采样率
     */
    private int sampleRate = 0;
    /**
     * 量化比特数
     */
    private short bitSamples = 16;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long beginTime) {
        this.startTime = beginTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public short getChannels() {
        return channels;
    }

    public void setChannels(short channels) {
        this.channels = channels;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public short getBitSamples() {
        return bitSamples;
    }

    public void setBitSamples(short mBitSamples) {
        this.bitSamples = mBitSamples;
    }

    /**
     * Both times come from System.currentTimeMillis in AudioFileWriter, so the result is in ms.
     * For example, start 1000 and end 4500 give 3500. Until close, endTime is 0 and the result is
     * negative.
     */
    public synchronized long getDuration() {
        return endTime - startTime;
    }

    @Override
    public void fromJsonString(String json) throws JSONException {
        JSONObject obj = new JSONObject(json);
        fromJsonObject(obj);

    }

    @Override
    public void fromJsonObject(JSONObject obj) throws JSONException {
        // A null object leaves every field unchanged.
        if (obj == null){
            return;
        }
        // The opt getters return defaults for missing keys: an empty string for the path and 0 for
        // numbers. A missing channels or bit_samples therefore becomes 0, not the field defaults
        // of 1 and 16.
        filePath = obj.optString(KEY_FILE_PATH);
        startTime = obj.optLong(KEY_START_TIME);
        endTime = obj.optLong(KEY_END_TIME);
        // The cast to short keeps the low 16 bits, so out-of-range values wrap.
        channels = (short) obj.optInt(KEY_CHANNELS);
        sampleRate = obj.optInt(KEY_SAMPLE_RATE);
        bitSamples = (short) obj.optInt(KEY_BIT_SAMPLES);

    }

    @Override
    public JSONObject toJsonObject() throws JSONException {
        JSONObject obj = new JSONObject();
        // Putting a null filePath removes the key instead of storing it, so the path is absent
        // from the JSON.
        obj.put(KEY_FILE_PATH, filePath);
        obj.put(KEY_START_TIME, startTime);
        obj.put(KEY_END_TIME, endTime);
        // Short values are boxed and stored as numbers, which fromJsonObject reads back with
        // optInt.
        obj.put(KEY_CHANNELS, channels);
        obj.put(KEY_SAMPLE_RATE, sampleRate);
        obj.put(KEY_BIT_SAMPLES, bitSamples);
        return obj;
    }

    @Override
    public String toJsonString() throws JSONException {
        JSONObject obj = toJsonObject();
        if (obj != null) {
            return obj.toString();
        }
        return null;
    }

    @Override
    public String toString() {
        // Falls back to a short form holding only the path if serialization throws.
        try {
            return toJsonString();
        } catch (Exception e) {
        }
        return "AudioFile{" +
                filePath +
                '}';
    }


}
