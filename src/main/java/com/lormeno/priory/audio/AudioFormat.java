package com.lormeno.priory.audio;

/**
 * Represents a formatting specification for {@link AudioSource}.
 *
 */
public interface AudioFormat {

  /**
   * <p>A channel corresponds to an independent stream of mono audio. For example, stereo audio has
   * two channels and mono audio is one channel.
   */
  int getChannelCount();

  /**
   * 采样率
   */
  int getSampleRate();

  /**
   * 每次读取缓冲长度
   */
  int getBufferSize();

  /**
   * 音频编码，2 为16位PCM，3 为8位PCM。
   */
  int getEncoding();

  /**
   * Represents the size of an individual sampled audio value.
   */
  byte getBitDepth();

  /**
   * 默认的格式实现
   */
  class SimpleAudioFormat implements AudioFormat {
    private final int sampleRate;
    private final int encoding;
    private final int channelCount;
    private final int bufferSize;

    /**
     * Values are stored as given with no range checks.
     */
    public SimpleAudioFormat(int sampleRate, int encoding, int channelCount, int bufferSize) {
      this.sampleRate = sampleRate;
      this.encoding = encoding;
      this.channelCount = channelCount;
      this.bufferSize = bufferSize;
    }

    @Override
    public int getChannelCount() {
      return channelCount;
    }

    @Override
    public int getSampleRate() {
      return sampleRate;
    }

    @Override
    public int getBufferSize() {
      return bufferSize;
    }

    @Override
    public int getEncoding() {
      return encoding;
    }

    @Override
    public byte getBitDepth() {
      // Any encoding other than 8-bit PCM falls back to 16 bits.
      if (encoding == android.media.AudioFormat.ENCODING_PCM_16BIT) {
        return 16;
      } else if (encoding == android.media.AudioFormat.ENCODING_PCM_8BIT) {
        return 8;
      } else {
        return 16;
      }
    }

  }
}
