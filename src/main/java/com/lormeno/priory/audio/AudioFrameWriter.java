package com.lormeno.priory.audio;

import java.io.IOException;
import java.io.OutputStream;

/**
 * 将音频帧写入输出流。
 */
public interface AudioFrameWriter {
  void write(AudioFrame frame, OutputStream outputStream) throws IOException;

  /**
   * Writes the bytes read into the frame; a frame with no bytes (or an error code) writes nothing.
   */
  class DefaultImpl implements AudioFrameWriter {
    @Override
    public void write(AudioFrame frame, OutputStream outputStream) throws IOException {
      int length = frame.getReadResult();
      if (length > 0) {
        outputStream.write(frame.getBuffer(), 0, length);
      }
    }
  }
}
