/*
 * Builds the 44-byte standard WAV header for 16- or 8-bit PCM of a known total file length. It
 * reads the sample rate, channel mode and bit depth from the source's format. getWavHeader derives
 * the byte rate and the two chunk sizes, and buildWavHeader lays each multi-byte field out
 * little-endian, keeping only the low 32 bits of each size.
 */
package com.lormeno.priory.audio;

/**
 * 保存音频文件时，添加wav头
 */
final class WavHeaderWriter {
  private final AudioSource source;
  private final long dataLength;

  WavHeaderWriter(AudioSource audioSink, long recordedLength) {
    this.source = audioSink;
    this.dataLength = recordedLength;
  }

  private byte[] buildWavHeader(long totalDataLen, long totalRecordingDataLen,
                                long sampleRate, int channels, long byteRate, byte bitDepth) {
    // The integer division happens before rounding, so 16 gives 2 and 8 gives 1; BlockAlign is
    // channels times that.
    int bitDepthBytes = Math.round(bitDepth / 8);
    return new byte[]
        {
            'R', 'I', 'F', 'F', // ChunkID
            (byte) (totalRecordingDataLen & 0xff), // ChunkSize
            (byte) ((totalRecordingDataLen >> 8) & 0xff),
            (byte) ((totalRecordingDataLen >> 16) & 0xff),
            (byte) ((totalRecordingDataLen >> 24) & 0xff),
            'W', 'A', 'V', 'E', // Format
            'f', 'm', 't', ' ', // Subchunk1ID
            16, 0, 0, 0, // Subchunk1Size
            1, 0, // AudioFormat
            (byte) channels, 0, // NumberOfChannels
            (byte) (sampleRate & 0xff), // SampleRate
            (byte) ((sampleRate >> 8) & 0xff),
            (byte) ((sampleRate >> 16) & 0xff),
            (byte) ((sampleRate >> 24) & 0xff),
            (byte) (byteRate & 0xff), // ByteRate
            (byte) ((byteRate >> 8) & 0xff),
            (byte) ((byteRate >> 16) & 0xff),
            (byte) ((byteRate >> 24) & 0xff),
            (byte) (channels * bitDepthBytes), 0, // BlockAlign
            bitDepth, 0, // BitsPerSample
            'd', 'a', 't', 'a', // Subchunk2ID
            (byte) (totalDataLen & 0xff), // Subchunk2Size
            (byte) ((totalDataLen >> 8) & 0xff),
            (byte) ((totalDataLen >> 16) & 0xff),
            (byte) ((totalDataLen >> 24) & 0xff)
        };
  }

  public byte[] getWavHeader() {
    long sampleRate = source.getFormat().getSampleRate();
    // Compares the channel value with the CHANNEL_IN_MONO constant; any other value is written as
    // 2 channels.
    int channels = source.getFormat().getChannelCount() == android.media.AudioFormat.CHANNEL_IN_MONO ? 1 : 2;
    byte bitDepth = source.getFormat().getBitDepth();
    // E.g. 16 bits, 16000 Hz, mono: 16 * 16000 * 1 / 8 = 32000 bytes per second.
    long byteRate = bitDepth * sampleRate * channels / 8;
    // recordedLength is treated as the whole file including this 44-byte header: 32044 gives a
    // data size of 32000.
    long totalDataLen = dataLength - 44;
    // The RIFF chunk size is the file length minus 8: 32044 gives 32036.
    long totalRecordingDataLen = dataLength - 44 + 36;

    return buildWavHeader(totalDataLen, totalRecordingDataLen, sampleRate, channels, byteRate,
        bitDepth);
  }
}
