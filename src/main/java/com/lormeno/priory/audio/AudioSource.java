package com.lormeno.priory.audio;

import android.media.AudioRecord;

/**
 * 音频源：创建录音对象并保存录音状态。
 */
public interface AudioSource {
  /**
   * Creates a new AudioRecord for the format and starts it recording.
   */
  AudioRecord createRecord();

  /**
   * The AudioRecord made by the last createRecord.
   */
  AudioRecord getRecord();

  int getBufferSize();

  AudioFormat getFormat();

  boolean isRecording();

  void setRecording(boolean recording);
}
