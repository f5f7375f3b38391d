/*
 * A reusable audio buffer paired with the outcome of the last read into it; a positive result is
 * the count of bytes to use, and any other value means nothing to write.
 */
package com.lormeno.priory.audio;

/**
 * 一帧音频数据：缓冲区及最近一次读取的结果（字节数或错误码）。
 */
public interface AudioFrame {
  byte[] getBuffer();

  int getReadResult();

  void setReadResult(int readResult);

  /**
   * A frame over a fixed buffer that is reused for every read.
   */
  class BufferedAudioFrame implements AudioFrame {
    private final byte[] buffer;
    /**
     * Zero until setReadResult is first called.
     */
    private int readResult;

    public BufferedAudioFrame(byte[] buffer) {
      this.buffer = buffer;
    }

    @Override
    public byte[] getBuffer() {
      return buffer;
    }

    @Override
    public int getReadResult() {
      return readResult;
    }

    @Override
    public void setReadResult(int readResult) {
      this.readResult = readResult;
    }
  }
}
