/*
 * Starts and stops the saving of audio; stopping may throw IOException.
 */
package com.lormeno.priory.audio;

import java.io.IOException;

/**
 * 音频数据的去处：开始与停止保存。
 */
public interface AudioSink {
  void start();

  void stop() throws IOException;
}
